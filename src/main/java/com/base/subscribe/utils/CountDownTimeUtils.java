/*
 * Splits a millisecond duration into hours, minutes, seconds and hundredths of a second for
 * count-down displays. The result comes back either as one colon-joined string or as a four-item
 * list. Both paths take off units from largest to smallest: format turns the remaining
 * milliseconds into a fractional unit, the int cast truncates it, and a modulo by that unit's
 * length keeps the rest for the next step.
 */
package com.base.subscribe.utils;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 倒计时的Utils
 */
@Keep
public final class CountDownTimeUtils {
    /**
     * The same list instance is returned by every formatCountDownStr call and is cleared and
     * refilled each time, so a list kept by one caller changes on the next call.
     */
    private static final List<String> mList = new ArrayList<>();
    public static final long TIME_MINUTE_1 = 60 * 1000; //1分钟时间
    public static final long TIME_HOUR_1 = 60 * TIME_MINUTE_1; //1小时时间

    public static final long TIME_SECOND_1 = 1 * 1000; //1秒


    //单位分类
    public static final int UNIT_MILLISECOND = 0; //毫秒
    public static final int UNIT_SECOND = 1; //秒
    public static final int UNIT_MINUTE = 2; //分钟
    public static final int UNIT_HOUR = 3; // 小时

    public static final String SPLIT_TAG = ":";


    private CountDownTimeUtils() {
        // Throwing here also stops creation through reflection, which can bypass the private
        // modifier.
        throw new AssertionError("u can't instantiate me...");
    }


    public static List<String> getCountDownTime(long cutDownTime) {
        return formatCountDownStr(cutDownTime);    //CountDown 格式化输出
    }


    public static String getCountDownTimeStr(long millis) {
        // Zero and negative values, such as a timer that has run past its end, give the all-zero
        // string.
        if (millis <= 0) {
            return "00" + SPLIT_TAG + "00" + SPLIT_TAG + "00" + SPLIT_TAG + "00";
        } else {
            //初始化 起始时间为 hour:min:sec:ms 例如 12:30:103 = 12时30分1秒03毫秒
            int hour = (int) format(millis, UNIT_HOUR);
            // For 3,723,456 ms: hour is 1, leaving 123,456; min is 2, leaving 3,456; sec is 3,
            // leaving 456; ms is 45; so the result is 01:02:03:45.
            millis = millis % TIME_HOUR_1;

            int min = (int) format(millis, UNIT_MINUTE);
            millis = millis % TIME_MINUTE_1;


            int sec = (int) format(millis, UNIT_SECOND);
            millis = millis % TIME_SECOND_1;  //剩余的毫秒值

            // Dividing by 10 maps 0 to 999 ms onto hundredths 0 to 99, dropping the last digit
            // rather than rounding.
            int ms = ((int) millis) / 10;  //只需要显示毫秒的前2位数

            // Padding only makes sure there are at least two digits; a duration of 100 hours or
            // more gives a three-digit hour field.
            String hourStr = hour < 10 ? "0" + hour : hour +"";  //小于10 在前面加 "0"
            String minStr = min < 10 ? "0" + min : min + "";
            String secStr = sec < 10 ? "0" + sec : sec + "";
            String msStr = ms < 10 ? "0" + ms : ms + "";

            return hourStr + SPLIT_TAG + minStr
                    + SPLIT_TAG + secStr
                    + SPLIT_TAG + msStr;

        }
    }

    /**
     * 将毫秒转换成相应的时间单位
     */
    public static double format(long timeMS, int unit) {
        double result = timeMS;
        // An unrecognised unit falls through with result still equal to the raw milliseconds, the
        // same as UNIT_MILLISECOND.
        switch (unit) {
            case UNIT_MILLISECOND:
                result = timeMS;
                break;

            case UNIT_SECOND:
                result = timeMS * 1.0 / 1000;
                break;

            case UNIT_MINUTE:
                result = timeMS * 1.0 / (1000 * 60);
                break;

            case UNIT_HOUR:
                result = timeMS * 1.0 / (1000 * 60 * 60);
                break;
        }
        return result;
    }

    /**
     * 格式化CountDown 时间
     */
    private static List<String> formatCountDownStr(long millis) {
        // Clearing first is required because the list is shared between calls; without it, items
        // from the previous call would pile up.
        mList.clear();
        if (millis <= 0) {
            // Four zero items keep the list the same length as for positive input, so callers can
            // read it by position.
            mList.addAll(Arrays.asList("00", "00", "00", "00"));
        } else {
            //初始化 起始时间为 hour:min:sec:ms 例如 12:30:103 = 12时30分1秒03毫秒
            int hour = (int) format(millis, UNIT_HOUR);
            millis = millis % TIME_HOUR_1;

            int min = (int) format(millis, UNIT_MINUTE);
            millis = millis % TIME_MINUTE_1;


            int sec = (int) format(millis, UNIT_SECOND);
            millis = millis % TIME_SECOND_1;  //剩余的毫秒值

            int ms = ((int) millis) / 10;  //只需要显示毫秒的前2位数

            String hourStr = hour < 10 ? "0" + hour : hour + "";  //小于10 在前面加 "0"
            mList.add(hourStr);

            String minStr = min < 10 ? "0" + min : min + "";
            mList.add(minStr);

            String secStr = sec < 10 ? "0" + sec : sec + "";
            mList.add(secStr);

            String msStr = ms < 10 ? "0" + ms : ms + "";
            mList.add(msStr);
        }
        return mList;
    }

}
