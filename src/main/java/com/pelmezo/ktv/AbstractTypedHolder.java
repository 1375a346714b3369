/*
 * Abstract holder base typed to HolderItem, adding no members.
 */
package com.pelmezo.ktv;

public abstract class AbstractTypedHolder extends AbstractHolderBase<HolderItem>
{



}
