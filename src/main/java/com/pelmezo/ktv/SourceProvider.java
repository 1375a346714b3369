/*
 * Declares one accessor that supplies a FlowableScheduler; which one is up to the implementer.
 */
package com.pelmezo.ktv;

public interface SourceProvider
{
    FlowableScheduler getSource();
}
