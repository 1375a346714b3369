/*
 * Adds no members of its own and inherits everything from BaseStubHandler.
 */
package com.pelmezo.ktv;

public class BaseStubHandler2 extends BaseStubHandler {
}
