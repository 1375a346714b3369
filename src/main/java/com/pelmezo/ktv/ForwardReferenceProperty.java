/*
 * Wraps another SettableProperty so that a value referring to an object id not yet seen is
 * assigned later instead of failing the read. Reading goes through this property's own read, while
 * every set or setAndReturn passes straight to the delegate. When read throws
 * UnresolvedReferenceException, an UnresolvedRefHandler holding this property and the target bean
 * is registered on the exception's ObjectIdRecord. That handler's onResolved then performs the
 * deferred set once the id is known. Copies made by withName and withValueReader keep the same
 * delegate and objectIdInfo.
 */
package com.pelmezo.ktv;

import java.io.IOException;

/**
 * Property that delegates to another property. When the value read is an unresolved forward
 * reference, the assignment is deferred until the referenced object id gets resolved.
 */
public class ForwardReferenceProperty extends SettableProperty {

    /**
     * Supplies the member and creator index and receives all assignments; copy constructors take
     * the source's delegate, so copies never wrap each other.
     */
    public final SettableProperty delegate;

    public ForwardReferenceProperty(SettableProperty src, ObjectIdDescriptor objectIdInfo) {
        super(src);
        delegate = src;
        this.objectIdInfo = objectIdInfo;
    }

    /*
     *****************************************
     * Property implementation that simple delegates
     *****************************************
     */

    @Override
    public SettableProperty withName(PropertyKey nr) {
        // Since this is a ForwardReferenceProperty, the call resolves to the PropertyKey copy
        // constructor below, which reuses the original delegate rather than nesting this wrapper.
        return new ForwardReferenceProperty(this, nr);
    }

    @Override
    public SettableProperty withValueReader(ValueReader<?> nullValueProvider) {
        return new ForwardReferenceProperty(this, nullValueProvider);
    }

    @Override
    public PropertyMember getMember() {
        return delegate.getMember();
    }

    @Override
    public void readAndSet(StreamParser p, ReadContext ctxt, Object bean) throws IOException {
        // The returned value is discarded; when the reference is deferred, nothing is assigned
        // until the handler fires.
        readSetAndReturn(p, ctxt, bean);
    }

    @Override
    public Object readSetAndReturn(StreamParser p, ReadContext ctxt, Object bean) throws IOException {
        try {
            Object refValue = this.read(p, ctxt);
            return this.setAndReturn(bean, refValue);
        } catch (UnresolvedReferenceException reference) {
            // Deferral needs either this property's objectIdInfo or an id reader on its value
            // reader; with neither, the failure surfaces as a DataMappingException that carries
            // the original exception.
            boolean canDeserialize = objectIdInfo != null || valueReader.getIdReader() != null;
            if (!canDeserialize) {
                throw DataMappingException.from(p, "Unresolved forward reference but no identity info.", reference);
            } else {
                // The bean is passed as the handler's objectId argument, so onResolved later calls
                // set on this same bean; null is returned because no value has been assigned yet.
                reference.getObjectIdRecord().addPendingReference(new UnresolvedRefHandler(this, reference, type.getRawClass(), bean));
                return null;
            }
        }

    }

    @Override
    public int getCreatorIndex() {
        return this.delegate.getCreatorIndex();
    }

    @Override
    public void set(Object pojo, Object value) throws IOException {
        delegate.set(pojo, value);
    }

    /*
     *****************************************
     * Overridden methods, other
     *****************************************
     */

    @Override
    public Object setAndReturn(Object instance, Object value) throws IOException {
        return delegate.setAndReturn(instance, value);
    }

    public static final class UnresolvedRefHandler extends ObjectIdRecord.PendingReference {
        public final ForwardReferenceProperty owner;
        public final Object objectId;

        public UnresolvedRefHandler(ForwardReferenceProperty owner,
                                    UnresolvedReferenceException reference, Class<?> referencedSubtype,
                                    Object objectId) {
            super(reference, referencedSubtype);
            this.owner = owner;
            this.objectId = objectId;
        }

        @Override
        public void onResolved(Object id, Object resolved) throws IOException {
            // An id for which hasId is false is rejected with an exception rather than assigned to
            // the bean.
            if (!hasId(id)) {
                throw new IllegalArgumentException(
                        "Trying to resolve a forward reference with id [" + id
                                + "] that wasn't previously seen as unresolved.");
            }
            owner.set(objectId, resolved);
        }
    }

    public ForwardReferenceProperty(ForwardReferenceProperty property, ValueReader<?> newNuller) {
        super(property, newNuller);
        delegate = property.delegate;
        objectIdInfo = property.objectIdInfo;
    }

    public ForwardReferenceProperty(ForwardReferenceProperty property, PropertyKey newName) {
        super(property, newName);
        delegate = property.delegate;
        objectIdInfo = property.objectIdInfo;
    }

    public static final long serialVersionUID = 1L;
}
