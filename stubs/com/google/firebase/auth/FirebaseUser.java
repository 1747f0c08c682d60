// Stand-in for Firebase Auth's signed-in user (not served here).
package com.google.firebase.auth;

/**
 * Concrete and empty, unlike Firebase's abstract FirebaseUser.
 */
public class FirebaseUser {
}
