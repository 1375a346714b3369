/*
 * Immutable holder for one text string; the one-argument constructor passes false, false and 0 to
 * the four-argument one.
 */
package com.pelmezo.ktv;

public final class TextOptions {
  public final String text;

  public TextOptions(String text) {
    this(text, false, false, 0);
  }

  public TextOptions(String text, boolean mNeedBold, boolean mNeedItalic, int uiMode) {
    this.text = text;
  }
}
