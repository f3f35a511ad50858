package com.yl.fuxiantvolno.utils;

public class DateUtil {

    /**
     * Below 10000 the number as it is; from 10000 on, tens of thousands with one decimal cut off
     * (not rounded) and a trailing ".0" dropped: 10000 → "1万", 12345 → "1.2万", 19999 → "1.9万".
     */
    public static String getCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        int tenths = count / 1000;
        if (tenths % 10 == 0) {
            return (tenths / 10) + "万";
        }
        return (tenths / 10) + "." + (tenths % 10) + "万";
    }
}
