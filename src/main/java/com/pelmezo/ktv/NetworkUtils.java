/*
 * Helpers for network state and device identity. The shared instance supplies as its name the hex
 * MAC of the first non-loopback interface that has a hardware address. Static methods classify the
 * active connection, probe a URL for its content length and check connectivity through the
 * application context. Failures in the MAC and URL lookups are logged and give an empty string or
 * a length of 0.
 */
package com.pelmezo.ktv;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;

public class NetworkUtils implements TextSource {

  public static final NetworkUtils INSTANCE = new NetworkUtils();

  public static NetworkUtils getInstance() {
    return INSTANCE;
  }

  /**
   * The MAC address of the first network interface that has one (12 hex digits), or "".
   */
  @Override
  public String getName() {
    try {
      // Interfaces are visited in the order the platform lists them, and the first non-loopback
      // one with a non-empty address wins.
      for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
        byte[] mac = ni.getHardwareAddress();
        if (mac != null && mac.length > 0 && !ni.isLoopback()) {
          StringBuilder sb = new StringBuilder();
          for (byte b : mac) {
            // Each byte, negatives included, becomes two lowercase hex digits, so a six-byte
            // address yields 12 characters.
            sb.append(String.format("%02x", b));
          }
          return sb.toString();
        }
      }
    } catch (Exception e) {
      KtvLog.warn("NetworkUtils", "no MAC address: " + e);
    }
    return "";
  }

  /**
   * @Description:获取当前网络类型
   * 返回值：0 无网络，1 WiFi，2 2G，3 3G，4 4G，5 5G
   **/
  public static int getNetworkType(Context context) {
    // Stays 0 when there is no active network, and also when the connection type or mobile subtype
    // matches none of the cases below.
    int netType = 0;
    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    if (networkInfo == null) {
      return netType;
    }
    int nType = networkInfo.getType();
    if (nType == ConnectivityManager.TYPE_MOBILE) {
      int cnType = networkInfo.getSubtype();
      TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      // Subtype 20 gives 5, and subtype 13 gives 4 only when not roaming; a roaming subtype 13
      // matches no later branch and gives 0.
      if (cnType == 20) {
        netType = 5;
      } else if (cnType == 13 && !telephonyManager.isNetworkRoaming()) {
        netType = 4;
      } else if (cnType == TelephonyManager.NETWORK_TYPE_UMTS || cnType == TelephonyManager.NETWORK_TYPE_HSDPA
          || (cnType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !telephonyManager.isNetworkRoaming())) {
        // UMTS and HSDPA count as 3 even while roaming, but EVDO_0 counts only when not roaming.
        netType = 3;
      } else if ((cnType == TelephonyManager.NETWORK_TYPE_GPRS || cnType == TelephonyManager.NETWORK_TYPE_EDGE)
          || (cnType == TelephonyManager.NETWORK_TYPE_CDMA
          && !telephonyManager.isNetworkRoaming())) {
        netType = 2;
      }
    } else if (nType == ConnectivityManager.TYPE_WIFI) {
      netType = 1;
    }
    return netType;
  }

  /**
   * Sends a GET with a 5-second connect timeout and browser-like headers. It returns the reported
   * Content-Length only for status 200, which is -1 when the server omits it; any other status or
   * an exception gives 0.
   */
  public static long getContentLengthFromUrl(String url) {
    long contentLength = 0;
    HttpURLConnection con = null;
    try {

      con = (HttpURLConnection) new URL(url).openConnection();
      con.setConnectTimeout(5000);
      con.setRequestMethod("GET");
      con.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
      con.setRequestProperty("Accept-Language", "zh-CN");
      con.setRequestProperty("Referer", url);
      con.setRequestProperty("Charset", "UTF-8");
      con.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; .NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
      con.setRequestProperty("Connection", "Keep-Alive");
      con.connect();

      if (con.getResponseCode() == 200) {
        contentLength = con.getContentLength();
      }
    } catch (Exception e) {
      e.printStackTrace();
      KtvLog.log("getContentLengthFromUrl", "获取文件长度异常：" + e.getMessage());
    } finally {
      if (con != null) {
        // Disconnect runs on every path, so the connection is released even when connecting or
        // reading the status throws.
        con.disconnect();
      }
    }

    return contentLength;
  }

  /**
   * @Description:判断当前网络是否已链接
   **/
  public static boolean isNetworkConnected() {
    Context context = AppContext.getContext();
    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
    return networkInfo != null && networkInfo.isConnected();
  }

  /**
   * @Description:判断当前网络是否可用
   */
  public static boolean isNetworkAvailable() {
    Context context = AppContext.getContext();
    ConnectivityManager connectivityManager;
    connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connectivityManager != null) {
      NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
      // Besides isNetworkConnected, it also needs the active network's state to be CONNECTED; a
      // null ConnectivityManager gives false.
      if (isNetworkConnected()) {
        if ((activeNetworkInfo != null) && (activeNetworkInfo.getState() != null) &&
            (activeNetworkInfo.getState()) == NetworkInfo.State.CONNECTED) {
          return true;
        }
      }
    }
    return false;
  }
}
