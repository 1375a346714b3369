package com.pelmezo.ktv;

import java.util.ArrayList;

/**
 * Components of the VGA (plain) screen layer: none beyond the built-in layers; the TV layer gets
 * its prompt components from PromptComponentRegistry.
 */
public class DefaultCallbacks implements ComponentProvider {

    @Override
    public ArrayList<ComponentDescriptor> getComponents() {
        return new ArrayList<>();
    }
}
