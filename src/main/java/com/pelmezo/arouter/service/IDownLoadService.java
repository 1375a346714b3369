/*
 * Download provider resolved at DOWNLOAD_SERVICE, with two operations that act on every task.
 */
package com.pelmezo.arouter.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IDownLoadService extends IProvider {
    void reTryAll();

    void errAllTask();
}
