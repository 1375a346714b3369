package com.pelmezo.ktv;

/**
 * Base class; it declares no members.
 */
public class BaseStubHandler {
}
