/*
 * Attribute lookup with copy-on-first-write behaviour: a shared base map is read, and writes go to
 * a private overlay map that get checks before the base. The first put on an instance with no
 * overlay returns a new instance holding the same base and a fresh overlay. Later puts change that
 * overlay in place and return the same instance, so callers must keep the returned value. A
 * sentinel stands in for explicit nulls, so a null can hide a base entry.
 */
package com.pelmezo.ktv;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class AttributeMap {

    /**
     * Returns an instance backed by a Map that does not allow modification.
     */
    public static AttributeMap empty() {
        return MapAttributes.empty();
    }


    public abstract Object get(Object key);

    public abstract AttributeMap put(Object key, Object val);

    public static class MapAttributes extends AttributeMap
            implements Serializable {

        public static final long serialVersionUID = 1L;

        /**
         * Shared empty instance whose overlay stays null, so put on it either returns it unchanged
         * (null value) or returns a new copy and never changes it.
         */
        public static final MapAttributes EMPTY
                = new MapAttributes(Collections.emptyMap());

        // marks keys whose value was explicitly set to null
        public static final Object NULL_VALUE = new Object();

        public final Map<?, ?> map;
        /**
         * Transient, so after Java deserialization it is null and the next put copies again.
         */
        public transient Map<Object, Object> overlay;

        public MapAttributes(Map<?, ?> map) {
            super();
            this.map = map;
            this.overlay = null;
        }

        public static AttributeMap empty() {
            return EMPTY;
        }

        @Override
        public Object get(Object key) {
            if (overlay != null) {
                Object v = overlay.get(key);
                if (v != null) {
                    return (v == NULL_VALUE) ? null : v;
                }
            }
            return map.get(key);
        }

        @Override
        public AttributeMap put(Object key, Object val) {
            // Setting null for a key absent from the base map drops any overlay entry and returns this.
            if (val == null) {
                if (!map.containsKey(key)) {
                    if (overlay != null) {
                        overlay.remove(key);
                    }
                    return this;
                }
                val = NULL_VALUE;
            }

            if (overlay == null) {
                return copyWith(key, val);
            }
            overlay.put(key, val);
            return this;
        }

        public AttributeMap copyWith(Object key, Object val) {
            Map<Object, Object> overlay2 = new HashMap<Object, Object>();
            overlay2.put(key, (val == null) ? NULL_VALUE : val);

            return new MapAttributes(this.map, overlay2);
        }

        public MapAttributes(Map<?, ?> map, Map<Object, Object> overlay) {
            super();
            this.map = map;
            this.overlay = overlay;
        }
    }

}
