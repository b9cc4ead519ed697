package com.quanovik.gjj.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * com.quanovik.gjj.utils.Utils
 */
public class Utils {
	/** 在线咨询消息时间（yyyy-MM-dd HH:mm）转为Calendar */
	public static Calendar strToZxzxCalendar(String str) {
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(str));
		} catch (ParseException e) {
			Log.e("Utils", "strToZxzxCalendar " + str, e);
		}
		return calendar;
	}
}
