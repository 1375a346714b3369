/*
 * Marker type joining NamedItem and BaseMarker, adding no members of its own.
 */
package com.pelmezo.ktv;

public interface SceneMarker extends NamedItem, BaseMarker
{
}
