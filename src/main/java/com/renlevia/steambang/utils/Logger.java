/*
 * Offers tag-based log calls for debug, info, warning and error plus a bare message call, with
 * DEBUG held at the constant false.
 */
package com.renlevia.steambang.utils;

/**
 * 应用程序Log工具类：所有方法均不输出日志
 *
 */
public class Logger {
    public static final boolean DEBUG = false;

    public static void logDebug(String tag, String content) {
    }

    public static void logInfo(String tag, String content) {
    }

    public static void logWarning(String tag, String content) {
    }

    public static void logError(String tag, String content) {
    }

    public static void logMessage(String message) {
    }
}
