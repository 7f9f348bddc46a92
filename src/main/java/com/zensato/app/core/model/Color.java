package com.zensato.app.core.model;

/**
 * One entry of the API config colour map: a colour id and its first listed hex value.
 */
public class Color {
    private final long id;
    private final String hex;

    public Color(long id, String hex) {
        this.id = id;
        this.hex = hex;
    }
}
