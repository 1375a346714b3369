/*
 * Writes a ByteBuffer as JSON binary. Array-backed buffers hand over their backing array directly.
 * Other buffers are streamed through a read-only view wrapped in an input stream.
 */
package com.pelmezo.ktv;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferSerializer extends StdScalarSerializer<ByteBuffer> {
    public ByteBufferSerializer() {
        super(ByteBuffer.class);
    }

    @Override
    public void serialize(ByteBuffer byteBuffer, JsonOutput jsonGenerator, SerializationContext serializerProvider) throws IOException {
        // Heap-backed buffers write their backing array from the buffer's index 0 up to limit.
        if (byteBuffer.hasArray()) {
            jsonGenerator.writeBinary(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());
            return;
        }
        // The read-only view has its own position, so rewinding and streaming it leaves the
        // caller's buffer position unchanged.
        ByteBuffer asReadOnlyBuffer = byteBuffer.asReadOnlyBuffer();
        if (asReadOnlyBuffer.position() > 0) {
            ((Buffer) asReadOnlyBuffer).rewind();
        }
        InputStream byteBufferInputStream = new ByteBufferBackedInputStream(asReadOnlyBuffer);
        // After the rewind, remaining equals limit. For example, position 4 and limit 10 give 10
        // bytes, the same range from index 0 up to limit that the array path writes.
        jsonGenerator.writeBinary(byteBufferInputStream, asReadOnlyBuffer.remaining());
        byteBufferInputStream.close();
    }
}
