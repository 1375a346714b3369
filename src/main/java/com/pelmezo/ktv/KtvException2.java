package com.pelmezo.ktv;

/**
 * Checked exception with the usual message and cause constructors.
 */
public final class KtvException2 extends Exception
{

  /**
   * No detail message and no cause.
   */
  public KtvException2()
  {
  }

  /**
   * Constructs an instance with the given detail message.
   *
   * @param detailMessage The detail message for this exception.
   */
  public KtvException2(String detailMessage)
  {
    super(detailMessage);
  }

  /**
   * Creates the exception for an error condition.
   *
   * @param cause The error cause.
   */
  public KtvException2(Throwable cause)
  {
    super(cause);
  }

}
