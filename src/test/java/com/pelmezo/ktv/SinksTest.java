package com.pelmezo.ktv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SinksTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static byte[] bytes(int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) {
            b[i] = (byte) (i * 31);
        }
        return b;
    }

    /** Counts what passes through, as an app's progress sink would. */
    static final class CountingSink extends ForwardingSink {
        long count;

        CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            count += byteCount;
            super.write(source, byteCount);
        }
    }

    @Test
    public void bytesCrossSegmentsThroughForwardingAndRealSink() throws IOException {
        byte[] data = bytes(20000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CountingSink counting = new CountingSink(IoExtensionsKt.sink(out));
        Buffer buffer = new Buffer().write(data);

        counting.write(buffer, 15000);
        assertEquals(5000, buffer.size());
        counting.write(buffer, 5000);
        counting.close();

        assertEquals(20000, counting.count);
        assertEquals(0, buffer.size());
        assertArrayEquals(data, out.toByteArray());
        assertEquals("CountingSink(sink(" + out + "))", counting.toString());
    }

    @Test
    public void bufferedSinkWritesAWholeSourceToAFile() throws IOException {
        byte[] data = bytes(30000);
        File file = tmp.newFile();
        BufferedSink sink = BufferKt.buffer(IoExtensionsKt.sink(file));
        long written = sink.writeAll(IoExtensionsKt.source(new ByteArrayInputStream(data)));
        sink.close();
        assertEquals(30000, written);
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));

        // appending adds to the end instead of replacing
        Sink append = IoExtensionsKt.appendingSink(file, true);
        append.write(new Buffer().write(new byte[] {1, 2}), 2);
        append.close();
        assertEquals(30002, file.length());
    }

    @Test
    public void blackholeDropsWhatIsWritten() throws IOException {
        Buffer buffer = new Buffer().write(bytes(10000));
        Sink hole = IoExtensionsKt.blackhole();
        hole.write(buffer, 9000);
        assertEquals(1000, buffer.size());
        assertSame(IoTimeout.NONE, hole.timeout());
    }

    @Test
    public void bufferedSourceReadsNumbersAndText() throws IOException {
        byte[] head = {0, 0, 1, 2, -1, -2};
        byte[] text = Utf8Kt.asUtf8ToByteArray("héllo 42");
        byte[] all = new byte[head.length + text.length];
        System.arraycopy(head, 0, all, 0, head.length);
        System.arraycopy(text, 0, all, head.length, text.length);

        BufferedSource source = IoExtensionsKt.bufferSource(IoExtensionsKt.source(new ByteArrayInputStream(all)));
        assertEquals(258, source.readInt());
        assertEquals((short) 0xfffe, source.readShort());
        assertEquals("héllo", source.readUtf8(6));
        source.skip(1);
        assertEquals(42, source.V());
        assertEquals(true, source.exhausted());
        assertEquals("é", Utf8Kt.toUtf8String(new byte[] {(byte) 0xc3, (byte) 0xa9}));
    }
}
