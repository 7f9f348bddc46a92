package com.zensato.app.core.client.user;

/**
 * The username and password a user logs in with.
 */
public class LoginDetails {
    private final String username;
    private final String password;

    public LoginDetails(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
