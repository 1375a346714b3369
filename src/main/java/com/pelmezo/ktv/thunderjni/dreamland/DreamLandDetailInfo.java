/*
 * Maps one JSON record onto public fields: a title, a window flag, a background, a string list and
 * a list of MvBean entries, where each entry holds an image string and a list of rectangles given
 * as x, y, width and height. Jackson fills the fields or setters, and ignoreUnknown on all three
 * classes lets extra JSON keys through instead of failing the read. @Keep stops code shrinking
 * from stripping or renaming the classes and members, which reflection-based binding needs. All
 * three classes implement Serializable, so a whole tree can be passed on through Java
 * serialization.
 */
package com.pelmezo.ktv.thunderjni.dreamland;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * 梦幻之旅歌曲信息类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class DreamLandDetailInfo implements Serializable {
    public String name;
    public String title;
    /**
     * This is a primitive, so JSON without this key leaves it at 0 rather than null.
     */
    public int specialWindow;
    public String background;
    /**
     * This is null when the key is absent. The getter returns this same list object, so a caller's
     * changes to it show up in this object.
     */
    public List<String> autoType;
    public List<MvBean> mv;
    public String thumbnailPath;

    @Override
    public String toString() {
        // Lists print through their own toString, which for MvBean and FieldBean elements uses the
        // overrides below, so the whole tree prints as one nested line.
        return "DreamLandDetailInfo{" +
                "name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", specialWindow=" + specialWindow +
                ", background='" + background + '\'' +
                ", autoType=" + autoType +
                ", mv=" + mv +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                '}';
    }

    public List<String> getAutoType() {
        return autoType;
    }

    public String getBackground() {
        return background;
    }

    public List<MvBean> getMv() {
        return mv;
    }

    public String getName() {
        return name;
    }

    public int getSpecialWindow() {
        return specialWindow;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getTitle() {
        return title;
    }

    public void setAutoType(List<String> autoType) {
        this.autoType = autoType;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setMv(List<MvBean> mv) {
        this.mv = mv;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpecialWindow(int specialWindow) {
        this.specialWindow = specialWindow;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @Keep
    public static class MvBean implements Serializable {
        public String frameimage;
        public List<FieldBean> field;

        @Override
        public String toString() {
            return "MvBean{" +
                    "frameimage='" + frameimage + '\'' +
                    ", field=" + field +
                    '}';
        }

        public List<FieldBean> getField() {
            return field;
        }

        public String getFrameimage() {
            return frameimage;
        }

        public void setField(List<FieldBean> field) {
            this.field = field;
        }

        public void setFrameimage(String frameimage) {
            this.frameimage = frameimage;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        @Keep
        public static class FieldBean implements Serializable {
            public int x;
            public int y;
            public int width;
            public int height;

            @Override
            public String toString() {
                return "FieldBean{" +
                        "x=" + x +
                        ", y=" + y +
                        ", width=" + width +
                        ", height=" + height +
                        '}';
            }

            public int getHeight() {
                return height;
            }

            public int getWidth() {
                return width;
            }

            public int getX() {
                return x;
            }

            public int getY() {
                return y;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public void setX(int x) {
                this.x = x;
            }

            public void setY(int y) {
                this.y = y;
            }
        }
    }
}
