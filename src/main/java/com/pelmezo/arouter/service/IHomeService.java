/*
 * Empty provider; resolving HOME_SERVICE only creates and initializes the implementation.
 */
package com.pelmezo.arouter.service;

import androidx.annotation.Keep;

import com.alibaba.android.arouter.facade.template.IProvider;

@Keep
public interface IHomeService extends IProvider {
}
