package com.pelmezo.ktv;

/**
 * Exception that wraps another {@link Throwable} as its cause.
 */
public class WrappedException
    extends PngFormatException
{
    /**
     * Keep this fixed so serialized instances still deserialize.
     */
    public static final long serialVersionUID = 1L;
    
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
