/*
 * Fetches a log-upload URL and always answers with a string: the response body, or a small JSON
 * object built locally. A null or empty URL gets a default configuration with errCode 200. A URL
 * without the expected prefix gets errCode 100 without any network access. Otherwise the body is
 * read as UTF-8, and the finally block closes the resources and chooses between the body and an
 * errCode 100 error object.
 */
package com.pelmezo.dotupapp;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest {
    public static String httpRequestUrl(String url) {
        if (url == null || url.equals(""))
        {
            // Local default settings returned without any request; the values are fixed here, not
            // fetched.
            JSONObject json = new JSONObject();
            try {
                json.put("errCode",200);
                json.put("DotDbMaxCnt",10000);
                json.put("DotCacheFlushCnt",1);
                json.put("DotCacheFlushPeriod",5);
                json.put("UploadPeriod",120);
                json.put("UploadMaxCnt",1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String jsonString = json.toString();
            Log.d(TAG,"jsonString:" + jsonString);
            return jsonString;
        }

        // Only URLs starting with this exact prefix reach the network; anything else, such as an
        // http URL, gets the format error below.
        if (!url.startsWith("https://upload-log.example")) {
            JSONObject json = new JSONObject();

            try {
                json.put("errCode", 100);
                json.put("errMsg", "data format error");
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }

            return json.toString();
        }

        HttpURLConnection conn = null;
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader buffr = null;
        String response = null;
        try {
            URL httpUrl = new URL(url);
            conn = (HttpURLConnection) httpUrl.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(false);
            conn.setConnectTimeout(40000);
            conn.setReadTimeout(40000);
            conn.setUseCaches(false);
            // 读取数据
            is = conn.getInputStream();
            isr = new InputStreamReader(is, "UTF-8");
            buffr = new BufferedReader(isr);
            StringBuffer buffer = new StringBuffer();
            String line;
            // readLine drops line terminators, so a body of "a\nb" comes back as "ab".
            while ((line = buffr.readLine()) != null) {
                buffer.append(line);
            }
            buffr.close();
            isr.close();
            is.close();
            Log.e("MAIN", buffer.toString());
            response = buffer.toString();
            return response;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            try {
                if (buffr != null) {
                    buffr.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (is != null) {
                    is.close();
                }
                // a successful read must not be replaced by the error result
                if (response != null) {
                    return response;
                }
                // Reached when a MalformedURLException or IOException left response null; this
                // return from finally replaces the null that would otherwise follow.
                JSONObject json = new JSONObject();
                json.put("errCode", 100);
                json.put("errMsg", "data url format error");
                return json.toString();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached only when closing a stream or building the error JSON in the finally block
        // throws.
        return null;

    }

    public static final String TAG = "com.pelmezo.dotupapp";
}
