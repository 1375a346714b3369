package com.pelmezo.ktv.player.mediaplayer.video;

/**
 * Configuration outcomes: 4 and 5 for success and failure, -31020 to -31024 for a missing context,
 * application, app ID, app key or MAC, and 13 for the decoder check.
 */
public enum  PlayerInitInfo$ConfigInfo {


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

    private PlayerInitInfo$ConfigInfo(int code, String message) {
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
