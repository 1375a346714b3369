package com.pelmezo.ktv;

import java.io.Serializable;

public abstract class j10 extends MemberBackedProperty implements Serializable {

    public static final long serialVersionUID = 1L;

    public j10(BeanMember delegate) {
        super(delegate);
    }

    public j10(BeanPropertyDefinition descriptor) {
        // Hands the superclass descriptor.l(), not the descriptor itself.
        super(descriptor.l());
    }

    public j10(j10 wrapper) {
        super(wrapper);
    }

}
