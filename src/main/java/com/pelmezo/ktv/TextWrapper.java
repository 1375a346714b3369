/*
 * Holds a TextSource and passes each getText call straight through to it.
 */
package com.pelmezo.ktv;

public class TextWrapper {

    public final TextSource inner;

    public TextWrapper(TextSource inner) {
        this.inner = inner;
    }

    public String getText() {
        return inner.getText();
    }
}
