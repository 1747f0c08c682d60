/*
 * Gson writes the two private fields under their own names, so renaming either one changes the
 * keys of the posted JSON.
 */
package com.mivator.qwegoo.Model;

import java.util.Map;

/** The body of an FCM send: the receiver's token and the data that MyFirebaseMessaging reads. */
public class Sender {
    private String to;
    private Map<String, String> data;

    public Sender(String to, Map<String, String> data) {
        this.to = to;
        this.data = data;
    }
}
