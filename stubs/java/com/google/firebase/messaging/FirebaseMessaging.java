// Stand-in for Firebase Cloud Messaging FirebaseMessaging: a registration token made once per process.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.Base64;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private String token;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Makes a random token locally and returns it in an already finished Task, whereas Firebase
     * gets the token from its servers.
     */
    public synchronized Task<String> getToken() {
        if (token == null) {
            byte[] b = new byte[48];
            new SecureRandom().nextBytes(b);
            token = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        }
        return Tasks.forResult(token);
    }
}
