package com.pelmezo.ktv;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A path of names into an animation ("layer", "group", "shape"): "*" matches any one name,
 * "**" any number of names. A path resolved to an item keeps that item.
 */
public class KeyPath {
    public final List<String> keys;
    @Nullable
    public BaseMarker resolvedElement;

    public KeyPath(String... keys) {
        this.keys = Arrays.asList(keys);
    }

    private KeyPath(KeyPath keyPath) {
        keys = new ArrayList<>(keyPath.keys);
        resolvedElement = keyPath.resolvedElement;
    }

    /** A copy with the name added at the end. */
    public KeyPath append(String key) {
        KeyPath newKeyPath = new KeyPath(this);
        newKeyPath.keys.add(key);
        return newKeyPath;
    }

    /** A copy that keeps the item it names. */
    public KeyPath resolve(BaseMarker element) {
        KeyPath keyPath = new KeyPath(this);
        keyPath.resolvedElement = element;
        return keyPath;
    }

    /** Whether the name matches the key at depth. */
    public boolean matches(String key, int depth) {
        if (isContainer(key)) {
            return true;
        }
        if (depth >= keys.size()) {
            return false;
        }
        return keys.get(depth).equals(key) || isGlobstar(depth) || keys.get(depth).equals("*");
    }

    /** How far the depth moves on for the name: 0 while a globstar still matches it. */
    public int depthIncrement(String key, int depth) {
        if (isContainer(key)) {
            return 0;
        }
        if (!isGlobstar(depth)) {
            return 1;
        }
        if (depth == keys.size() - 1) {
            return 0;
        }
        // a "**" followed by this very name is passed together with it
        return keys.get(depth + 1).equals(key) ? 2 : 0;
    }

    /** Whether the name at depth is the last one the path asks for. */
    public boolean fullyMatches(String key, int depth) {
        if (depth >= keys.size()) {
            return false;
        }
        boolean isLastDepth = depth == keys.size() - 1;
        String keyAtDepth = keys.get(depth);
        if (!isGlobstar(depth)) {
            boolean matches = keyAtDepth.equals(key) || keyAtDepth.equals("*");
            return (isLastDepth || (depth == keys.size() - 2 && endsWithGlobstar())) && matches;
        }
        if (isLastDepth) {
            return true;
        }
        boolean nextMatches = keys.get(depth + 1).equals(key);
        return (depth + 1 == keys.size() - 1 && nextMatches)
                || (depth + 2 == keys.size() - 1 && endsWithGlobstar() && nextMatches);
    }

    /** Whether the items under the name can still match. */
    public boolean descendsInto(String key, int depth) {
        if ("__container".equals(key)) {
            return true;
        }
        return depth < keys.size() - 1 || isGlobstar(depth);
    }

    private boolean isContainer(String key) {
        return "__container".equals(key);
    }

    private boolean isGlobstar(int depth) {
        return depth < keys.size() && keys.get(depth).equals("**");
    }

    private boolean endsWithGlobstar() {
        return keys.get(keys.size() - 1).equals("**");
    }
}
