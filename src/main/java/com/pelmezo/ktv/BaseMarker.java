package com.pelmezo.ktv;

/** Marker for an item that SceneMarker adds to NamedItem; it declares no members. */
public interface BaseMarker {
}
