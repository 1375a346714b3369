/*
 * Turns off Java language access checks on whatever reflected member it is given.
 */
package com.pelmezo.ktv;

import java.lang.reflect.AccessibleObject;

public final class AccessibleEnabler extends ReflectionAccessor {

	@Override
	public void makeAccessible(AccessibleObject ao) {
		ao.setAccessible(true);
	}
}
