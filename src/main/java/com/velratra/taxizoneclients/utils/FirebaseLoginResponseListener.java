/*
 * Callback pair for a Firebase sign-in: success receives the FirebaseAuth instance, and failure
 * receives the exception.
 */
package com.velratra.taxizoneclients.utils;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Outcome of Controller.firebaseLogin.
 */
public interface FirebaseLoginResponseListener {
    void onResponseSuccess(FirebaseAuth auth);

    void onResponseFailure(Exception e);
}
