/*
 * Fixes the abstract holder base's type argument to HolderTarget and adds nothing else.
 */
package com.pelmezo.ktv;

public abstract class BaseTypedHolder
        extends AbstractHolderBase<HolderTarget> {

}
