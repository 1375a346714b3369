/*
 * Reads a lyric container from a MediaSource strictly in sequence: a 48-byte text header, then
 * three 40-byte directory entries, then the lyric bytes of the first entry, decoded with a
 * settable charset that starts as GBK. Callers run read(), which parses the header and goes on to
 * the entries and lyrics only when the header starts with the v1.0 prefix. Every step pulls bytes
 * through read(byte[],int,int), so the order of calls decides what each step sees. Results stay in
 * public fields, and close() makes every later read report end of input.
 */
package com.pelmezo.ktv;

import com.pelmezo.android.stb.util.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class LyricFileReader
{
    /**
     * A null source leaves entries null and every flag false; otherwise three empty FileEntry
     * slots are created, one for each entry readEntries parses.
     */
    public LyricFileReader(MediaSource source)
    {
        this.charset = "GBK";
        this.entries = null;
        this.source = null;
        this.isV10 = false;
        this.isV11 = false;
        this.ended = false;
        this.lyrics = null;
        this.lyricsLength = 0;
        this.lyricsBytes = null;
        if (source == null) {
            return;
        }
        this.source = source;
        this.entries = new LyricFileReader.FileEntry[3];
        for (int i = 0; i < this.entries.length; i += 1) {
            this.entries[i] = new LyricFileReader.FileEntry();
        }
        this.ended = false;
    }

    /**
     * Only decoding done after this call uses the new charset, so it has to come before read() to
     * affect the header and lyrics.
     */
    public void setCharset(String charset)
    {
        this.charset = charset;
    }

    public byte[] getLyricsBytes()
    {
        return this.lyricsBytes;
    }

    public String getLyrics()
    {
        return this.lyrics;
    }

    public boolean isV11()
    {
        return this.isV11;
    }

    public void read()
    {
        this.ended = false;
        this.readHeader();
        if (this.isV10) {
            this.readEntries();
            this.readLyrics();
        }
    }

    public void readEntries()
    {
        // Each entry is 32 name bytes, a 4-byte length and a 4-byte offset, 40 bytes in all. A
        // short read ends the loop and leaves the later entries at their defaults, while an
        // IOException skips only the current entry and the loop moves on to the next.
        int i = 0;
        while (i < this.entries.length) {
            byte[] nameBytes = new byte[32];
            byte[] lengthBytes = new byte[4];
            byte[] offsetBytes = new byte[4];
            try {
                int result = this.read(nameBytes, 0, 32);
                if (result != 32) {
                    Logger.error("LSHelper", "readHeadData: readDataerror");
                    break;
                }
                result = this.read(lengthBytes, 0, 4);
                if (result != 4) {
                    Logger.error("LSHelper", "readHeadData: readData error");
                    break;
                }
                result = this.read(offsetBytes, 0, 4);
                if (result != 4) {
                    Logger.error("LSHelper", "readHeadData: readData error");
                    break;
                }
                // The name bytes are decoded with the platform default charset, not the charset
                // field, and trimmed of surrounding padding.
                this.entries[i].fileName = new String(nameBytes).trim();
                this.entries[i].fileLength = this.decodeInt(lengthBytes);
                this.entries[i].fileOffset = this.decodeInt(offsetBytes);
                Logger.debug("LSHelper", "readHeadData: " + String.format("[%d] %s", new Object[]{Integer.valueOf(i), this.entries[i].toString()}));
            } catch (IOException e) {
                e.printStackTrace();
            }
            i += 1;
        }
    }

    public String readLyrics()
    {
        // Only the first entry's length is used, and its bytes are taken from the current stream
        // position, right after the entries, not from its stored offset.
        int nFileLength = this.entries[0].fileLength;
        if (nFileLength < 0) {
            Logger.error("LSHelper", "readLyrics: invalid length " + nFileLength);
            nFileLength = 0;
        }
        // lyricsLength keeps the declared length even when fewer bytes arrive, and seekPastLyrics
        // relies on it.
        this.lyricsLength = nFileLength;
        // Reads run in chunks of at most 8192 bytes until the declared length is reached or a read
        // returns 0 or less; for a length of 20000 the reads ask for 8192, 8192 and 3616 bytes.
        ByteArrayOutputStream content = new ByteArrayOutputStream(Math.min(nFileLength, 8192));
        byte[] chunk = new byte[8192];
        try {
            int result = 0;
            while (result < nFileLength) {
                int count = this.read(chunk, 0, Math.min(chunk.length, nFileLength - result));
                if (count <= 0) {
                    break;
                }
                content.write(chunk, 0, count);
                result += count;
            }
            if (result != nFileLength) {
                Logger.debug("LSHelper", "readLyrics: readData " + result + " != " + nFileLength);
            } else {
                Logger.debug("LSHelper", "readLyrics: readData " + result + " == " + nFileLength);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        byte[] pszContent = content.toByteArray();
        this.lyricsBytes = pszContent;
        try {
            this.lyrics = new String(pszContent, this.charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger.debug("LSHelper", "readLyrics: " + this.lyrics + " len" + this.lyrics.length());
        return this.lyrics;
    }

    public void seekPastLyrics()
    {
        int seekpos = 0;
        try {
            // 168 is the 48-byte header plus three 40-byte entries, so adding the declared lyric
            // length gives the position just past the lyric bytes.
            seekpos = 168 + this.lyricsLength;
            this.source.seek(seekpos);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void close()
    {
        this.ended = true;
    }

    public void readHeader()
    {
        byte[] szBuffer = new byte[48];
        try {
            // A short header returns before either version flag is set, so read() then reads
            // nothing further.
            int result = this.read(szBuffer, 0, 48);
            if (result != 48) {
                Logger.error("LSHelper", "readHeadData: readData error" + result + " != 48");
                return;
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        String head = null;
        try {
            head = new String(szBuffer, this.charset).trim();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The two prefix checks are independent, and neither flag is cleared here, so a flag set
        // by an earlier read stays set.
        if (head.startsWith("THUNDERSTONE_MUSIC v1.0")) {
            this.isV10 = true;
        }
        if (head.startsWith("THUNDERSTONE_MUSIC v1.1")) {
            this.isV11 = true;
        }
        Logger.error("LSHelper", "checkLSHead: head error " + head);
    }

    public int decodeInt(byte[] pbytes)
    {
        // Little-endian, with byte 0 lowest; the masks stop negative bytes from sign-extending, so
        // {0x10, 0x02, 0x00, 0x00} gives 0x0210, which is 528.
        return pbytes[0] & 0xff | pbytes[1] << 8 & 0xff00 | (pbytes[2] << 16) & 0xff0000 | (pbytes[3] << 24) & 0xff000000;
    }

    public int read(byte[] buf, int offset, int len) throws IOException
    {
        // After close() this returns -1 without touching the source, so every reading loop in this
        // class stops.
        if (this.ended) {
            return -1;
        }
        return this.source.read(buf, offset, len);
    }

    public class FileEntry
    {
        public FileEntry() {
            this.fileName = null;
            this.fileLength = 0;
            this.fileOffset = 0;
        }

        @Override
        public String toString()
        {
            return String.format("szFileName %s nFileLen %d nFileOffSet %s ", fileName, fileLength, fileOffset);
        }
        public String fileName;
        public int fileLength;
        public int fileOffset;
    }

    public String charset;
    public LyricFileReader.FileEntry[] entries;
    public MediaSource source;
    public boolean isV10;
    public boolean isV11;
    public boolean ended;
    public String lyrics;
    public byte[] lyricsBytes;
    public int lyricsLength;
}
