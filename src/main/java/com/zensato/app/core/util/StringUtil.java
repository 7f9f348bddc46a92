/*
 * Small static text helpers: an email format check, HTML to Spanned, null-tolerant trimming and
 * boolean labels.
 */
package com.zensato.app.core.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Patterns;

public class StringUtil {
    public static boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Android N and later take FROM_HTML_MODE_LEGACY; older versions offer only the one-argument
     * form.
     */
    public static Spanned getFromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /**
     * A null value is returned as null and does not throw.
     */
    public static String safeTrim(String value) {
        return value != null ? value.trim() : null;
    }

    public static String getBooleanAsOnOff(boolean value) {
        return value ? "ON" : "OFF";
    }

    public static String getBooleanAsYesNo(boolean value) {
        return value ? "Yes" : "No";
    }
}
