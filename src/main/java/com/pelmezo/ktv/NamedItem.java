/*
 * Declares a name accessor and a method taking two lists of NamedItem.
 */
package com.pelmezo.ktv;

import java.util.List;

public interface NamedItem {

    public String getName();

    public void syncChildren(List<NamedItem> existing, List<NamedItem> current);
}
