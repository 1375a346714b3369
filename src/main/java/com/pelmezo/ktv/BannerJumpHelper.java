package com.pelmezo.ktv;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.pelmezo.data.api.entity.HomeBannerEntity;

/**
 * Opens the page a home banner stands for. Its type content (JSON) names the song sheet or
 * singer; for a web banner it is the page's address.
 */
public class BannerJumpHelper {

    public static void jump(Activity activity, HomeBannerEntity banner) {
        if (!(activity instanceof FragmentActivity) || banner == null) {
            return;
        }
        FragmentActivity host = (FragmentActivity) activity;
        Navigator navigator = EngineFactory.create();
        Bundle bundle = new Bundle();
        switch (banner.getBannerType()) {
            case HomeBannerEntity.TYPE_DEFAULT:
                bundle.putString("web_url", banner.getTypeContent());
                navigator.openWeb(host, bundle);
                break;
            case HomeBannerEntity.TYPE_SONG_SHEET: {
                HomeBannerEntity.BannerTypeContentEntity content = content(banner);
                if (content == null) {
                    return;
                }
                TrackRecord record = new TrackRecord(content.getSongSheetName());
                record.setSubtitle(content.getSongSheetHead());
                record.setLabel(content.getSongSheetId());
                record.setPath(content.getSongSheetName());
                record.setKind(1);
                bundle.putSerializable("SERIALIZABLE", record);
                navigator.openSongSheetDetail(host, bundle);
                break;
            }
            case HomeBannerEntity.TYPE_SINGER: {
                HomeBannerEntity.BannerTypeContentEntity content = content(banner);
                if (content == null) {
                    return;
                }
                TrackRecord record = new TrackRecord(content.getSingerName(), content.getSingerHead(), content.getSingerId());
                record.setKind(2);
                bundle.putSerializable("SERIALIZABLE", record);
                navigator.startSingerDetail(host, bundle);
                break;
            }
            case HomeBannerEntity.TYPE_PASS_GAME:
                navigator.openPassPage(host, bundle);
                break;
            case HomeBannerEntity.TYPE_VIP_BUY:
                navigator.openVipPurchase(host, bundle);
                break;
            case HomeBannerEntity.TYPE_CLASSIFY:
                navigator.openSortPage(host, bundle);
                break;
            default:
                KtvLog.logWithTag("BannerJumpHelper", "no page for banner type " + banner.getBannerType());
                break;
        }
    }

    public static HomeBannerEntity.BannerTypeContentEntity content(HomeBannerEntity banner) {
        try {
            return new Gson().fromJson(banner.getTypeContent(), HomeBannerEntity.BannerTypeContentEntity.class);
        } catch (RuntimeException e) {
            KtvLog.logWithTag("BannerJumpHelper", "bad banner content: " + banner.getTypeContent());
            return null;
        }
    }
}
