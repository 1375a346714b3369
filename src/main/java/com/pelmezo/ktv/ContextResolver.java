/*
 * Declares one hook that takes a context, a view and an attribute set and returns a context.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface ContextResolver
{
  Context wrapContext(Context context, View view, AttributeSet attrs);
}
