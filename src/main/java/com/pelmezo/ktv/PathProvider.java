package com.pelmezo.ktv;

import android.graphics.Path;

/** A content of a shape group that gives a path: a shape, an ellipse, a group of them. */
public interface PathProvider extends NamedItem {
    Path getPath();
}
