package com.pelmezo.ktv;

/**
 * View of {@link CollectHandler}: success gives the type and the song id (0 for a sheet); failure
 * the error code, its message and the type.
 */
public interface CollectView extends BaseView {

    void onRemoveSuccess(int type, int songId);

    void onRemoveFailed(int code, String message, int type);
}
