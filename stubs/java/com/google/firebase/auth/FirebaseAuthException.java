// Stand-in for Firebase Auth FirebaseAuthException: why a sign-in or sign-up failed (the SDK's error codes).
package com.google.firebase.auth;

public class FirebaseAuthException extends Exception {
    private final String errorCode;

    FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
