package com.pelmezo.ktv;

import java.io.Serializable;

public abstract class SerializableMemberProperty extends MemberBackedProperty implements Serializable {

    public static final long serialVersionUID = 1L;

    public SerializableMemberProperty(BeanMember delegate) {
        super(delegate);
    }

    public SerializableMemberProperty(BeanPropertyDefinition descriptor) {
        // Hands the superclass descriptor.getMember(), not the descriptor itself.
        super(descriptor.getMember());
    }

    public SerializableMemberProperty(SerializableMemberProperty wrapper) {
        super(wrapper);
    }

}
