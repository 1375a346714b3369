// Host-side stand-in (Robolectric shadow) for the native struct sizes of the KTV database: none known on the host (0).
package com.pelmezo.shadows;

import com.pelmezo.ktv.thunderjni.thunderapi.TDDatabaseEx;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TDDatabaseEx.class)
public class ShadowTDDatabaseEx {

    @Implementation
    protected static int getStructSize(int nType) {
        return 0;
    }
}
