/*
 * Maps image size names to constants, each carrying the lowercase text that toString returns and
 * fromString matches.
 */
package com.zensato.app.core.model;

public enum EmployeeImageSize {
    UNSPECIFIED ("not_specified"),
    MEDIUM ("medium"),
    LARGE ("large");

    private final String text;

    EmployeeImageSize(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }

    /**
     * Compares text with each constant's text, ignoring case, so "Medium" gives MEDIUM; null or
     * unknown text returns null, not UNSPECIFIED.
     */
    public static EmployeeImageSize fromString(String text) {
        if (text != null) {
            for (EmployeeImageSize empImageSize : EmployeeImageSize.values()) {
                if (text.equalsIgnoreCase(empImageSize.toString())) {
                    return empImageSize;
                }
            }
        }
        return null;
    }
}
