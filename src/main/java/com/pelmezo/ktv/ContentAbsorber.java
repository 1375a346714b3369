package com.pelmezo.ktv;

import java.util.ListIterator;

/** A content that takes over the contents before it in its group (a merge of paths). */
public interface ContentAbsorber {
    void absorbContent(ListIterator<NamedItem> contents);
}
