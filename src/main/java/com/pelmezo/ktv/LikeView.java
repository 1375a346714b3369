package com.pelmezo.ktv;

/**
 * View of {@link LikeHandler}: success gives the type and the song id (0 for a sheet); failure
 * the error code, its message and the type.
 */
public interface LikeView extends BaseView {

    void onAddSuccess(int type, int songId);

    void onAddFailed(int code, String message, int type);
}
