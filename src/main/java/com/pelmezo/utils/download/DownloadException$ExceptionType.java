/*
 * Memberless marker annotation with SOURCE retention, kept only in source.
 */
package com.pelmezo.utils.download;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DownloadException$ExceptionType {
}
