/*
 * Gson fills these public fields from the JSON answer to an FCM send; keys missing from the answer
 * leave their field at zero.
 */
package com.mivator.qwegoo.Model;

public class FCMResponse {
    public long multicast_id;
    public int success, failure, canonical_ids;
}
