/*
 * Tracks a 1-based page number for paged loading with a fixed page size of 20; nextPage advances
 * the number, reset returns it to page 1, and each currentPage call logs it.
 */
package com.pelmezo.data.local.bean;

import androidx.annotation.Keep;

import com.pelmezo.ktv.KtvLog;

/**
 * 分页工具类
 */
@Keep
public class PageInfo {
    public static final int pageSize = 20;
    public int page = 1;

    public int currentPage() {
        KtvLog.error("分页加载值 地：" + page);
        return page;
    }

    public boolean isFirstPage() {
        return page == 1;
    }

    public void reset() {
        page = 1;
    }

    public void nextPage() {
        page++;
    }
}
