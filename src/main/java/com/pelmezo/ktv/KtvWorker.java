/*
 * Abstract base over AbstractHolderBase<WorkerTarget>; subclasses supply the execute() action.
 */
package com.pelmezo.ktv;

public abstract class KtvWorker extends AbstractHolderBase<WorkerTarget> {

    public abstract void execute();
}
