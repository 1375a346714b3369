package com.pelmezo.ktv;

/**
 * Where in the JSON a failure happened; its text is appended to the failure message.
 */
public abstract class ErrorLocation {
}
