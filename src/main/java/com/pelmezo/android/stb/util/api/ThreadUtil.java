package com.pelmezo.android.stb.util.api;

import android.os.Looper;

import com.pelmezo.android.stb.util.log.Logger;
import io.reactivex.Observable;
import com.pelmezo.ktv.Schedulers;
import io.reactivex.Observer;
import com.pelmezo.ktv.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ThreadUtil {

	public ThreadUtil() {
		super();
	}

	/**
	 * Execute the runnable on main thread
	 * 
	 * @param runnable
	 *            runnable
	 */
	public static void runOnUIThread(final Runnable runnable) {
		if (runnable == null)
			return;

		// Already on the main looper: the runnable runs inline and has finished when this returns.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			// From any other thread the runnable is handed to the observer below and runs in
			// onNext; this call does not wait for it.
			Observable.just("run on main!").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {

				@Override
				public void onError(Throwable e) {
					e.printStackTrace();
				}

				@Override
				public void onNext(String value) {
					runnable.run();
					Logger.debug(value);
				}

				@Override
				public void onComplete() {
				}

				@Override
				public void onSubscribe(Disposable d) {
				}
			});
		}

	}

	/**
	 * Execute the runnable on main thread, but wait until complete
	 * 
	 * @param runnable
	 *            runnable
	 */
	public static void runOnUIThreadSync(final Runnable runnable) {
		if (runnable == null)
			return;

		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			// A new lock for each call, so concurrent callers never wake each other.
			Object lock = new Object();
			synchronized (lock) {
				// The calling thread holds the lock until wait() releases it, so the
				// notifyAll() from the main thread cannot happen before the wait starts.
				Observable.just("run on main!").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {

					@Override
					public void onNext(String value) {
						runnable.run();
						synchronized (lock) {
							lock.notifyAll();
						}
						Logger.debug(value);
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						// Wake the caller on error too, or it would wait with no notify coming.
						synchronized (lock) {
							lock.notifyAll();
						}
					}

					@Override
					public void onComplete() {

					}

					@Override
					public void onSubscribe(Disposable d) {

					}
				});

				try {
					// wait() releases the lock until onNext or onError notifies. An interrupt also
					// ends the wait, and the method then returns.
					lock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
