package com.pelmezo.ktv.player.mediaplayer.video;

/**
 * Player init and configuration outcomes.
 */
public class PlayerInitInfo {

/**
 * Configuration outcomes: 4 and 5 for success and failure, -31020 to -31024 for a missing context,
 * application, app ID, app key or MAC, and 13 for the decoder check.
 */
public enum ConfigInfo {


    TD_AUTH_CONFIG_SUCCESS(4,"配置成功"),
    TD_AUTH_CONFIG_FAIL(5,"配置失败"),
    TD_AUTH_CONFIG_DATA_CONTEXT(-31020,"Failed to configure. Context is empty  "),
    TD_AUTH_CONFIG_DATA_APPLICATION(-31021,"Failed to configure the APPLICATION. Procedure  "),
    TD_AUTH_CONFIG_DATA_APP_ID(-31022,"The APP ID is missing. Procedure"),
    TD_AUTH_CONFIG_DATA_APP_KEY(-31023,"The APP KEY is missing. Procedure"),
    TD_AUTH_CONFIG_DATA_MAC(-31024,"The MAC ID is missing. Procedure"),
    TD_HISI_DECODER_CHECK(13,"当前decoderID的HISI播放器已创建或decoderID大于2。")
    ;
    public int code;
    public String message;

    private ConfigInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
    public int code(){
        return code;

    }
    public String message(){
        return message;
    }
    @Override
    public String toString(){
        // Joins code and message with an underscore, e.g. "-31022_The APP ID is missing.
        // Procedure".
        return code + "_" + message;
    }


}

/**
 * 初始化前校验错误信息
 */
public enum InitCheckInfo {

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

    private InitCheckInfo(int code, String message){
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
}
