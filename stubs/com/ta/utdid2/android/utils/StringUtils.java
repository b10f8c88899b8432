/*
 * Stand-in for the StringUtils of the utdid2 device-id SDK, which no registry here serves: only
 * isEmpty, which this app calls.
 */
package com.ta.utdid2.android.utils;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
