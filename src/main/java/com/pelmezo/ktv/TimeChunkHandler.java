/*
 * Handles PNG tIME chunks by checking that the payload is exactly seven bytes and then reading its
 * fields.
 */
package com.pelmezo.ktv;

public class TimeChunkHandler extends ChunkHandler {
   public TimeChunkHandler(PngChunkStream parent) {
      super("tIME", parent);
   }

   @Override
   public void readChunk(Chunk chunk) {
      // Seven bytes hold a two-byte year followed by five one-byte fields; any other length throws
      // PngFormatException.
      if(chunk.length != 7) {
         throw new PngFormatException("bad chunk " + chunk);
      } else {
         // The values read here are discarded.
         PngHelper.readInt2(chunk.data, 0);
         PngHelper.readInt1(chunk.data, 2);
         PngHelper.readInt1(chunk.data, 3);
         PngHelper.readInt1(chunk.data, 4);
         PngHelper.readInt1(chunk.data, 5);
         PngHelper.readInt1(chunk.data, 6);
      }
   }
}
