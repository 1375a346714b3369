package com.pelmezo.ktv;

/**
 * A generator that keeps the tokens written to it instead of writing text.
 */
public abstract class BufferingGenerator extends JsonOutput {
    public BufferingGenerator(com.fasterxml.jackson.core.JsonGenerator delegate) {
        super(delegate);
    }
}
