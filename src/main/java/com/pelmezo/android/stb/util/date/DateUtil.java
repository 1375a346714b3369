package com.pelmezo.android.stb.util.date;

import com.pelmezo.android.stb.util.string.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/**
	 * 	Date转String
	 * @param datetime
	 * @return
	 */
	public static String dateToStr(Date datetime){
		// SimpleDateFormat is not thread-safe, so each call builds its own.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		return format.format(datetime);
	}
	
	/**
	 * 获得时间，格式：yyyy/MM/dd HH:mm:ss	
	 * @return
	 */
	public static String getTime() {
		Date datetime=new java.util.Date();
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
		return format.format(datetime);
	}


	/**
	 * 秒转化为字符
	 * 
	 * @param second
	 * @return
	 */
	public static String secondToString(int second) {
		// Hours do not wrap at 24: 90061 s gives "25:01:01". Padding adds at most one zero, so 100
		// hours prints "100".
		int s = second % 60;
		int m0 = second / 60;
		int m = m0 % 60;
		int h = m0 / 60;

		StringBuffer sb = new StringBuffer();
		sb.append(h < 10 ? "0" + h : h).append(":").append(m < 10 ? "0" + m : m).append(":")
				.append(s < 10 ? "0" + s : s);
		return sb.toString();
	}
	
	/**
	 * 将毫秒变为时分秒
	 * @param time
	 * @return
	 */
	public static String changeDigitalToDateStr(long time){
		// Drops leading zero units and truncates to whole seconds. 3725000 ms gives "1小时2分5秒" and
		// 61500 ms gives "1分1秒", while 3605000 ms keeps the zero minutes as "1小时0分5秒".
		long hours =0;
		long minutes = 0;
		long timer = 0;
		long seconds = 0;
		String timeStr = "";
		String hoursStr = "";
		String minutesStr = "";
		String secondsStr = "";
		hours = time / (60 * 60 * 1000);
		if(hours >= 1){
			hoursStr = hours + "小时";
			timer = time %(60 * 60 * 1000);
			minutes = timer / (60 * 1000);
			if(minutes >= 1){
				minutesStr =  minutes + "分";
				timer = timer %(60 * 1000);
				seconds = timer / 1000;
				secondsStr = seconds + "秒";
			}else{
				minutesStr = "0分";
				seconds = timer / 1000;
				secondsStr = seconds + "秒";
			}
		}else{
			minutes = time / (1000 * 60);
			if(minutes >= 1){
				minutesStr = minutes + "分";
				timer = time %(60 * 1000);
				seconds = timer / 1000;
				secondsStr = seconds + "秒";
			}else{
				seconds = time / 1000;
				secondsStr = seconds + "秒";
			}
		}
		timeStr = hoursStr + minutesStr + secondsStr;
		return timeStr;
	}

	/**
	 * 两个String 时分秒相隔天数
	 *
	 * @param begin
	 *            Start date
	 * @param end
	 *            End date
	 * @return day valid only accurate to the day precise to the minutes
	 */
	public static long getDaySub(String begin, String end) {
		long day = 0;
		// Only yyyy-MM-dd is parsed and trailing text is ignored, so the difference is in whole
		// days.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		java.util.Date beginD;
		java.util.Date endD;
		try {
			beginD = format.parse(begin);
			endD = format.parse(end);
			// Time difference between calculated two
			long endTime = endD.getTime() - beginD.getTime();
			// Division truncates toward zero, and a begin after end gives a negative count. A
			// parse failure returns 0, the same as for equal dates.
			day = endTime / (24 * 60 * 60 * 1000);
			System.out.println("相隔的天数=" + day);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return day;
	}

	/**
	 * 两个Date 时分秒相隔天数
	 *
	 * @param begin
	 *            Start date
	 * @param end
	 *            End date
	 * @return day valid only accurate to the day precise to the minutes
	 */
	public static long getDaySub(Date begin, Date end) {
		// Time difference between calculated two
		long endTime = end.getTime() - begin.getTime();
		// Uses full timestamps, so two moments 23 hours apart count as 0 days.
		long day = endTime / (24 * 60 * 60 * 1000);
		System.out.println("相隔的天数=" + day);
		return day;
	}

	public static long strToDateLong(String strDate) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		try {
			// Returns 0 for unparseable input, which is also the epoch value.
			return formatter.parse(strDate).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 *
	 * 截取时分
	 *
	 * @param str  格式如 yyyy-MM-dd HH:mm:ss
	 * @return
	 */
	public static String getHourAndMin(String str){
		if(StringUtil.isNotNull(str)){
			// Takes characters 11 to 15, the HH:mm part. At least 17 characters are needed, so
			// "yyyy-MM-dd HH:mm" (16) returns empty.
			if(str.length() > 16){
				str = str.substring(11,16);
			}else {
				return "";
			}
		}else {
			return "";
		}
		return str;
	}


	/**
	 *
	 * @param date
	 *            Date
	 * @return String yyyy-MM-dd HH:mm:ss
	 */
	public static String dateToStrLong(java.util.Date date) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		return formatter.format(date);
	}
}
