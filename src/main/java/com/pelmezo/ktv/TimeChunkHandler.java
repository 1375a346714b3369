package com.pelmezo.ktv;

public class TimeChunkHandler extends ChunkHandler {
   public TimeChunkHandler(PngChunkStream parent) {
      super("tIME", parent);
   }

   @Override
   public void parseChunk(Chunk chunk) {
      // The chunk is rejected unless its a field is 7; only then are offsets 0 to 6 of d read.
      if(chunk.a != 7) {
         throw new PngFormatException("bad chunk " + chunk);
      } else {
         r.b(chunk.d, 0);
         r.a(chunk.d, 2);
         r.a(chunk.d, 3);
         r.a(chunk.d, 4);
         r.a(chunk.d, 5);
         r.a(chunk.d, 6);
      }
   }
}
