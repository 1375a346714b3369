package com.pelmezo.ktv.player.mediaplayer.video;

/**
 * 初始化前校验错误信息
 */
public enum PlayerInitInfo$InitCheckInfo {

    //缺少初始化播放需要必要参数信息
    TD_INIT_MISSING_VODCALLBACK(-31001,"initPlayer vodCallBack in null !!!"),
    TD_INIT_MISSING_INITPLAYERCALLBACK(-31002,"initPlayer initplayercallback in null !!!"),
    TD_INIT_LOAD_SO(-31003,"player so load failed "),
    TD_INIT_ERROR_PLAYER_TYPE(-31004,"The current player type is not supported or another type of player has been created"),
    TD_INIT_ING(-31005,"Player is doing auth init now"),
    TD_INIT_FAILED(-31006,"The last authentication result was false"),
    /**
     * Sits outside the -31001 to -31006 range used by the checks above.
     */
    TD_CREATE_PLAYER_CONFIRM(-31050,"initPlayer Ensure that the public resources related to the player are loaded successfully");


    public int code;
    public String message;

    private PlayerInitInfo$InitCheckInfo(int code, String message){
        this.code = code;
        this.message = message;
    }

    public int getCode(){
        return code;
    }
    public String getMessage(){
        return message;
    }

    @Override
    public String toString() {
        // Example output: InitCheckInfo{code=-31003, message='player so load failed '}. The
        // trailing space stays because messages are not trimmed.
        return "InitCheckInfo{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
