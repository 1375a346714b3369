/*
 * An unchecked exception that carries only a message, so callers need no throws clause.
 */
package com.pelmezo.ktv;

public final class ConfigException extends RuntimeException {

    /**
     * serialVersionUID
     */
    public static final long serialVersionUID = 8517344746016032542L;

    public ConfigException(String message) {
        super(message);
    }
}
