package com.pelmezo.data.api.entity;

import androidx.annotation.Keep;

/**
 * A song sheet (song list) of the backend: its id, name and cover image.
 */
@Keep
public class SongSheet {
    public String id;
    public String name;
    public String img;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }
}
