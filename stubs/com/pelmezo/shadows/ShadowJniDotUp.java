// Host-side stand-in (Robolectric shadow) for the native event-upload library behind JniDotUp
// (libDotUpload, libJniDotUp): it keeps, in memory, the settings and the rows the app hands it.
package com.pelmezo.shadows;

import com.pelmezo.dotupapp.JniDotUp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(JniDotUp.class)
public class ShadowJniDotUp {

    public static volatile String fileName;

    public static volatile int maxRows;

    public static final List<String> rows = new CopyOnWriteArrayList<>();

    @Implementation
    protected static void __staticInitializer__() {
    }

    /**
     * 0 on success, -1 without a database file name.
     */
    @Implementation
    public static int DotUploadInit(int maxRows, String fileName, int cacheFlushCnt, int period) {
        if (fileName == null || fileName.isEmpty()) {
            return -1;
        }
        ShadowJniDotUp.maxRows = maxRows;
        ShadowJniDotUp.fileName = fileName;
        return 0;
    }

    /**
     * 0 when the row is kept, -1 before DotUploadInit or for an empty row.
     */
    @Implementation
    public static int InsertDotUpData(String str) {
        if (fileName == null || str == null || str.isEmpty()) {
            return -1;
        }
        rows.add(str);
        return 0;
    }
}
