/*
 * Writes a UUID either as 16 raw big-endian bytes or as the 36-character hyphenated lowercase hex
 * form. Which one depends on the output generator. Small static helpers pack ints into bytes or
 * hex chars, and both paths use them.
 */
package com.pelmezo.ktv;

import java.io.IOException;
import java.util.UUID;

/**
 * Serializer for UUIDs.
 */
public class UuidSerializer
    extends StdScalarSerializer<UUID>
{
    /*
    /**********************************************************
    /* Life-cycle
    /**********************************************************
     */

    public UuidSerializer() {
        super(UUID.class);
    }

    /**
     * Writes the given int as 4 big-endian bytes starting at offset.
     */
    public static final void putIntBigEndian(final int n, final byte[] b, final int offset)
    {
        // For example, n = 0x01020304 fills b[offset..offset+3] with 01 02 03 04.
        b[offset] = (byte) (n >> 24);
        b[offset + 1] = (byte) (n >> 16);
        b[offset + 2] = (byte) (n >> 8);
        b[offset + 3] = (byte) n;
    }

    public static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    public static void writeHexInt(final int value,
            final char[] buf, final int offset) {
        // The high 16 bits go into the first four chars and the low 16 bits into the next four, so
        // 0x12345678 gives "12345678".
        final int i = value >> 16;
        writeHexShort(i, buf, offset);
        writeHexShort(value, buf, offset + 4);
    }

    public static void writeHexShort(final int value,
            final char[] buf, final int offset) {
        // Only the low 16 bits of value are used, one nibble per char: 0x1A2B gives "1a2b".
        buf[offset] = HEX_CHARS[(value >> 12) & 0xF];
        buf[offset + 1] = HEX_CHARS[(value >> 8) & 0xF];
        buf[offset + 2] = HEX_CHARS[(value >> 4) & 0xF];
        buf[offset + 3] = HEX_CHARS[value & 0xF];
    }

    /**
     * Returns the 16-byte representation of the UUID.
     */
    public static final byte[] toBytes(final UUID uuid)
    {
        final byte[] buf = new byte[16];
        final long l1 = uuid.getMostSignificantBits(), l2 = uuid.getLeastSignificantBits();
        // Most significant bits go first, each half as big-endian, so the array matches the
        // canonical byte order.
        putIntBigEndian((int) (l1 >> 32), buf, 0);
        putIntBigEndian((int) (l1), buf, 4);
        putIntBigEndian((int) (l2 >> 32), buf, 8);
        putIntBigEndian((int) l2, buf, 12);
        return buf;
    }

    @Override
    public boolean isEmpty(final SerializationContext prov, final UUID value) {
        if (value == null) {
            return true;
        }
        // Null counts as empty, and so does the UUID whose 128 bits are all zero.
        return (value.getLeastSignificantBits() == 0L) &&
            (value.getMostSignificantBits() == 0L);
    }

    /*
    /**********************************************************
    /* Serialization
    /**********************************************************
     */

    @Override
    public void serialize(final UUID value, final JsonOutput g, final SerializationContext provider)
        throws IOException
    {
        // Raw 16 bytes only when g.canWriteBinaryNatively() holds and g is not a BufferingGenerator. Otherwise the
        // 36-char text form is written.
        if (g.canWriteBinaryNatively() && !(g instanceof BufferingGenerator)) { // can write as 16 raw bytes
            final byte[] data = toBytes(value);
            g.writeBinary(data);

        } else { // hex text output
            // The layout is 8-4-4-4-12 hex digits, with hyphens at indexes 8, 13, 18 and 23.
            final char[] ch = new char[36];
            final long msb = value.getMostSignificantBits();
            writeHexInt((int) (msb >> 32), ch, 0);
            ch[8] = '-';
            final int i = (int) msb;
            // Shifting right without sign extension keeps bits 16 to 31 of the low msb word for
            // the second group. The third group then takes its low 16 bits.
            writeHexShort(i >>> 16, ch, 9);
            ch[13] = '-';
            writeHexShort(i, ch, 14);
            ch[18] = '-';
            final long lsb = value.getLeastSignificantBits();
            // The top 16 bits of lsb form the fourth group. The last 48 bits are split into a
            // 4-digit group at 24 and an 8-digit group at 28.
            writeHexShort((int) (lsb >>> 48), ch, 19);
            ch[23] = '-';
            writeHexShort((int) (lsb >>> 32), ch, 24);
            writeHexInt((int) lsb, ch, 28);
            g.writeText(ch, 0, 36);
        }
    }
}
