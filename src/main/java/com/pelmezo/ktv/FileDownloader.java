/*
 * Downloads a URL to a local file over HttpURLConnection with resume support: bytes go into a temp
 * file, which is checked by a checksum verifier and then copied to the target path. A
 * DownloadRequest holds the parameters and hashes the URL without its query plus the target path
 * into a key. A DownloadTask copies those values, runs call() either directly or through its
 * FutureTask, and reports progress and the final result through a Handler on the main looper. The
 * static tasks map is shared by key, and a finish message removes the task's entry. Streams and
 * connections are closed on a shared cached thread pool unless a download completed, and
 * pendingCloses counts those closes.
 */
package com.pelmezo.ktv;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 文件下载器 实现断点续传功能。 下载时暂存本地的临时文件。 添加临时文件校验功能。 使用handler处理回调。
 */
@SuppressWarnings({
	"unused",
	"WeakerAccess",
	"deprecation",
	"UnusedReturnValue"
}) public class FileDownloader {
	// Shared by all tasks; here it closes streams and connections off the calling thread.
	public static final ExecutorService executor;
	// Incremented when an asynchronous close is queued and decremented after it has run, so it
	// shows how many are still pending.
	public static final AtomicInteger pendingCloses = new AtomicInteger();
	// handleMessage removes entries while synchronized on this map, so any other access needs the
	// same lock to stay consistent.
	public static final Map<String, DownloadTask> tasks = new HashMap<>();

	public static void closeStream(Closeable closeable) {
		closeQuietly(closeable);
	}

	static {
		// Threads are named file-downloader# plus a counter starting at 0, e.g. file-downloader#0,
		// then file-downloader#1.
		executor = Executors.newCachedThreadPool(new ThreadFactory() {
			public final AtomicInteger counter = new AtomicInteger();

			@Override public Thread newThread(@NonNull Runnable r) {
				return new Thread(r, "file-downloader#" + counter.getAndIncrement());
			}
		});
	}

	public static AtomicInteger getPendingCloses() {
		return pendingCloses;
	}


	public static void releaseResources(InputStream input, HttpURLConnection conn) {
		releaseResourcesAsync(input, conn);
	}

	/**
	 * 返回任务队列 * * @return 返回任务队列
	 */
	public static Map<String, DownloadTask> getTasks() {
		return tasks;
	}

	/**
	 * 异步释放资源 * * @param input 文件输入流 * @param conn HttpUrlConnection连接
	 */
	public static void releaseResourcesAsync(final InputStream input, final HttpURLConnection conn) {
		// With nothing to close, the counter is left alone and no job is queued.
		if (input == null && conn == null) {
			return;
		}
		// The counter is raised before submitting, so it also counts jobs still waiting in the
		// queue.
		KtvLog.warn("FileDownloader", "异步关闭连接[新增], 当前进行: " + pendingCloses.incrementAndGet());

		executor.submit(new Runnable() {
			@Override public void run() {
				FileDownloader.closeStream(input);
				if (conn != null) {
					conn.disconnect();
				}

				KtvLog.info("FileDownloader", "异步关闭连接[完成]，当前剩余: " + getPendingCloses().decrementAndGet());

			}
		});
	}


	// An IOException from close is printed and swallowed, so callers in finally blocks never see
	// it.
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// One download attempt built from a DownloadRequest; call() does the work on whatever thread
	// runs it, while handleMessage runs on the main thread and passes progress and the result to
	// the listeners.
	public static class DownloadTask implements Callable<Boolean>, Handler.Callback {
		public final String url;
		public final String key;
		public final String tempPath;
		public final String targetPath;
		public final String checksum;
		public final boolean overwrite;

		/**
		 * onComplete is called on the download thread; the other callbacks come through the
		 * main-thread handler.
		 */
		public final List<DownloadListener2> listeners = new ArrayList<>();
		public final FileChecksumVerifier checker;
		public final FutureTask<Boolean> future;
		public final Handler handler;
		/**
		 * Set by cancel() on another thread and read in the copy loop and before the final copy;
		 * volatile so the download thread sees it.
		 */
		public volatile boolean canceled;

		/**
		 * 构造函数 * @param request 下载请求
		 */
		public DownloadTask(DownloadRequest request) {
			this(request, false);
		}

		/**
		 * 构造函数 * @param request 下载请求 * @param sync 同步下载，默认异步
		 */
		@SuppressWarnings("Convert2MethodRef") public DownloadTask(DownloadRequest request, boolean sync) {
			// This task is the handler's callback on the main looper, so listener progress and
			// result callbacks run on the main thread whichever thread calls call().
			handler = new Handler(Looper.getMainLooper(), this);
			key = DownloadRequest.getKey(request);
			url = DownloadRequest.getUrl(request);
			tempPath = DownloadRequest.getTempPath(request);
			targetPath = DownloadRequest.getTargetPath(request);
			checksum = DownloadRequest.getChecksum(request);
			overwrite = DownloadRequest.isOverwrite(request);
			if (DownloadRequest.getListener(request) != null) {
				listeners.add(DownloadRequest.getListener(request));
			}
			checker = DownloadRequest.getChecker(request);
			// With future null, notifyFinished never posts a result, so onSuccess or onFailure are
			// not called and the tasks entry stays.
			if (!sync) {
				future = new FutureTask<>(this);
			} else {
				future = null;
			}
		}

		@Override public Boolean call() throws Exception {

			// 创建新的URL连接
			URL u;
			// 文件输出流
			FileOutputStream output = null;
			// 文件输入流
			InputStream input = null;
			// 是否同步关闭连接
			boolean standAlone = false;
			// http连接对象
			HttpURLConnection conn = null;
			// 本地文件
			File file;

			try {
				// 本地文件路径
				KtvLog.info("FileDownloader", "开始下载文件");
				file = new File(targetPath);

				File parent;
				if (tempPath == null) {
					parent = file.getParentFile();
					KtvLog.warn("FileDownloader", "没有制定临时文件位置，默认使用原文件+\".tmp\"");
				} else {
					File temp = new File(tempPath);
					parent = temp.getParentFile();
					KtvLog.info("FileDownloader", "临时文件:" + tempPath);
				}

				// getParentFile is null for a bare name such as "a.mp3", leaving no directory for
				// the temp file.
				if (parent == null) {
					return notifyFinished(false);
				}
				if (!parent.exists() && !parent.mkdirs()) {
					return notifyFinished(false);
				}
				if (file.exists()) {
					KtvLog.info("FileDownloader", "目标文件已经存在:" + file.getAbsolutePath());

					// An existing target is reused only when overwrite is false and it passes the
					// checksum; otherwise it is deleted and fetched again.
					if (overwrite || !verifyChecksum(file, checksum)) {
						KtvLog.info("FileDownloader", "校验失败，删除文件:" + file.getAbsolutePath());
						file.delete();
					} else {
						KtvLog.info("FileDownloader", "校验通过，下载完成:" + file.getAbsolutePath());
						notifyProgress(100);
						for (DownloadListener2 listener : listeners) {
							listener.onComplete();
						}
						return notifyFinished(true);
					}
				}
				// 临时文件
				File temp = tempPath != null ? new File(tempPath) : new File(parent, file.getName() + ".tmp");

				// 已下载文件大小
				long oldLength = 0;
				// Without overwrite, the temp file's size becomes the resume offset.
				if (temp.exists()) {
					KtvLog.info("FileDownloader", "临时文件已存在, overwrite = " + overwrite);

					if (overwrite) {
						temp.delete();
					} else {
						oldLength = temp.length();
						KtvLog.info("FileDownloader", "oldLength = " + oldLength);
					}
				}
				// 创建新的URL连接
				u = new URL(url);
				// 打开连接
				conn = (HttpURLConnection) u.openConnection();
				long length;
				// 设置连接超时
				conn.setConnectTimeout(20000);
				// 设置读取超时
				conn.setReadTimeout(50000);
				// 设置连接方式
				conn.setRequestMethod("HEAD");
				// HEAD fetches only headers, so the total size is known before any body is read;
				// any status but 200 ends the attempt.
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					// 文件总大小
					length = contentLength(conn);
					KtvLog.info("FileDownloader", "totalLength = " + length);
				} else {
					// 取消下载
					return notifyFinished(false);
				}
				// 关闭HttpUrlConnection连接
				conn.disconnect();
				// Cleared so the finally block does not release the already disconnected HEAD
				// connection.
				conn = null;
				// Example: 4000 bytes already in the temp file of a 10000-byte download gives
				// 40.0, reported before new data arrives.
				double lastProgress = (double) oldLength / length * 100.0;
				notifyProgress(lastProgress);

				// Sizes choose between append, restart and verify. An unknown length of -1 is
				// smaller than any offset, so it always restarts from zero.
				if (length > oldLength) {
					// 已下载文件小于目标文件，继续下载
					output = new FileOutputStream(temp, true);
				} else if (length < oldLength) {
					//已下载文件大于目标文件，重新下载
					output = new FileOutputStream(temp, false);
					oldLength = 0;
				} else {
					KtvLog.info("FileDownloader", "临时文件大小与线上一致");
					//大小一致，校验
					if (!verifyChecksum(temp, checksum)) {
						//校验失败，重新下载
						KtvLog.info("FileDownloader", "checkSum for old file failed, continue download");
						output = new FileOutputStream(temp, false);
						oldLength = 0;
					} else {
						KtvLog.info("FileDownloader", "校验通过，copy临时文件");
						//校验通过，copy并跳过
						boolean b = FileUtils2.copyFileByPath(temp.getAbsolutePath(), file.getAbsolutePath(), true);
						for (DownloadListener2 listener : listeners) {
							listener.onComplete();
						}
						KtvLog.info("FileDownloader", "下载完成");
						return notifyFinished(b);
					}
				}
				//重新创建URL连接
				conn = (HttpURLConnection) u.openConnection();
				// Only a resume sends Range, e.g. bytes=4000- for 4000 bytes on disk, and a 206
				// reply then carries the remaining 6000.
				if (oldLength > 0) {
					//新增HTTP HEADER 设置断点续传相应参数
					conn.setRequestProperty("Range", "bytes=" + oldLength + "-");
				}
				// 设置连接超时
				conn.setConnectTimeout(20000);
				// 设置读取超时
				conn.setReadTimeout(50000);
				// 设置连接方式
				conn.setRequestProperty("Connection", "close");
				int responseCode = conn.getResponseCode();
				if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {

					// 获取HTTP输入流
					KtvLog.info("FileDownloader", "开始下载数据");

					if (responseCode == HttpURLConnection.HTTP_OK && oldLength > 0) {
						// The full body is being sent, so the temp file is rewritten from the start.
						FileDownloader.closeStream(output);
						output = new FileOutputStream(temp, false);
						oldLength = 0;
					}
					input = conn.getInputStream();
					// 下载缓冲区
					byte[] buffer = new byte[1024 << 5];
					// 读取数据到缓冲区
					int read;
					// read(byte[]) returns at least one byte or -1 at end of stream, so the loop
					// ends early only through a break; each chunk is at most 32 KiB (1024 << 5).
					while ((read = input.read(buffer)) > 0) {
						// Cancellation is checked after a chunk is read but before it is written,
						// so that chunk is dropped and the completion check below is skipped.
						if (Thread.currentThread().isInterrupted()) {
							KtvLog.info("FileDownloader", "task canceled, break");
							break;
						}
						if (canceled || future != null && future.isCancelled()) {
							KtvLog.info("FileDownloader", "task canceled, break");
							break;
						}
						// 写入数据
						output.write(buffer, 0, read);
						oldLength += read;
						double progress = (double) oldLength / length * 100.0;
						if (progress != lastProgress) {
							lastProgress = progress;
							notifyProgress(progress);
						}
					}


					// 下载完成
					if (oldLength == length || length < 0 && read < 0) {
						// 此后同步关闭连接
						standAlone = true;
						// Completion means the byte count equals the HEAD length, or, with length
						// unknown, the loop reached end of stream rather than breaking. standAlone
						// makes finally close input and connection on this thread.
						output = FileUtils2.closeQuietly(output);
						// canceled is read again because cancel() may arrive after the last chunk.
						if (verifyChecksum(temp, checksum) && !canceled) {
							KtvLog.info("FileDownloader", "download success than move to target:" + file.getAbsolutePath());

							FileUtils2.copyFileByPath(temp.getAbsolutePath(), file.getAbsolutePath(), true);
							// onComplete fires only if the copied target shows up within the
							// polling window.
							boolean b = waitForFile(file);
							if (b) {
								for (DownloadListener2 listener : listeners) {
									listener.onComplete();
								}
							}
							// 回调下载结果
							return notifyFinished(b);
						} else {
							// Deleting the temp file makes the next attempt start from zero.
							KtvLog.info("FileDownloader", "download checkSum failed than delete:" + temp.getAbsolutePath());

							// 删除临时文件
							temp.delete();
						}
					}
				}

			}

			// 捕获网络请求相关异常
			catch (FileNotFoundException | MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Output is closed here on every path, after any return value in the try has been
				// computed.
				FileDownloader.closeStream(output);

				// 释放资源
				if (standAlone) {
					FileDownloader.closeStream(input);
					if (conn != null) {
						conn.disconnect();
					}
				} else {
					FileDownloader.releaseResources(input, conn);
				}
			}
			// 下载失败
			return notifyFinished(false);
		}

		/**
		 * A missing or non-numeric Content-Length gives -1, which call() treats as an unknown
		 * length.
		 */
		private static long contentLength(HttpURLConnection conn) {
			String value = conn.getHeaderField("Content-Length");
			try {
				return value != null ? Long.parseLong(value.trim()) : -1;
			} catch (NumberFormatException e) {
				return -1;
			}
		}

		/**
		 * Sleeps before each check, so even an existing file costs one second; returns false after
		 * ten misses, about ten seconds, or when interrupted, e.g. by cancel().
		 */
		public final boolean waitForFile(File file){
			int trytime = 0;
			while(trytime < 10){
				try {
					Thread.sleep(1000);
					if(file.exists()) {
						return true;
					}
					trytime ++;
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
			}
			return false;
		}

		/**
		 * 校验文件 * * @param file 本地文件 * @param checksum 期望校验值 * @return 返回验证结果
		 */
		public final boolean verifyChecksum(File file, String checksum) {
			// A null checker accepts any file; DownloadRequest replaces a null checker with
			// DefaultChecksumVerifier.
			return checker == null || checker.verify(file, checksum);
		}

		/**
		 * 通知完成 * * @param success 成功与否 * @return 返回成功与否
		 */
		public final boolean notifyFinished(boolean success) {
			// A result is posted as what 2 with arg1 1 for success or 0 for failure, and only when
			// there are listeners and a future that was not cancelled, so a cancelled task reports
			// nothing.
			if (listeners.size() > 0) {
				if (future != null && !future.isCancelled()) {
					handler.sendMessage(handler.obtainMessage(2,  success ? 1 : 0, 0));
				}
			}
			return success;
		}

		/**
		 * 通知进度 * * @param progress 当前进度
		 */
		public final void notifyProgress(double progress) {
			if (listeners.size() > 0) {
				// The percent is scaled by 100 into the int arg1, e.g. 37.5 becomes 3750, and
				// handleMessage divides it back; any digits past two decimals are cut off.
				handler.sendMessage(handler.obtainMessage(1, (int) (progress * 100), 0));
			}
		}

		/**
		 * 停止下载
		 */
		public void cancel() {
			KtvLog.info("FileDownloader", "Worker stop");
			if (future != null) {
				// cancel(true) interrupts the thread running the FutureTask, if any; the flag also
				// reaches runs that call call() directly, as DownloadRequest.execute does.
				future.cancel(true);
			}
			canceled = true;
		}

		/**
		 * Runs on the main thread; returning false lets the Handler's own handleMessage run
		 * afterwards too.
		 */
		@Override public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					float progress = msg.arg1 / 100F;
					for (DownloadListener2 listener : listeners) {
						listener.onProgress(progress);
					}
					break;
				case 2:
					// The entry goes before the result callbacks, so a listener starting the same
					// download again can add a new task under this key.
					synchronized (getTasks()) {
						getTasks().remove(key);
					}
					if (msg.arg1 == 1) {
						for (DownloadListener2 listener : listeners) {
							listener.onSuccess();

						}
					} else {
						for (DownloadListener2 listener : listeners) {
							listener.onFailure();

						}
					}
					break;
			}
			return false;
		}
	}

	public static class DownloadRequest {
		public final String key;
		public final String url;
		public final String tempPath;
		public final String targetPath;
		public final String checksum;
		public final DownloadListener2 listener;
		public final FileChecksumVerifier checker;
		public final boolean overwrite;
		public volatile DownloadTask task;

		public DownloadRequest(String url, String tempPath, String savePath, String checksum, boolean overwrite, DownloadListener2 listener, FileChecksumVerifier checker) {
			this.url = url;
			this.targetPath = savePath;
			this.tempPath = tempPath;
			this.checksum = checksum;
			this.listener = listener;
			this.overwrite = overwrite;
			// A null checker is replaced here, so tasks built from a request always verify with
			// some checker.
			if (checker == null) {
				checker = new DefaultChecksumVerifier();
			}
			this.checker = checker;
			int i = url.indexOf('?');
			this.key = HashUtils.hash((i > 0 ? url.substring(0, i) : url) + savePath);
		}

		public static DownloadListener2 getListener(DownloadRequest request) {
			return request.listener;
		}

		public static FileChecksumVerifier getChecker(DownloadRequest request) {
			return request.checker;
		}

		public static String getKey(DownloadRequest downloadRequest) {
			return downloadRequest.key;
		}

		public static String getUrl(DownloadRequest downloadRequest) {
			return downloadRequest.url;

		}

		public static String getTempPath(DownloadRequest downloadRequest) {
			return downloadRequest.tempPath;

		}

		public static String getTargetPath(DownloadRequest downloadRequest) {
			return downloadRequest.targetPath;

		}

		public static String getChecksum(DownloadRequest downloadRequest) {
			return downloadRequest.checksum;

		}

		public static boolean isOverwrite(DownloadRequest request) {
			return request.overwrite;
		}

		/**
		 * Blocks the calling thread for the whole download; the task stays in the volatile field
		 * meanwhile so cancel() on another thread can reach it. Its FutureTask is created but
		 * never run, so cancelling only marks it cancelled, which the copy loop checks.
		 */
		public boolean execute() {
			DownloadTask t = task = new DownloadTask(this);
			try {
				boolean callResult = t.call();
				task = null;
				return callResult;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

		/**
		 * The field is read and cleared first, so a later call finds null and does nothing.
		 */
		public void cancel() {
			DownloadTask t = task;
			task = null;
			if (t != null) {
				t.cancel();
			}
		}
	}

	// onProgress gets a percent from 0 to 100; onProgress, onSuccess and onFailure arrive on the
	// main thread, onComplete on the thread running call().
	public interface DownloadListener2 {
		void onProgress(float p);

		void onFailure();

		void onSuccess();

		void onComplete();
	}

	// Ignores every callback, for callers that need a listener but no reaction.
	public static class NoOpListener implements DownloadListener2 {

		@Override public void onProgress(float progress) {

		}

		@Override public void onFailure() {

		}

		@Override public void onSuccess() {
		}

		@Override public void onComplete() {
		}
	}
}
