/*
 * Binds BaseRequestBuilder's self type to this class, so chained calls return RequestBuilder.
 */
package com.pelmezo.ktv;

public final class RequestBuilder<TranscodeType>
    extends BaseRequestBuilder<RequestBuilder<TranscodeType>, TranscodeType> {
}
