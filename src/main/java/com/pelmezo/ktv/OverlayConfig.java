package com.pelmezo.ktv;

/**
 * The overlay a layer presenter is given with each command (GeneralLayersManager.overlay); it
 * carries no settings of its own yet.
 */
public class OverlayConfig {
}
