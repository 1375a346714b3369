/*
 * Base type for every drawing description that Jackson reads. The JSON "type" property picks the
 * concrete subclass, and each TYPE_ constant is the name that selects one subclass. Unknown JSON
 * fields are ignored, and the class has no fields of its own, so its subclasses carry all the
 * data.
 */
package com.pelmezo.ktv.thunderextension.tvlayer.entity.draw;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonSubTypes({
        @JsonSubTypes.Type(value = PictureInfo.class, name = DrawCommonInfo.TYPE_PICTURE),
        @JsonSubTypes.Type(value = TextInfo.class, name = DrawCommonInfo.TYPE_TEXT),
        @JsonSubTypes.Type(value = ColorInfo.class, name = DrawCommonInfo.TYPE_COLOR),
        @JsonSubTypes.Type(value = PatchPictureInfo.class, name = DrawCommonInfo.TYPE_PATCH),
        @JsonSubTypes.Type(value = AnimationListInfo.class, name = DrawCommonInfo.TYPE_ANIMATE),
        @JsonSubTypes.Type(value = DrawListInfo.class, name = DrawCommonInfo.TYPE_LIST),
})

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonIgnoreProperties(ignoreUnknown = true)
public class DrawCommonInfo {
    // These strings are the JSON type ids, so changing one stops existing JSON with the old value
    // from resolving to its subclass.
    public static final String TYPE_PICTURE = "PICTURE";
    public static final String TYPE_TEXT = "TEXT";
    public static final String TYPE_COLOR = "COLOR";
    public static final String TYPE_PATCH = "PATCH";
    public static final String TYPE_ANIMATE = "ANIMATE";
    public static final String TYPE_LIST = "LIST";
}
