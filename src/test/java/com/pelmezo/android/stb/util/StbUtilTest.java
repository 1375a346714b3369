package com.pelmezo.android.stb.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelmezo.android.stb.util.compress.ZipHelper;
import com.pelmezo.android.stb.util.date.DateUtil;
import com.pelmezo.android.stb.util.http.UrlUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Date, zip and stream helpers of the stb utilities. */
@RunWith(RobolectricTestRunner.class)
public class StbUtilTest {

    @Test
    public void datesAndDurations() {
        assertEquals(15, DateUtil.getDaySub("2026-12-01", "2026-12-16 08:00"));
        assertEquals(0, DateUtil.getDaySub("not a date", "2026-12-16"));
        assertEquals("25:01:01", DateUtil.secondToString(90061));
    }

    @Test
    public void oneEntryIsReadOutOfAZip() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            stored(out, "a.txt", "first");
            stored(out, "b.txt", "second");
        }
        assertArrayEquals("second".getBytes(StandardCharsets.UTF_8), ZipHelper.getZipFileData(zip.toByteArray(), "b.txt"));
        assertNull(ZipHelper.getZipFileData(zip.toByteArray(), "c.txt"));
    }

    /** An entry whose size the local header tells, as in zip files made by archivers. */
    static void stored(ZipOutputStream out, String name, String text) throws Exception {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        ZipEntry entry = new ZipEntry(name);
        entry.setMethod(ZipEntry.STORED);
        entry.setSize(data.length);
        CRC32 crc = new CRC32();
        crc.update(data);
        entry.setCrc(crc.getValue());
        out.putNextEntry(entry);
        out.write(data);
    }

    @Test
    public void copyStopsAtTheLimit() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertEquals(1000, UrlUtil.copy(new ByteArrayInputStream(new byte[3000]), out, 1000));
        assertEquals(1000, out.size());
    }
}
