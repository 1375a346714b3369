package com.pelmezo.ktv;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CommonUtilsTest {

    @Test
    public void serverTextsAreCheckedAndConverted() {
        assertFalse(DateStringUtils.isMeaningful("null"));
        assertFalse(DateStringUtils.isMeaningful("  "));
        assertTrue(DateStringUtils.isMeaningful("0"));
        assertTrue(DateStringUtils.isNumeric("-12"));
        assertFalse(DateStringUtils.isNumeric("1.5"));
        assertEquals(-1, DateStringUtils.toIntOrDefault("x", -1));
        assertEquals(7, DateStringUtils.toInt(" 7 "));
    }

    @Test
    public void vipDatesAddDaysToTheEndTime() {
        assertTrue(TimeFormatter.isValidTime("2024-02-27 10:00:00"));
        assertFalse(TimeFormatter.isValidTime("27/02/2024"));
        assertEquals("2024-02-27", TimeFormatter.parseTime("2024-02-27 10:00:00"));
        assertEquals("2024-03-01", TimeFormatter.formatTimeAfterDays(TimeFormatter.parseTime("2024-02-27 10:00:00"), 3));
    }

    @Test
    public void urlFileNamesDropQueryAndFragment() {
        assertEquals("song.mp4", com.pelmezo.android.stb.util.string.StringUtil.getUrlFileName("http://h/a/song.mp4?x=1#t"));
        assertEquals(null, com.pelmezo.android.stb.util.string.StringUtil.getUrlFileName("http://h/a/"));
        assertEquals("0aff", com.pelmezo.android.stb.util.string.StringUtil.bytesToHexString(new byte[]{10, -1}));
    }
}
