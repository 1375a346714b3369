/*
 * Singleton whose register and unregister calls only write a log line and keep no listener state.
 */
package com.pelmezo.ktv;

import android.content.Context;

public class CarAsternManager implements CarAsternListener {

	public CarAsternManager() {

	}

	public static CarAsternManager getInstance() {
		return SingletonHolder.getInstance();
	}

	public static class SingletonHolder {
		/**
		 * Created when SingletonHolder is first initialized, so both getInstance paths share this
		 * one object.
		 */
		public static final CarAsternManager INSTANCE = new CarAsternManager();

		public static CarAsternManager getInstance() {
			return INSTANCE;
		}
	}

	@Override
	public void registerListener(Context context) {
		KtvLog.info("CarAstern", "registerCarAsternListener");

	}

	@Override
	public void unregisterListener(Context context) {
		KtvLog.info("CarAstern", "unregisterCarAsternListener");

	}


}
