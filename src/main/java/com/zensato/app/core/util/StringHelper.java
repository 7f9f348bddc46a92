/*
 * Small static string utilities for HTML rendering, email checks, MD5 hex digests and
 * null-tolerant trimming.
 */
package com.zensato.app.core.util;

import android.text.Html;
import android.text.Spanned;
import android.util.Patterns;

import com.selvavik.apps.common.logging.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringHelper {
    public static Spanned toHtml(String input) {
        return Html.fromHtml(input, Html.FROM_HTML_MODE_LEGACY);
    }

    public static boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Hashes the platform default encoding of input and returns 32 lowercase hex characters; logs
     * and returns an empty string if MD5 is unavailable.
     */
    public static String md5(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input.getBytes());
            byte[] digest = md.digest();

            StringBuilder hexString = new StringBuilder();

            for (byte aDigest : digest) {
                // Masking with 0xFF turns a signed byte such as -1 into 255, giving ff; single
                // digits are left-padded, so 10 becomes 0a.
                String temp = Integer.toHexString(0xFF & aDigest);
                while(temp.length() < 2) {
                    temp = "0" + temp;
                }
                hexString.append(temp);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger.logException(e);
        }

        return "";
    }

    public static String trimOrNull(String s) {
        return s != null ? s.trim() : null;
    }
}
