package com.pelmezo.ktv.player.helper;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer of the lyric-rules service: msg "OK" and in result the url of the rules file.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LyricRuleInfo {
    public String msg;
    public String result;

    @Override
    public String toString() {
        return "LyricRuleInfo{msg='" + msg + "', result='" + result + "'}";
    }
}
