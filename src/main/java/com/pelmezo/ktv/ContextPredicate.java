package com.pelmezo.ktv;

import android.content.Context;

/**
 * A predicate which takes a {@link Context} as the only argument.
 */
public interface ContextPredicate
{
    /**
     * @param context Context to be tested.
     * @return the truth value of the function
     */
    public boolean isAvailable(Context context);
}
