package com.pelmezo.ktv;

import java.util.ArrayList;

/**
 * The components (layer views) a display shows.
 */
public interface ComponentProvider {
    ArrayList<ComponentDescriptor> getComponents();
}
