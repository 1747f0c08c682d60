/*
 * Wraps one messaging token so it is stored as an object with a single token field.
 */
package com.mivator.qwegoo.Model;

public class Token {
    private String token;

    public Token(String token) {
        this.token = token;
    }
}
