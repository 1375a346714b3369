/*
 * fileTruncate passes path and size to the native method and returns its boolean result.
 */
package com.pelmezo.ktv.thunderextension.jni.thunderapi;

public class TDFileUtils {

	public static boolean fileTruncate(String path, int size) {
		return nativeFileTruncate(path, size);
	}


	public static native boolean nativeFileTruncate(String path, int size);
}
