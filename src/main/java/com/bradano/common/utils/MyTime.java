/*
 * Converts between time representations: the current time as text or as an epoch-millisecond
 * string, epoch seconds to "yyyy-MM-dd HH:mm", formatted text to epoch seconds, and the
 * millisecond difference between two timestamps. The time2dateStr methods split a millisecond
 * duration into days, hours, minutes and seconds by repeated division and return one part or all
 * of them.
 */
package com.bradano.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyTime {

	public static String getTime() {
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String str = sdf.format(d);
		return str;
	}

	public static String getTimeData() {
		String dates = "";
		Date d = new Date();
		dates = d.getTime() + "";
		return dates;

	}

	/**
	 * The input is epoch seconds, multiplied by 1000 for Date. A null input gives "", and
	 * non-numeric text throws NumberFormatException.
	 */
	public static String Totime(String cc_time) {
		if (cc_time != null) {
			long time = Long.parseLong(cc_time);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date date = new Date(time * 1000);
			String str = sdf.format(date);
			return str;
		}
		return "";
	}

	/**
	 * If parsing fails, date keeps its value of now, so the result falls back to the current epoch
	 * seconds.
	 */
	public static long getStringToDate(String datetime) {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yy-MM-dd HH:mm:ss");
		Date date = new Date();
		try {
			date = formatter.parse(datetime);
		} catch (ParseException e) {

		}
		long secondsTime = date.getTime() / 1000;
		return secondsTime;
	}

	/**
	 * Returns time2 minus time1 in milliseconds, which is negative when time2 is earlier. It
	 * returns -1 if either string fails to parse.
	 */
	public static long getTimeDifference(String time1, String time2) {
		long sec = -1;
		SimpleDateFormat df = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		try {
			Date d1 = df.parse(time1);
			Date d2 = df.parse(time2);
			sec = d2.getTime() - d1.getTime();
		} catch (ParseException e) {
		}
		return sec;

	}

	/**
	 * For 90061000 ms the parts are 1 day, 1 hour, 1 minute and 1 second, giving "1天1时1分1秒".
	 * Leftover milliseconds are dropped.
	 */
	public static String time2dateStr(long ml) {
		long dayMillis = 86400000;
		long hourMillis = 3600000;
		long minuteMillis = 60000;
		long day = ml / dayMillis;
		long hour = (ml - day * dayMillis) / hourMillis;
		long minute = (ml - day * dayMillis - hour * hourMillis) / minuteMillis;
		long second = (ml - day * dayMillis - hour * hourMillis - minute * minuteMillis) / 1000;

		String tt = "" + day + "天" + hour + "时" + minute + "分" + second + "秒";
		return tt;
	}

	/**
	 * Returns only the hour part, 0 to 23, not the total hours. For 90061000 ms it gives "1".
	 */
	public static String time2dateStrHours(long ml) {
		long dayMillis = 86400000;
		long hourMillis = 3600000;
		long minuteMillis = 60000;
		long day = ml / dayMillis;
		long hour = (ml - day * dayMillis) / hourMillis;
		long minute = (ml - day * dayMillis - hour * hourMillis) / minuteMillis;
		long second = (ml - day * dayMillis - hour * hourMillis - minute * minuteMillis) / 1000;

		String tt = hour + "";
		return tt;
	}

	/**
	 * Returns only the minute part, 0 to 59.
	 */
	public static String time2dateStrMinutes(long ml) {
		long dayMillis = 86400000;
		long hourMillis = 3600000;
		long minuteMillis = 60000;
		long day = ml / dayMillis;
		long hour = (ml - day * dayMillis) / hourMillis;
		long minute = (ml - day * dayMillis - hour * hourMillis) / minuteMillis;
		long second = (ml - day * dayMillis - hour * hourMillis - minute * minuteMillis) / 1000;

		String tt = minute + "";
		return tt;
	}

	/**
	 * Returns only the second part, 0 to 59, with leftover milliseconds truncated.
	 */
	public static String time2dateStrSecond(long ml) {
		long dayMillis = 86400000;
		long hourMillis = 3600000;
		long minuteMillis = 60000;
		long day = ml / dayMillis;
		long hour = (ml - day * dayMillis) / hourMillis;
		long minute = (ml - day * dayMillis - hour * hourMillis) / minuteMillis;
		long second = (ml - day * dayMillis - hour * hourMillis - minute * minuteMillis) / 1000;

		String tt = second + "";
		return tt;
	}

	/**
	 * Returns whole days with no upper bound. Negative input gives zero or negative parts, because
	 * Java division truncates toward zero.
	 */
	public static String time2dateStrDAY(long ml) {
		long dayMillis = 86400000;
		long hourMillis = 3600000;
		long minuteMillis = 60000;
		long day = ml / dayMillis;
		long hour = (ml - day * dayMillis) / hourMillis;
		long minute = (ml - day * dayMillis - hour * hourMillis) / minuteMillis;
		long second = (ml - day * dayMillis - hour * hourMillis - minute * minuteMillis) / 1000;

		String tt = day + "";
		return tt;
	}

	public static String time2dateStrandforStr(long ml) {
		long dayMillis = 86400000;
		long hourMillis = 3600000;
		long minuteMillis = 60000;
		long day = ml / dayMillis;
		long hour = (ml - day * dayMillis) / hourMillis;
		long minute = (ml - day * dayMillis - hour * hourMillis) / minuteMillis;
		long second = (ml - day * dayMillis - hour * hourMillis - minute * minuteMillis) / 1000;

		// Whole seconds of the duration, so 1d1h1m1s gives 86400 + 3600 + 60 + 1 = 90061.
		long tt = day * 86400 + hour * 60 * 60 + minute * 60 + second;
		return String.valueOf(tt);

	}

}
