/*
 * Ties song-list change notifications to an activity's visible lifetime: on entry the activity is
 * registered with the song order service as a SongListChangedListener, and on exit it is removed
 * again. If the activity does not implement that interface, or ServiceManager returns no service,
 * each callback only logs its line.
 */
package com.pelmezo.ktv;

import android.app.Activity;

import com.pelmezo.arouter.service.ISongOrderService;
import com.pelmezo.arouter.service.ServiceManager;
import com.pelmezo.feature.pickSong.SongListChangedListener;

public class SongListStateListener implements ActivityStateListener{
    @Override
    public void onActivityEntered(Activity activity) {
        KtvLog.log("AppStateChangeListener", "onAppEnter SongList");
        ISongOrderService songOrderService = ServiceManager.getSongOrderService();
        if(activity instanceof SongListChangedListener && songOrderService != null) {
            songOrderService.addSongListChangedListener((SongListChangedListener) activity);
        }
    }

    @Override
    public void onActivityExited(Activity activity) {
        KtvLog.log("AppStateChangeListener", "onAppExit SongList");
        ISongOrderService songOrderService = ServiceManager.getSongOrderService();
        if(activity instanceof SongListChangedListener && songOrderService != null) {
            songOrderService.removeSongListChangedListener((SongListChangedListener) activity);
        }
    }
}
