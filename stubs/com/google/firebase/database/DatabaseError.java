// Stand-in for Firebase's DatabaseError (not served here); the in-memory tree never fails.
package com.google.firebase.database;

/**
 * No members, unlike Firebase's DatabaseError with code and message.
 */
public class DatabaseError {
}
