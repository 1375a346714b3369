/*
 * Sends HTTP GET and POST requests, either blocking through HttpURLConnection and returning the
 * response body stream only for a 200 code, or asynchronously through a shared static client that
 * reports to an IResponseCallListener. The blocking requests store their connection in the
 * instance field httpurlconnection, which closeInputStream later disconnects, so an instance
 * handles one request at a time. The blocking POST first checks the network through the context,
 * tells the NetStateListener when there is none, and on mobile networks picks up the system HTTP
 * proxy into mProxy. Most failures are printed and yield a null result rather than an exception.
 */
package com.pelmezo.android.stb.util.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.phone.Network;
import com.pelmezo.android.stb.util.string.StringUtil;
import com.pelmezo.ktv.HttpCallback;
import com.pelmezo.ktv.HttpRequestBody;
import com.pelmezo.ktv.ClientResponse;
import com.pelmezo.ktv.HttpMediaType;
import com.pelmezo.ktv.HttpClient;
import com.pelmezo.ktv.HttpRequest;
import com.pelmezo.ktv.ClientRequest;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Http请求支持类
 */
public class HttpManager {
	public static final String	REQUEST_MEEHOD_GET				= "GET";
	public static final String	REQUEST_MEEHOD_POST				= "POST";
	/**
	 * Both defaults are in milliseconds, since they go straight to setConnectTimeout and
	 * setReadTimeout; doGet and doPost use them in place of any negative timeout, so 30000 means
	 * 30 seconds, while zero is passed through unchanged.
	 */
	public static final int		defaultConnectTimeou			= 30000;
	public static final int		defaultReadTimeout				= 30000;
	public static final String	TAG								= "HttpManager";
	public static final String	Encoding_UTF8					= "utf-8";
	// 使用的URLConnectiond对象
	public HttpURLConnection	httpurlconnection				= null;
	// Context
	public Context				mContext;

	/**
	 * Shared by every instance and created lazily on the first static doPost call, so all
	 * asynchronous posts reuse one client.
	 */
	public static HttpClient	okHttpClient;

	// 网络状态监听器，默认为空
	public NetStateListener		netStateListener				= null;
	/**
	 * Set only by detectProxy, when the active network is mobile and the system reports a proxy
	 * host; nothing here resets it, so once set it stays in use for later requests on this
	 * instance.
	 */
	public Proxy				mProxy							= null;

	/**
	 * <p>
	 * 方法说明：执行Get请求
	 * </p>
	 * 
	 * @param url
	 *            需要请求的接口地址
	 * @param connectTimeout
	 *            链接超时时长
	 * @param readTimeout
	 *            读取超时
	 * @param httpParams
	 *            请求参数
	 * @return 获取到服务器返回的数据
	 */
	public InputStream doGet(String url, String httpParams, int connectTimeout, int readTimeout, Bundle args) {
		InputStream is = null; // 返回流
		int code;
		if (connectTimeout < 0) {
			connectTimeout = defaultConnectTimeou;
		}
		if (readTimeout < 0) {
			readTimeout = defaultReadTimeout;
		}
		if (StringUtil.isNotNull(httpParams)) {
			url += "&" + httpParams;
		}
		URL httpUrl = null;
		// A malformed URL leaves httpUrl null; the openConnection call below then throws, the
		// general Exception handler catches it, and null is returned.
		try {
			httpUrl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			// 获得HttpURLConnection 对象
			httpurlconnection = (HttpURLConnection) httpUrl.openConnection();
			// 设置链接超时
			httpurlconnection.setConnectTimeout(connectTimeout);
			// 设置读取数据超时
			httpurlconnection.setReadTimeout(readTimeout);
			// 设置请求方式
			httpurlconnection.setRequestMethod(REQUEST_MEEHOD_GET);
			// 连接
			httpurlconnection.connect();
			// 获得返回码
			code = -1;
			// An EOFException while reading the status line leaves code at -1, so the request
			// counts as failed instead of reaching the outer handlers.
			try {
				code = httpurlconnection.getResponseCode();
			} catch (EOFException eofex) {
				// 读取返回码失败时保持为-1
			}
			Logger.debug(TAG, "code IS :" + code);
			// Any code other than 200 returns null, with the connection still held in the field
			// for closeInputStream.
			if (code == HttpURLConnection.HTTP_OK) {
				// 获得网络连接中的输入流
				is = httpurlconnection.getInputStream();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return is;
	}

	/**
	 * 利用LinkedHashMap保存get参数,拼接URL
	 */
	public static String attachHttpGetParams(String httpUrl, LinkedHashMap<String, String> linkedHashMap) {
		Iterator<String> kiterator = linkedHashMap.keySet().iterator();
		Iterator<String> vIterator = linkedHashMap.values().iterator();
		StringBuffer httpParams = new StringBuffer();
		httpParams.append("?");

		int tempsize = linkedHashMap.size();
		for (int i = 0; i < tempsize; i++) {
			String key = kiterator.next();
			String value = vIterator.next();
			httpParams.append(key + "=" + value);

			if (i != tempsize - 1) {
				httpParams.append("&");
			}
		}
		return httpUrl + httpParams.toString();
	}

	/**
	 * Closes the response stream and then disconnects whatever connection the field holds now, so
	 * it belongs right after reading the result of this instance's last request.
	 */
	public void closeInputStream(InputStream is) {
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (httpurlconnection != null) {
			httpurlconnection.disconnect();
		}
	}

	/**
	 * 
	 * <p>
	 * 方法说明：联网请求方式：执行Post请求
	 * </p>
	 * 
	 * @param url
	 *            URL
	 * @param httpParams
	 *            请求参数列表
	 * @return 返回InputStream 根据需要做相应处理
	 */
	public InputStream doPost(String url, String httpParams, int connectTimeout, int readTimeout, Bundle args) {
		InputStream is = null;
		if (connectTimeout < 0) {
			connectTimeout = defaultConnectTimeou;
		}
		if (readTimeout < 0) {
			readTimeout = defaultReadTimeout;
		}

		// This connection only acts as a gate: it is null when there is no network (after
		// notifying the listener) or the URL cannot be opened, and getting it also runs
		// detectProxy, whose mProxy the replacement connection below uses.
		httpurlconnection = getUrlByNetWorkState(url);
		if (httpurlconnection == null) {
			return is;
		}

		try {
			int code;
			// The body is sent as UTF-8 bytes, and its byte length, not the character count, goes
			// into Content-length.
			byte[] entity = httpParams.getBytes(Encoding_UTF8);
			// 替换httpUrl
			httpurlconnection = (HttpURLConnection) (mProxy != null ? new URL(url).openConnection(mProxy) : new URL(url).openConnection());
			// 设置链接超时
			httpurlconnection.setConnectTimeout(connectTimeout);
			// 设置读取数据超时
			httpurlconnection.setReadTimeout(readTimeout);
			// 设置是否输入和输出,此处我们要输入输出所以都设置true
			httpurlconnection.setDoInput(true);
			httpurlconnection.setDoOutput(true);
			// 忽略缓存
			httpurlconnection.setUseCaches(false);
			// 设置请求方式
			httpurlconnection.setRequestMethod(REQUEST_MEEHOD_POST);
			// 设置请求长度
			httpurlconnection.setRequestProperty("Content-length", "" + entity.length);
			// 设置内容类型
			httpurlconnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// 设置传输方式
			httpurlconnection.setRequestProperty("Connection", "Keep-Alive");
			// 连接
			httpurlconnection.connect();
			// 获得向服务器传送参数的流，传送数据给服务器
			OutputStream os = httpurlconnection.getOutputStream();
			// 写入参数内容
			os.write(entity);
			// 输出流刷新推送
			os.flush();
			// 关闭输出流
			os.close();
			// 获得返回码
			code = httpurlconnection.getResponseCode();
			Logger.debug(TAG, "code IS :" + code);
			if (code == HttpURLConnection.HTTP_OK) {
				// 通过连接获得输入流
				is = httpurlconnection.getInputStream();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return is;
	}

	/**
	 * 
	 * <p>
	 * 方法说明：将字符串写入到输出流</br>
	 * 例如http请求 read(is);
	 * </p>
	 * 
	 * @return byte[] 将字符串写入到输出流后的字符流
	 */
	public static byte[] writeString(String outstring) {
		byte[] entity = null;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(out);
			// writeUTF adds a two-byte length prefix and uses Java's modified UTF-8, so 'ab'
			// becomes 4 bytes; text whose encoding exceeds 65535 bytes throws, and the catch turns
			// that into a null result.
			dos.writeUTF(outstring);
			dos.flush();
			dos.close();
			entity = out.toByteArray();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return entity;
	}

	private void detectProxy() {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();

		// 移动网络下检测是否使用代理
		if ((ni != null) && ni.isAvailable() && (ni.getType() == ConnectivityManager.TYPE_MOBILE)) {
			String proxyHost = android.net.Proxy.getDefaultHost();
			int proxyPort = android.net.Proxy.getDefaultPort();
			if (proxyHost != null) {// 表示使用代理模式接入网络
				InetSocketAddress addr = new InetSocketAddress(proxyHost, proxyPort);
				mProxy = new Proxy(Proxy.Type.HTTP, addr);
			}

		}
	}

	private HttpURLConnection getUrlByNetWorkState(String httpUrl) {
		HttpURLConnection httpurlconnection = null;
		// When the context reports no usable network, the listener, if set, is told to show its
		// message and null is returned without opening anything.
		boolean netState = Network.isNetworkEnable(mContext);
		if (!netState) {// 无网络
			if (netStateListener != null) {
				netStateListener.showNoNetToast();
			}

			return httpurlconnection;

		} else {
			detectProxy();
			URL url = null;
			try {
				url = new URL(httpUrl);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			if (mProxy != null) {
				try {
					httpurlconnection = (HttpURLConnection) (url.openConnection(mProxy));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					httpurlconnection = (HttpURLConnection) (url.openConnection());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return httpurlconnection;
	}

	/**
	 * 获取服务端文件大小
	 */
	public int getServerFileLength(String httpUrl) {
		int length = 0;
		httpurlconnection = null;
		try {
			URL url = new URL(httpUrl);
			httpurlconnection = (HttpURLConnection) url.openConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (httpurlconnection != null) {
			try {
				httpurlconnection.setRequestMethod(REQUEST_MEEHOD_GET);
			} catch (ProtocolException e) {
				e.printStackTrace();
			}
			httpurlconnection.setConnectTimeout(500);
			httpurlconnection.setRequestProperty(
					"User-Agent",
					"Mozilla/4.0 (compayible; MSIE8.0; Windows NT 5.1; Trient/4.0; .NET CLR 2.0.50727)");
			// getContentLength connects implicitly with the 500 ms connect timeout and reads the
			// headers, giving -1 when the server sends no length; 0 comes back only when no
			// connection could be created.
			length = httpurlconnection.getContentLength();

		}
		return length;
	}

	/**
	 * 
	 * <p>
	 * 方法说明：设置网络状态监听器
	 * </p>
	 * 
	 * @param netStateListener
	 *            网络状态监听器
	 */
	public void setNetStateListener(NetStateListener netStateListener) {
		this.netStateListener = netStateListener;
	}

	/**
	 * <p>
	 * 方法说明：网络状态监听器
	 * </p>
	 */
	public interface NetStateListener {
		/**
		 * 显示网络连接失败的toast
		 */
		void showNoNetToast();
	}

	public HttpManager() {
	}

	public HttpManager(Context context) {
		super();
		mContext = context;
	}

	/**
	 * Fetches with GET and the 30-second defaults, then converts the returned stream, which is
	 * null on a non-200 response or an error.
	 */
	public static String getStringByUrl(String httpUrl, Context context) {
		HttpManager httpManager = new HttpManager(context);
		String result = "";
		InputStream in = httpManager.doGet(httpUrl, null, HttpManager.defaultConnectTimeou,
				HttpManager.defaultReadTimeout, null);
		result = StringUtil.convertStreamToString(in);
		return result;
	}

	public static void doPost(final String url, final String params, final IResponseCallListener listener) {
		if (okHttpClient == null) {
			okHttpClient = new HttpClient();
		}
		// 使用POST提交
		HttpMediaType JSON = HttpMediaType.of("text/plain");
		// A null params posts an empty body, sent as text/plain.
		String content = params == null ? "" : params;
		ClientRequest.RequestBuilder builder = new ClientRequest.RequestBuilder();
		builder.url(url);
		builder.post(HttpRequestBody.create(JSON, content));
		final ClientRequest request = builder.build();
		// Failures are logged with the url and params, and the listener gets the request built
		// here rather than the call object; responses go to the listener unchanged.
		okHttpClient.newCall(request).enqueue(new HttpCallback() {
			@Override
			public void onFailure(HttpRequest call, IOException e) {
				Logger.debug(TAG, "doPost onFailure url = " + url + " ,params = " + params);
				if (listener != null) {
					listener.onFailure(request, e);
				}
			}

			@Override
			public void onResponse(HttpRequest call, ClientResponse response) throws IOException {
				if (listener != null) {
					listener.onResponse(response);
				}
			}
		});
	}

	/**
	 * Callback for the static doPost; a null listener is allowed and then nothing is reported.
	 */
	public static interface IResponseCallListener {
		void onFailure(ClientRequest request, IOException e);

		void onResponse(ClientResponse response) throws IOException;
	}

}
