/*
 * IOException that can carry an ErrorLocation and appends it to the message. getMessage joins the
 * base message, getDetail and the location, and toString prints that joined text. getDetail and
 * getExtraData return null here, and subclasses may override them to add text.
 */
package com.pelmezo.ktv;

import java.io.IOException;

public class LocatedIOException extends IOException {

    public static final long serialVersionUID = 123L;

    public ErrorLocation mChecker;

    public LocatedIOException(String msg, ErrorLocation checker, Throwable t) {
        super(msg);
        // The cause is set only when one is given.
        if (t != null) {
            initCause(t);
        }
        this.mChecker = checker;
    }

    public LocatedIOException(String msg) {
        super(msg);
    }

    public LocatedIOException(String msg, ErrorLocation checker) {
        this(msg, checker, null);
    }

    public LocatedIOException(String msg, Throwable throwable) {
        this(msg, null, throwable);
    }

    public ErrorLocation getLocation() {
        return mChecker;
    }

    public String getDetail() {
        return null;
    }

    public Object getExtraData() {
        return null;
    }

    @Override
    public String getMessage() {
        String msg = super.getMessage();
        // A null message is shown as "N/A".
        if (msg == null) {
            msg = "N/A";
        }
        ErrorLocation where = getLocation();
        String detail = getDetail();
        // With neither location nor detail, the message is returned unchanged. Otherwise the
        // detail is appended directly, then the location on a new line. For example, "disk full"
        // with location L becomes "disk full\n at L".
        if (where != null || detail != null) {
            StringBuilder sb = new StringBuilder(100);
            sb.append(msg);
            if (detail != null) {
                sb.append(detail);
            }

            if (where != null) {
                sb.append('\n');
                sb.append(" at ");
                sb.append(where.toString());
            }

            msg = sb.toString();
        }
        return msg;
    }

    @Override
    public String toString() {
        return getClass().getName() + ": " + getMessage();
    }
}
