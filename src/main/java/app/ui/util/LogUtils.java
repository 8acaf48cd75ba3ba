/*
 * Logs long bodies through Logger at info or warn level. Each body is cut into pieces of 3072
 * characters, and each piece is logged with the tag and a fixed separator in front.
 */
package app.ui.util;

import app.config.SecureStrings;
import lib.base.util.Logger;
import lib.base.util.function.Callback;

import java.util.ArrayList;

/**
 * LOG 工具：分片输出较长日志
 */
public class LogUtils {

    /**
     * 分片输出 INFO 日志
     */
    public static final void logInfo(String tag, String body) {

        logChunked(body, subBody -> Logger.info(new StringBuilder(tag).append(SecureStrings.encrypt("WQ==")).append(subBody).toString()));
    }


    /**
     * 分片输出 WARN 日志
     */
    public static final void logWarning(String tag, String body) {

        logChunked(body, subBody -> Logger.warn(new StringBuilder(tag).append(SecureStrings.encrypt("WQ==")).append(subBody).toString()));
    }


    /**
     * 按 3072 个字符分片，分片以后逐一调用 callback，传入已经分片好的 body 段落
     */
    private static final void logChunked(String body, Callback<String> callback) {

        ArrayList<String> subBodies = new ArrayList<>();

        // For example, a 7000-character body gives pieces of 3072, 3072 and 856. A body of exactly
        // 3072 stays one piece, an empty body still logs one empty piece, and a null body throws
        // NullPointerException here.
        while (body.length() > 3072) {

            subBodies.add(body.substring(0, 3072));

            body = body.substring(3072);
        }

        subBodies.add(body);



        for (String subBody : subBodies) {

            callback.call(subBody);
        }
    }
}
