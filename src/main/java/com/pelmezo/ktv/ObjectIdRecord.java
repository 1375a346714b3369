package com.pelmezo.ktv;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * An object id and the references that wait for its object.
 */
public final class ObjectIdRecord {
    public final List<PendingReference> pending = new ArrayList<>();

    public void addPendingReference(PendingReference reference) {
        pending.add(reference);
    }

    /** A reference that is set once the object of its id is read. */
    public abstract static class PendingReference {
        public final UnresolvedReferenceException reference;
        public final Class<?> beanType;

        public PendingReference(UnresolvedReferenceException reference, Class<?> beanType) {
            this.reference = reference;
            this.beanType = beanType;
        }

        public boolean hasId(Object id) {
            return id.equals(reference.getUnresolvedId());
        }

        public abstract void onResolved(Object id, Object resolved) throws IOException;
    }
}
