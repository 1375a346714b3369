package com.pelmezo.ktv;

import com.pelmezo.data.api.entity.LyricUrlEntity;

/**
 * Lyric download events for one SongRecordEntity: LyricDownloader reports the lrc/download answer
 * (onDownloadSuccess/onDownloadFailure), LyricEventDispatcher the file's progress (onStart, onStop,
 * onFinish, onMessage). A listener overrides the events it needs.
 */
public interface LyricDownloadListener {
    default void onDownloadSuccess(SongRecordEntity entity, LyricUrlEntity result) {
    }

    default void onDownloadFailure(SongRecordEntity entity, String msg) {
    }

    default void onStart(SongRecordEntity entity) {
    }

    default void onStop(SongRecordEntity entity) {
    }

    default void onFinish(SongRecordEntity entity) {
    }

    default void onMessage(SongRecordEntity entity, String message) {
    }
}
