/*
 * Home service registered under the route "/home/service"; its init does nothing, and @Keep stops
 * code shrinking from removing the class.
 */
package com.pelmezo.carplay.home;

import android.content.Context;

import androidx.annotation.Keep;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmezo.arouter.service.IHomeService;

@Keep
@Route(path = "/home/service")
public class HomeService implements IHomeService {

    @Override
    public void init(Context context) {

    }
}
