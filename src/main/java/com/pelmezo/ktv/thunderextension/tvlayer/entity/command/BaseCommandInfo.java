/*
 * Base of the command objects carried as JSON through Jackson, holding the command name and target
 * display that every subclass shares. Unknown JSON properties are ignored on read. The type
 * constants name Jackson subtypes and other command kinds; only the ones listed in JsonSubTypes
 * select a class here.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.entity.command;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Jackson writes a type property with the class's name, for example "boolean" for a
 * BooleanCommand, and reads it back to choose which class to build.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes(value = {
        @JsonSubTypes.Type(name = BaseCommandInfo.BASE_COMMAND, value = BaseCommandInfo.class),
        @JsonSubTypes.Type(name = BaseCommandInfo.BOOLEAN, value = BooleanCommand.class),
        @JsonSubTypes.Type(name = BaseCommandInfo.INTEGER, value = IntegerCommand.class),
        @JsonSubTypes.Type(name = BaseCommandInfo.LONG, value = LongCommand.class),
        @JsonSubTypes.Type(name = BaseCommandInfo.STRING, value = StringCommand.class),
        @JsonSubTypes.Type(name = BaseCommandInfo.GENERAL, value = GeneralDrawCommand.class),
        @JsonSubTypes.Type(name = BaseCommandInfo.MAP, value = MapCommand.class)
})
public class BaseCommandInfo {

    public String command;
    // GeneralDrawCommand.Builder sets this to DISPLAY_TV and only lets it change to DISPLAY_VGA.
    public String display;

    // No-argument constructor for Jackson; command stays null.
    public BaseCommandInfo() {
    }

    public BaseCommandInfo(@NonNull String command) {
        this.command = command;
    }

    public static final String BASE_COMMAND = "baseCommand";
    public static final String BOOLEAN = "boolean";
    public static final String INTEGER = "integer";
    public static final String LONG = "long";
    public static final String SONGLIST = "songlist";
    public static final String STRING = "string";
    public static final String LYRIC_SOURCE = "lyricSource";
    public static final String LYRIC_DATA = "lyricData";
    public static final String SCORE_RESULT = "scoreResult";
    public static final String GENERAL = "general";
    public static final String BARRAGE = "barrage";
    public static final String PHOTO_MV = "photoMV";
    public static final String MARQUEE = "marquee";
    public static final String MAP = "map";
    public static final String DISPLAY_TV = "TV";
    public static final String DISPLAY_VGA = "VGA";
}
