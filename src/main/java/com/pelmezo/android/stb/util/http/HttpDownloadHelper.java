/*
 * Wraps a Retrofit client, built on an OkHttp client builder with RxJava2 call adapters and a
 * Jackson converter, to download remote files to local storage, read remote bodies as text and
 * look up file sizes. Every constructor ends in initRetrofit, which fills the retrofit,
 * commonHttpService and, when an interface class is given, service fields that all later calls
 * rely on. Downloads flow as a stream of URLs, each mapped by downloadFile to a request whose body
 * write2File copies to disk, yielding a pair of URL and saved path. Callers get results either as
 * returned Observables or, for the callback overloads, as one map of URL to path once the whole
 * list completes.
 */
package com.pelmezo.android.stb.util.http;

import android.text.TextUtils;

import com.pelmezo.android.stb.util.interfaces.DataCallback;
import com.pelmezo.android.stb.util.log.Logger;
import com.pelmezo.android.stb.util.model.CommonHttpService;
import com.pelmezo.android.stb.util.model.KeyValuePair;
import com.pelmezo.android.stb.util.string.StringUtil;
import io.reactivex.disposables.Disposable;
import com.pelmezo.ktv.Function;
import com.pelmezo.ktv.HttpUrl;
import com.pelmezo.ktv.Interceptor;
import com.fasterxml.jackson.databind.ObjectMapper;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import com.pelmezo.ktv.OkHttpClient;
import com.pelmezo.ktv.Request;
import okhttp3.ResponseBody;
import com.pelmezo.ktv.Schedulers;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * T is the caller's Retrofit interface type; service holds its generated implementation, or stays
 * null when no interface class was passed.
 */
public class HttpDownloadHelper<T> {

	public static final String TAG = HttpDownloadHelper.class.getSimpleName();
	public static final String DEFAULT_BASEURL = "http://www.baidu.com";
	public Retrofit retrofit;
	public T service = null;
	/**
	 * Handed to the Jackson converter in initRetrofit, which parses response bodies with it.
	 */
	public ObjectMapper objectMapper = new ObjectMapper();

	/**
	 * Created by every initRetrofit path; all download and file-length methods send their requests
	 * through it.
	 */
	public CommonHttpService commonHttpService;

	/**
	 * With no base URL, initRetrofit falls back to its fixed default, and the client gets no
	 * common query parameters.
	 */
	public HttpDownloadHelper() {
		initRetrofit(null);
	}

	public HttpDownloadHelper(String baseUrl) {
		initRetrofit(baseUrl);
	}

	public HttpDownloadHelper(String baseUrl, Class<T> service) {
		initRetrofit(baseUrl, service);
	}

	/**
	 * Every request from this helper, including those of the service interface, gets each paramMap
	 * entry appended as a query parameter.
	 */
	public HttpDownloadHelper(String baseUrl, Class<T> service, HashMap<String, String> paramMap) {
		initRetrofit(baseUrl, service, addCommonParameter(paramMap));
	}

	/**
	 * Unlike the String constructors, the int-based ones start from a bare client builder, so no
	 * common query parameters are added; timeout values are in seconds.
	 */
	public HttpDownloadHelper(int connectTimeout) {
		OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
		setConnectTimeout(httpClientBuilder, connectTimeout);
		initRetrofit(null, null, httpClientBuilder);
	}

	public HttpDownloadHelper(int connectTimeout, int readTimeout) {
		OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
		httpClientBuilder.d(connectTimeout, TimeUnit.SECONDS);
		httpClientBuilder.O(readTimeout, TimeUnit.SECONDS);
		initRetrofit(null, null, httpClientBuilder);
	}

	public HttpDownloadHelper(String baseUrl, int connectTimeout) {
		OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
		setConnectTimeout(httpClientBuilder, connectTimeout);
		initRetrofit(baseUrl, null, httpClientBuilder);
	}

	public HttpDownloadHelper(String baseUrl, int connectTimeout, int readTimeout) {
		OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
		httpClientBuilder.d(connectTimeout, TimeUnit.SECONDS);
		httpClientBuilder.O(readTimeout, TimeUnit.SECONDS);
		initRetrofit(baseUrl, null, httpClientBuilder);
	}


	/**
	 * Results arrive once, in the callback, as a map from each saved URL to its local path.
	 */
	public void download(List<String> downloadlist, final String parentPath, DataCallback<HashMap<String, String>> callback) {
		download(createDownloadObservable(downloadlist), parentPath, callback);
	}

	public void download(String downloadlist[], final String parentPath, DataCallback<HashMap<String, String>> callback) {
		download(createDownloadObservable(downloadlist), parentPath, callback);
	}

	/**
	 * A null or empty URL short-circuits to an Observable of the empty string with no request;
	 * otherwise the whole body is read into memory as text on the io scheduler.
	 */
	public Observable<String> downloadAsString(String url) {
		if (TextUtils.isEmpty(url))
			return Observable.just("");

		return commonHttpService.downloadFileRx(url).subscribeOn(Schedulers.io())
				.map(new Function<ResponseBody, String>() {
					@Override
					public String apply(ResponseBody responseBody) throws Exception {
						if (responseBody == null)
							return "";

						return responseBody.string();
					}
				});
	}

	public CommonHttpService getCommonHttpService () {
		return commonHttpService;
	}

	public T getService() {
		return service;
	}

	/**
	 * Emits one pair whose key is the input and whose value is the size in bytes, or -1 when the
	 * size can't be found. A value starting with "/" is taken as a local path and measured from
	 * disk with no request, e.g. a 2048-byte "/sdcard/a.mp4" yields ("/sdcard/a.mp4", 2048).
	 */
	public Observable<KeyValuePair<String, Long>> getFileLength(String url) {
		final KeyValuePair pair = new KeyValuePair<String, Long>(url, -1L);

		if (url.startsWith("/")) {
			return Observable.just(url).map(new Function<String, KeyValuePair<String, Long>>() {
				@Override
				public KeyValuePair<String, Long> apply(String filePath) throws Exception {
					File file = new File(filePath);
					if (file.exists())
						pair.setValue(file.length());

					return pair;
				}
			});
		}

		return commonHttpService.getFileLengthRx(url)
				.map(new Function<Response<Void>, KeyValuePair<String, Long>>() {
					@Override
					public KeyValuePair<String, Long> apply(@NonNull Response<Void> response) {
						// Any status other than 200, or a missing Content-Length header, leaves
						// the value at -1.
						if (response == null || response.code() != 200) {
							return pair;
						}

						String contentLength = response.headers().get("Content-Length");
						if (TextUtils.isEmpty(contentLength))
							return pair;
						Logger.debug("contentLength:" + contentLength);
						// A non-numeric header throws NumberFormatException here, which the map
						// operator turns into onError on the returned Observable.
						long fileLength = Long.parseLong(contentLength);
						pair.setValue(fileLength);
						return pair;
					}
				});
	}

	/**
	 * Emits the elements in order and then completes, synchronously on the subscribing thread; an
	 * empty array completes at once.
	 */
	private Observable<String> createDownloadObservable(String downloadList[]) {
		return Observable.create(new ObservableOnSubscribe<String>() {
			@Override
			public void subscribe(@NonNull ObservableEmitter<String> emitter) {
				for (int i = 0; i < downloadList.length; i++) {
					emitter.onNext(downloadList[i]);
				}
				emitter.onComplete();
			}
		});
	}

	private Observable<String> createDownloadObservable(final List<String> downloadList) {
		return Observable.create(new ObservableOnSubscribe<String>() {
			@Override
			public void subscribe(@NonNull ObservableEmitter<String> emitter) {
				for (int i = 0; i < downloadList.size(); i++) {
					emitter.onNext(downloadList.get(i));
				}
				emitter.onComplete();
			}
		});
	}

	/**
	 * flatMap turns each URL into its own download, so downloads may overlap and results arrive in
	 * any order; filePaths is guarded by synchronized blocks because the flatMap function and
	 * onNext both use it from io threads.
	 */
	private void download(Observable<String> downloadObservable, final String parentPath, DataCallback<HashMap<String, String>> callback) {
		Logger.debug(TAG, "download list parentPath:" + parentPath);
		final HashMap<String, String> filePaths = new HashMap<>();
		downloadObservable.flatMap(new Function<String, ObservableSource<KeyValuePair<String, String>>>() {
			@Override
			public ObservableSource<KeyValuePair<String, String>> apply(@NonNull String url) {
				// Already downloaded urls yield an empty pair
				synchronized (filePaths) {
					// A URL already recorded in filePaths becomes a pair with no key, which onNext
					// drops, so a URL repeated after its first copy was saved is not fetched
					// again.
					if (filePaths.get(url) != null)
						return downloadFile((String) null, (String) null);
				}

				return downloadFile(parentPath, url);
			}
		}).subscribeOn(Schedulers.io())
				.subscribe(new Observer<KeyValuePair<String, String>>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {

					}

					@Override
					public void onNext(@NonNull KeyValuePair<String, String> value) {
						String url = value.getKey();
						String path = value.getValue();
						// Pairs for failed downloads carry no path and are not recorded, so the
						// callback map lists only files actually written.
						if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path))
							return;
						synchronized (filePaths) {
							filePaths.put(url, path);
						}
						Logger.info(TAG, "onNext url:" + url + ", path : " + path);
					}

					@Override
					public void onError(Throwable e) {
						// An error ends the whole stream: remaining downloads are dropped and
						// onComplete, and with it the callback, never runs.
						Logger.info(TAG, "onError " + e.toString());
						e.printStackTrace();
					}

					@Override
					public void onComplete() {
						if (callback != null) {
							callback.onDataCallBack(filePaths);
						}
					}
				});
	}

	/**
	 * Variant the caller subscribes to: no duplicate filtering and no aggregation; each URL yields
	 * one pair, with a null value when the body is null or the write fails.
	 */
	public Observable<KeyValuePair<String, String>> download(List<String> downloadList, final String parentPath) {
		Logger.debug(TAG, "download list parentPath:" + parentPath);
		return createDownloadObservable(downloadList).flatMap(new Function<String, ObservableSource<KeyValuePair<String, String>>>() {
			@Override
			public ObservableSource<KeyValuePair<String, String>> apply(@NonNull String url) {
				return downloadFile(parentPath, url);
			}
		}).subscribeOn(Schedulers.io());
	}

	/**
	 * The target file is parentPath plus the name StringUtil.getUrlFileName returns for the URL;
	 * e.g. parentPath "/data/img" and name "a.png" give the value "/data/img/a.png". A null
	 * parentPath or URL emits the key-only pair at once with no request. An existing file of that
	 * name is overwritten, since FileOutputStream opens it without append.
	 */
	public Observable<KeyValuePair<String, String>> downloadFile(String parentPath, String downloadUrl) {
		final String fileName = StringUtil.getUrlFileName(downloadUrl);
		final KeyValuePair pair = new KeyValuePair<String, String>();
		pair.setKey(downloadUrl);

		if (parentPath == null|| downloadUrl == null)
			return Observable.just(pair);

		return commonHttpService.downloadFileRx(downloadUrl)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.map(new Function<ResponseBody, KeyValuePair<String, String>>() {
					@Override
					public KeyValuePair apply(@NonNull ResponseBody responseBody) {
						if (responseBody == null)
							return pair;

						File parentDir = new File(parentPath);
						// Missing directories are created on demand; the mkdirs result is not
						// checked, so a failure here surfaces as a write2File failure.
						if (!parentDir.exists())
							parentDir.mkdirs();

						if (!write2File(responseBody, new File(parentDir,
								fileName))) {
							return pair;
						}
						pair.setValue(parentPath + "/" + fileName);

						return pair;
					}
				});
	}

	/**
	 * Writes to exactly the given file; key and value are set only after a successful write, so a
	 * failed download emits a pair with both unset.
	 */
	public Observable<KeyValuePair<String, String>> downloadFile(File file, String downloadUrl) {
		final KeyValuePair pair = new KeyValuePair<String, String>();
		if (downloadUrl == null)
			return Observable.just(pair);

		return commonHttpService.downloadFileRx(downloadUrl)
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.map(new Function<ResponseBody, KeyValuePair<String, String>>() {
					@Override
					public KeyValuePair apply(@NonNull ResponseBody responseBody) throws Exception {
						if (responseBody == null)
							return pair;

						File parentDir = file.getParentFile();
						if (!parentDir.exists())
							parentDir.mkdirs();

						if (!write2File(responseBody, file)) {
							return pair;
						}
						pair.setKey(downloadUrl);
						pair.setValue(file.getAbsolutePath());

						return pair;
					}
				});
	}


	private void initRetrofit(String baseUrl) {
		initRetrofit(baseUrl, null, addCommonParameter(null));
	}

	private void initRetrofit(String baseUrl, Class<T> service) {
		initRetrofit(baseUrl, service, addCommonParameter(null));
	}

	/**
	 * Every call creates its own three-thread pool used as Retrofit's callback executor, and a
	 * null base URL falls back to a fixed address. The built client carries the builder's settings
	 * and interceptors into both the optional service and commonHttpService.
	 */
	private void initRetrofit(String baseUrl, Class<T> service, OkHttpClient.Builder httpClientBuilder) {
		if (baseUrl == null)
			baseUrl = "http://coupon.stage.example/";
		final ExecutorService PROCESSOR_THREAD_POOL = Executors.newFixedThreadPool(3);

		retrofit = new Retrofit.Builder()
				.baseUrl(baseUrl)
				.client(httpClientBuilder.buildOkHttpClient())
				.addConverterFactory(JacksonConverterFactory.create(objectMapper))
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.callbackExecutor(PROCESSOR_THREAD_POOL)
				.build();
		if (service != null)
			this.service = retrofit.create(service);

		commonHttpService = retrofit.create(CommonHttpService.class);
	}

	/**
	 * A null builder is ignored; otherwise the value is passed on with TimeUnit.SECONDS.
	 */
	private void setConnectTimeout(OkHttpClient.Builder httpClientBuilder, int connectTimeout) {
		if (httpClientBuilder == null)
			return;
		httpClientBuilder.d(connectTimeout, TimeUnit.SECONDS);
	}

	/**
	 * Returns a fresh builder; with a null map it is left as is, otherwise it gets an interceptor
	 * that rewrites the URL of each outgoing request.
	 */
	public static OkHttpClient.Builder addCommonParameter(final HashMap<String, String> paramMap) {
		OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
		if (paramMap == null)
			return httpClientBuilder;

		httpClientBuilder.a(new Interceptor() {
			@Override
			public com.pelmezo.ktv.Response intercept(Chain chain) throws IOException {
				Request originalRequest = chain.request();
				originalRequest.method();
				originalRequest.headers();
				HttpUrl.Builder builder = originalRequest.url().newBuilder();
				// Entries are appended after existing query parameters, e.g. the map {"id":"7"}
				// turns /list?p=1 into /list?p=1&id=7; a name already present is added again, not
				// replaced.
				for (Map.Entry<String, String> entry : paramMap.entrySet()) {
					builder.addQueryParameter(entry.getKey(), entry.getValue());
				}
				HttpUrl newUrl = builder.build();
				Request.Builder requestBuilder = originalRequest.newBuilder();
				requestBuilder.url(newUrl);
				Request newRequest = requestBuilder.build();
				return chain.proceed(newRequest);
			}
		});


		return httpClientBuilder;
	}

	/**
	 * Copies the body stream to destinationFile in 1024-byte chunks and returns true only once the
	 * stream reaches its end. Null arguments return false without touching any file. On an I/O
	 * failure, including a destination that can't be opened, the partly written file is deleted
	 * and false is returned.
	 */
	public static boolean write2File(ResponseBody body, File destinationFile) {
		if (body == null) {
			Logger.error(TAG, "write2File responseBody is null");
			return false;
		}

		if (destinationFile == null) {
			Logger.error(TAG, "write2File file is null");
			return false;
		}

		InputStream inputStream = null;
		OutputStream outputStream = null;
		try {
			byte[] fileReader = new byte[1024];
			long fileSizeDownloaded = 0;

			inputStream = body.byteStream();
			body.contentLength();
			outputStream = new FileOutputStream(destinationFile);

			while (true) {
				int read = inputStream.read(fileReader);

				if (read == -1) {
					break;
				}

				outputStream.write(fileReader, 0, read);

				fileSizeDownloaded += read;

			}

			Logger.debug("current length:" + fileSizeDownloaded);

			return true;

		} catch (FileNotFoundException e) {
			if (destinationFile != null) {
				destinationFile.delete();
			}
			e.printStackTrace();
			Logger.error("file not found!");
			return false;
		} catch (IOException e) {
			if (destinationFile != null) {
				destinationFile.delete();
			}
			e.printStackTrace();
			Logger.error("io exception!");
			return false;
		} finally {
			// Both streams are closed on every path, the output first; close failures are only
			// printed and don't change the return value.
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
