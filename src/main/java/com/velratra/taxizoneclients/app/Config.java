package com.velratra.taxizoneclients.app;

/**
 * Central application configuration
 */
public class Config {
    // Global topic
    public static final String TOPIC_GLOBAL = "global";

    // SharedPreferences file name
    public static final String SHARED_PREF = "ah_firebase";

    // broadcast receiver intent filters
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    /**
     * Receivers match these exact action strings, so senders and receivers must change together.
     */
    public static final String PUSH_NOTIFICATION = "pushNotification";
}
