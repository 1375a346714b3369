package com.pelmezo.android.stb.util.download;

import com.pelmezo.android.stb.util.model.DownloadBean;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stop flags of the running downloads, keyed by DownloadBean.id. The download loops poll
 * needStop(id) and drop the flag with clearById(id) when they end.
 */
public class DownloadController implements IDownloadController {

    private static final Set<Long> stopIds = Collections.synchronizedSet(new HashSet<Long>());

    public final DownloadBean bean;

    public DownloadController(DownloadBean bean) {
        this.bean = bean;
    }

    @Override
    public void stop() {
        stopIds.add(bean.id);
    }

    public static boolean needStop(long id) {
        return stopIds.contains(id);
    }

    public static void clearById(long id) {
        stopIds.remove(id);
    }
}
