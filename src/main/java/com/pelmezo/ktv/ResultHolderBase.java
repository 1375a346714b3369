/*
 * Fixes the item type of AbstractHolderBase to ListItem and adds no members.
 */
package com.pelmezo.ktv;

public abstract class ResultHolderBase extends AbstractHolderBase<ListItem> {

}
