package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

/**
 * A song sheet (song list) of the backend: its id, name and cover image.
 */
@Keep
public class HomeSongSheetEntity {
    public int id;
    public String name;
    public String img;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
