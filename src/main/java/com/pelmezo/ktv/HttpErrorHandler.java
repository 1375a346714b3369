/*
 * Turns errors reaching an observer into a single onFailed(code, msg) call that subclasses
 * implement, logging each case. onError sorts the throwable by type and maps it to a code: the
 * HTTP status for server replies, -1 for a 504 and for unrecognized errors, -2 for timeouts, -3
 * for I/O failures with no network, -4 for I/O failures while the network is up, and -5 for
 * KtvException. Messages come from the exception itself or from HttpErrorCode lookups.
 */
package com.pelmezo.ktv;

import com.pelmezo.network.response.HttpErrorCode;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/*
 * Http错误处理
 *
 * @param <T>
 */
public abstract class HttpErrorHandler<T> extends BaseObserver<T> {

    /**
     * The message is looked up from the code alone.
     */
    public void notifyCode(int code) {
        this.notifyFailure(code, HttpErrorCode.getHttpMessage(code));
    }

    public void notifyFailure(int code, String msg) {
        KtvLog.debug(String.format("http/onFailed code=%s, msg=%s", code, msg));
        onFailed(code, msg);
    }

    /**
     * The message is built by HttpErrorCode from both the code and the throwable.
     */
    public void notifyThrowable(int code, Throwable e) {
        this.notifyFailure(code, HttpErrorCode.getHttpMessage(code, e));
    }

    // 网络错误
    public final void handleHttpException(HttpException e) {
        int code = e.code();
        // A 504 is reported as code -1 with a looked-up message instead of the status code.
        if (code == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
            KtvLog.error("http/HttpException code 504!");
            // 网关超时
            notifyThrowable(-1, e);
            return;
        }
        String msg = e.message();
        // For a 500 the server's reason phrase is replaced by an empty message; other statuses
        // keep it.
        if (code == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            msg = "";
        }
        notifyFailure(code, msg);
        KtvLog.error(String.format("http/HttpException code=%d, msg=%s", code, msg));
    }

    // 网络异常
    public final void handleIOException(IOException e) {
        // The same IOException gives -4 with its raw message when the network is reported
        // available, or -3 with a looked-up message when it is not.
        if (NetworkUtils.isNetworkAvailable()) {
            notifyFailure(-4, e.getMessage());
            KtvLog.warn("http/IOException msg=%s", e.getMessage());
        } else {
            notifyThrowable(-3, e);
            KtvLog.error("http/IOException network error!");
        }
    }

    public final void handleTimeout(SocketTimeoutException e) {
        notifyThrowable(-2, e);
        KtvLog.warn("http/SocketTimeoutException msg=%s", e.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            // 服务器错误，非200类错误返回
            handleHttpException((HttpException) e);
        } else if (e instanceof SocketTimeoutException) {
            // This test must come before the IOException test because SocketTimeoutException is
            // one; in the other order, timeouts would be reported as -3 or -4.
            handleTimeout((SocketTimeoutException) e);
        } else if (e instanceof IOException) {
            handleIOException((IOException) e);
        } else if (e instanceof KtvException) {
            KtvLog.warn("http/error msg=%s", e.getMessage());
            notifyThrowable(-5, e);
        } else {
            KtvLog.warn("http/error msg=%s", e.getMessage());
            notifyThrowable(-1, e);
        }
    }

    /**
     * Each branch of onError ends in exactly one call here.
     */
    public abstract void onFailed(int code, String msg);
}
