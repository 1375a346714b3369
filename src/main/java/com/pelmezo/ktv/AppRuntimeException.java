package com.pelmezo.ktv;

/**
 * Unchecked exception holding only a message, so callers need not declare it.
 */
public class AppRuntimeException extends RuntimeException 
{
	/**
	 * Creates a AppRuntimeException instance with a custom error message.<br/>
	 *
	 * @param _msg runtime exception description message
	 */
	public AppRuntimeException(final String _msg)
	{
		super(_msg);
	}

}
