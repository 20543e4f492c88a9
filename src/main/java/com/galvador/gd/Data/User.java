package com.galvador.gd.Data;

/**
 * Credentials sent as the body of /login/login.
 */
public class User {
    private String username;
    private String password;

    public User(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
