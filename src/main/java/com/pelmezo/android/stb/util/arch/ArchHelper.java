/*
 * Reports the hardware platform: a settable static arch code, where ARCH_TYPE_7000 and
 * ARCH_TYPE_8000 count for isHiSi, plus fixed-name checks of the product property and
 * Build.DEVICE.
 */
package com.pelmezo.android.stb.util.arch;

import android.os.Build;

import com.pelmezo.android.stb.util.system.SystemProperties;

public class ArchHelper {
	
	public static final int ARCH_TYPE_7000 = 1;
	public static final int ARCH_TYPE_8000 = 2;
	public static final int ARCH_TYPE_H6 = 3;

	/**
	 * Defaults to ARCH_TYPE_8000, so isHiSi() is true until setArchType changes it.
	 */
	public static int archType = ARCH_TYPE_8000;

	/**
	 * 设置架构
	 * @param type
	 */
	public static void setArchType(int type) {
		archType = type;
	}
	
	/**
	 * 是否是海思
	 * @return
	 */
	public static boolean isHiSi() {
	    return archType == ARCH_TYPE_7000 || archType == ARCH_TYPE_8000;
	}
	
	/**
	 * 是否是全志A40设备
	 * @return
	 */
	public static boolean isQuanZhiA40() {
		String model =  SystemProperties.getInstance().get("ro.build.product","");
		return model.equals("a40-p1");
	}

	/***
	 * 判断是否是rk
	 * @return
	 */
	public static boolean isRK3568(){
		return "rk3568_r".equals(Build.DEVICE);
	}
}
