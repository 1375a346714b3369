package com.pelmezo.ktv;

/**
 * Playback actions from hardware/car keys: 1 play/pause, 2 play, 3 pause, 4 next song,
 * 5 previous (sing the current song again).
 */
public interface Sound {

    void execute(int action);
}
