/*
 * Computes an upper-case hex MD5 fingerprint of the app's signing certificate. It first asks
 * PackageManager for the package's signatures. If that yields nothing, it opens the installed APK
 * as a JAR and takes the certificates of its AndroidManifest.xml entry. Both paths hash only the
 * first certificate and return null when none is found.
 */
package com.pelmezo.ktv.player.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class SignatureHelper {
    /**
     * 获取当前调用该函数的App使用的签名
     */
    public static String getSignature(Context context) {
        String signature = getSignatureFormPkm(context);
        // Falls back when the first attempt returns null or an empty string; the result can still
        // be null if both paths fail.
        if (TextUtils.isEmpty(signature)) {
            signature = getSignaturesFromApk(context);
        }
        return signature;
    }

    public static String getSignatureFormPkm(Context context) {
        PackageManager mPackageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        String packageName = context.getPackageName();
        android.util.Log.d("SignatureManager", "getSignature: packageName=" + packageName);
        try {
            packageInfo = mPackageManager.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            if (signatures != null && signatures.length > 0) {
                // Only the first signer is hashed, so an app with several signers gets the first
                // one's fingerprint.
                return toMD5(signatures[0].toByteArray()).toUpperCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 从APK文件中读取签名的 MD5值
     */
    public static String getSignaturesFromApk(Context paramContext) {
        try {
            String sourceDir = paramContext.getPackageResourcePath();
            File localFile = new File(sourceDir);
            Certificate[] arrayOfCertificate = getSignaturesFromFile(localFile);
            if ((arrayOfCertificate != null) && (arrayOfCertificate.length > 0)) {
                return toMD5(arrayOfCertificate[0].getEncoded()).toUpperCase();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Certificate[] getSignaturesFromFile(File paramFile) throws IOException {
        JarFile localJarFile = new JarFile(paramFile);
        try {
            JarEntry locale = localJarFile.getJarEntry("AndroidManifest.xml");
            byte[] arrayOfByte = new byte[8192];
            Certificate[] arrayOfCertificate = loadCertificates(localJarFile, locale, arrayOfByte);
            return arrayOfCertificate;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The JAR is closed on every path, including the successful return above.
            localJarFile.close();
        }
        return null;
    }

    public static Certificate[] loadCertificates(JarFile paramJarFile, JarEntry paramJarEntry, byte[] paramArrayOfByte) {
        try {
            InputStream localInputStream = paramJarFile.getInputStream(paramJarEntry);
            int read;
            // The entry must be read to the end before getCertificates returns anything, because
            // JarFile verifies an entry only once its stream is fully consumed. The buffer
            // contents themselves are discarded.
            do {
                read = localInputStream.read(paramArrayOfByte, 0, paramArrayOfByte.length);
            } while (read != -1);
            localInputStream.close();
            Certificate[] arrayOfCertificate = null;
            if (paramJarEntry != null) {
                arrayOfCertificate = paramJarEntry.getCertificates();
            }
            return arrayOfCertificate;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toMD5(byte[] toDigest) {
        MessageDigest digest = null;
        String localBigInteger = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(toDigest);
            byte[] a = digest.digest();
            // Signum 1 makes the digest unsigned, but toString(16) drops leading zeros. A digest
            // whose first byte is 0x0A therefore gives 31 hex digits instead of 32.
            localBigInteger = new BigInteger(1, a).toString(16);
            return localBigInteger;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
