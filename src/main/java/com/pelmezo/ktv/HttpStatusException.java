package com.pelmezo.ktv;

import androidx.annotation.Nullable;

import java.io.IOException;

/** An IOException caused by an HTTP response with a status code. */
public final class HttpStatusException extends IOException {

  /**
   * All constructors chain to the three-argument one. A status of -1 means unknown.
   */
  public static final long serialVersionUID = 1L;

  private final int statusCode;

  /** Returns the HTTP status code, or -1 if unknown */
  public int getStatusCode() {
    return statusCode;
  }

  /** Creates an exception with the specified status code */
  public HttpStatusException(int statusCode) {
    // For example, 404 gives "Http request failed with status code: 404".
    this("Http request failed with status code: " + statusCode, statusCode);
  }

  /** Create an exception with a custom message and an unknown status code */
  public HttpStatusException(String message) {
    this(message, -1);
  }

  /** Creates an exception with a custom message and status code */
  public HttpStatusException(String message, int statusCode) {
    this(message, statusCode, null);
  }

  /** Creates an exception with a custom message and status code and a parent cause */
  public HttpStatusException(String message, int statusCode,
      @Nullable Throwable cause) {
    super(message, cause);
    this.statusCode = statusCode;
  }

}
