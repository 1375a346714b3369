package com.pelmezo.ktv;

/**
 * An object id read before the object it names; the record collects what waits for it.
 */
public class UnresolvedReferenceException extends JsonMappingException {
    public final transient ObjectIdRecord record;
    public final Object unresolvedId;

    public UnresolvedReferenceException(String msg, ObjectIdRecord record, Object unresolvedId) {
        super(msg);
        this.record = record;
        this.unresolvedId = unresolvedId;
    }

    public ObjectIdRecord getObjectIdRecord() {
        return record;
    }

    public Object getUnresolvedId() {
        return unresolvedId;
    }
}
