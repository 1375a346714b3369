/*
 * Stores a width-by-height grid of bytes in row-major arrays, so matrix[y][x] is column x of row
 * y, while the accessors take x before y.
 */
package com.pelmezo.ktv;

/**
 * Holds 2D byte array.
 */
public final class ByteMatrix {

  public final byte[][] matrix;
  public final int width;
  public final int height;

  public ByteMatrix(int width, int height) {
    matrix = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  public void fill(byte value) {
    for (int y = 0; y < height; ++y) {
      for (int x = 0; x < width; ++x) {
        matrix[y][x] = value;
      }
    }
  }

    public byte get(int x, int y) {
    return matrix[y][x];
  }

    public byte[][] getMatrix() {
    return matrix;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  public void set(int x, int y, int value) {
    // The int is narrowed to a byte, so 256 stores 0 and 255 stores -1.
    matrix[y][x] = (byte) value;
  }

  public void setBit(int x, int y, boolean bit) {
    matrix[y][x] = (byte) (bit ? 1 : 0);
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder(2 * width * height + 2);
    for (int y = 0; y < height; ++y) {
      for (int x = 0; x < width; ++x) {
        // Cells holding 0 or 1 print as " 0" or " 1", and any other value prints as two spaces, so
        // every cell is two characters wide.
        switch (matrix[y][x]) {
          case 0:
            result.append(" 0");
            break;
          case 1:
            result.append(" 1");
            break;
          default:
            result.append("  ");
            break;
        }
      }
      result.append('\n');
    }
    return result.toString();
  }
}
