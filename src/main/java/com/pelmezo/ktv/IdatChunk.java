package com.pelmezo.ktv;

/**
 * IDAT PNG chunk
 */
public class IdatChunk extends PngChunk {

  /**
   * The chunk id is always "IDAT" for this type.
   */
  public IdatChunk(PngChunkStream chunkStream) {
    super("IDAT", chunkStream);
  }

  @Override
  public void copyDataFrom(Chunk copy) {
    // nothing is copied for IDAT
  }
}
