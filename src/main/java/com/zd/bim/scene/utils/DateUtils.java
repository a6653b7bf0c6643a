/*
 * Static helpers that parse, format and compare date strings in a few fixed patterns. None of them
 * keeps state. Each call builds its own SimpleDateFormat or Calendar, so the methods can be called
 * from any thread. Bad input behaves in different ways: some helpers throw parsing or index
 * exceptions, getDateFromStr returns null, and compareDate returns 0.
 */
package com.zd.bim.scene.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * yyyy年M月d日--->yyyy-MM-dd;
     * @param d
     * @return
     */
    @Deprecated
    public static String convertDate(String d) {
        // After the replacements, "2018年8月5日" becomes "2018-8-5", which splits into three parts
        // and is padded to "2018-08-05". Input with fewer than three parts throws
        // ArrayIndexOutOfBoundsException.
        String[] arr = d.replace("年", "-").replace("月", "-").replace("日", "").split("-");

        int month = Integer.parseInt(arr[1]);
        if (month < 10)
            arr[1] = "0" + arr[1];
        int day = Integer.parseInt(arr[2]);
        if (day < 10)
            arr[2] = "0" + arr[2];
        return arr[0] + "-" + arr[1] + "-" + arr[2];
    }

    /**
     * 字符串2018-08-08转为[2018，8，8]
     * @param date
     * @return
     */
    public static int[] getYearMonthDay(String date) {
        int[] re = new int[3];
        // Needs at least three dash-separated numeric parts, or an index or number-format
        // exception is thrown.
        String[] parts = date.split("-");
        re[0] = Integer.parseInt(parts[0]);
        String monStr = parts[1];
        if(monStr.startsWith("0")){
            re[1] = Integer.parseInt(monStr.substring(1));
        }else{
            re[1] = Integer.parseInt(monStr);
        }

        String dayStr = parts[2];
        if(dayStr.startsWith("0")){
            re[2] = Integer.parseInt(dayStr.substring(1));
        }else{
            re[2] = Integer.parseInt(dayStr);
        }
        return re;
    }

    public static String getNowTimeStr() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return sdf.format(new Date());
    }

    public static String getDateStr(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.format(new Date());
    }

    public static Date getDateFromStr(String d) {
        // Uses the default locale and returns null when the text does not match "yyyy-MM-dd
        // HH:mm:ss", so callers must check for null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(d);
        } catch (ParseException e) {

        }
        return date;
    }

    /**
     * 返回：月-日（M月d）。
     *
     * @param d
     * @return
     */
    public static String getMonthDay(Date d) {
        // Calendar.MONTH counts from 0, hence the +1. A date of 5 August gives "8月5".
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        int moth = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        return moth + "月" + day;
    }

    /**
     * Hour and minute are not zero-padded, so 09:05 gives "9:5".
     */
    public static String getTime(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        return hour + ":" + minute;
    }

    /**
     * Reads the last five characters as "HH:mm", adds five minutes and returns only the time.
     * Example: "2018-08-08 23:58" gives minute 63, which becomes 3 with the hour at 24, and the
     * hour wraps to 0, so the result is "00:03". The date part is not advanced.
     */
    public static String expriredDate(String dataStr){
        String minuteStr = dataStr.substring(dataStr.length() - 2, dataStr.length());
        String hourStr = dataStr.substring(dataStr.length() - 5, dataStr.length() - 3);
        int minute = Integer.parseInt(minuteStr);
        int hour = Integer.parseInt(hourStr);
        minute += 5;//增加5分钟
        if(minute >= 60){
            minute -= 60;
            hour += 1;
        }
        if(hour == 24){
            hour = 0;
        }
        minuteStr = minute + "";
        hourStr = hour + "";
        if(minuteStr.length() == 1){
            minuteStr = "0" + minute;
        }
        if(hourStr.length() == 1){
            hourStr = "0" + hour;
        }
        return hourStr + ":" + minuteStr;
    }
    /**
     * Returns 1 if date1 is later, -1 if it is earlier, and 0 if they are equal. It also returns 0
     * when either string fails to parse, so equality and a parse error look the same to the
     * caller.
     */
    public static int compareDate(String format,String date1,String date2){
        int result = 0;
        DateFormat dateFormat = new SimpleDateFormat(format);
        try {
            Date d1 = dateFormat.parse(date1);
            Date d2 = dateFormat.parse(date2);
            if (d1.getTime() > d2.getTime()) {
                result = 1; //大于
            } else if (d1.getTime() < d2.getTime()) {
                result = -1;//小于
            }
        }catch (ParseException e) {
            e.printStackTrace();

        }
        return result;
    }

}
