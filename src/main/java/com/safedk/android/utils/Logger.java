/*
 * Debug logger that prints "D/tag: message" to standard error, uses "SafeDK" as the default tag,
 * and appends a throwable as text.
 */
package com.safedk.android.utils;

public class Logger {

    public static void d(String msg) {
        d("SafeDK", msg);
    }

    public static void d(String tag, String msg) {
        System.err.println("D/" + tag + ": " + msg);
    }

    public static void d(String tag, String msg, Throwable t) {
        d(tag, msg + " " + t);
    }
}
