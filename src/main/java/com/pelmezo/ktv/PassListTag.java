package com.pelmezo.ktv;

/**
 * Marks the pass level-list page.
 */
public interface PassListTag {
}
