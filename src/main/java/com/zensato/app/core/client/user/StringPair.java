/*
 * Holds two public, mutable strings that the constructor sets and the getters return unchanged.
 */
package com.zensato.app.core.client.user;

public class StringPair {
    public String first;
    public String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
