// Stand-in for Firebase Authentication's FirebaseAuthUserCollisionException: the email is taken.
package com.google.firebase.auth;

/**
 * The real class extends FirebaseAuthException.
 */
public class FirebaseAuthUserCollisionException extends Exception {
    public FirebaseAuthUserCollisionException(String message) {
        super(message);
    }
}
