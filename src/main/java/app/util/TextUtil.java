/*
 * Formats dates with SimpleDateFormat instances cached per pattern, and offers small string and
 * integer checks through a singleton. formatDate holds the class lock around both the cache lookup
 * and the formatting, because neither HashMap nor SimpleDateFormat is safe for concurrent use.
 * getFormat is reached only through formatDate.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import androidx.core.util.ObjectsCompat;

import app.config.SecureStrings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextUtil
{
    public static final TextUtil instance;
    private static final Map<String, SimpleDateFormat> formatCache;

    static {
        instance = new TextUtil();
        formatCache = new HashMap();
    }

    private TextUtil() {
    }

    public static String formatDate(final Date date, final String pattern) {
        synchronized (TextUtil.class) {
            synchronized (TextUtil.class) {
                return getFormat(pattern).format(date);
            }
        }
    }

    // Returns the cached formatter for the pattern, creating and caching it when missing
    private static SimpleDateFormat getFormat(final String pattern) {
        try {
            if (TextUtil.formatCache.containsKey(pattern)) {
                return TextUtil.formatCache.get(pattern);
            }
        }
        catch (Exception ex) {
            // A failed lookup is logged, and a fresh formatter is built anyway.
            Log.e(SecureStrings.encrypt(""), ex.getMessage());
        }
        // The formatter is built with the locale current at first use, so later locale changes do
        // not reach a pattern that is already cached.
        final SimpleDateFormat value = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            TextUtil.formatCache.put(pattern, value);
        }
        catch (Exception ex2) {
            Log.e(SecureStrings.encrypt(""), ex2.getMessage());
        }
        return value;
    }

    @NotNull
    public final String joinPaths(@Nullable String s, @Nullable String str) {
        // A null or empty value on either side, or one equal to a SecureStrings value, returns a
        // SecureStrings string instead of a join.
        if (s == null || TextUtils.isEmpty(s) || str == null || TextUtils.isEmpty(str) || TextUtils.equals(SecureStrings.encrypt(""), s) || TextUtils.equals(SecureStrings.encrypt(""), str)) {
            return SecureStrings.encrypt("");
        }
        if (s.contains(SecureStrings.encrypt("")) || str.contains(SecureStrings.encrypt(""))) {
            return s;
        }
        // Distinct parts are joined with a separator between them; identical parts collapse to s
        // alone.
        if (!ObjectsCompat.equals(s, str)) {
            final StringBuilder sb = new StringBuilder(s);
            sb.append(SecureStrings.encrypt(""));
            sb.append(str);
            return sb.toString();
        }
        return s;
    }

    public final boolean isOddFlag(final int n) {
        // Tests the lowest bit, so negative numbers work too: -3 gives true and 4 gives false.
        return (n & 0x1) == 0x1;
    }

    public final boolean isValueOne(final int n) {
        return n == 1;
    }

    public final boolean isValueTwo(final int n) {
        return n == 2;
    }
}
