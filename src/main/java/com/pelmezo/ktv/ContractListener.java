/*
 * Declares no members of its own; implementers follow BaseListener's contract.
 */
package com.pelmezo.ktv;

public interface ContractListener extends BaseListener {
}
