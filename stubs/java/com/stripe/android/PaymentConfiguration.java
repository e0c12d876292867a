// Stand-in for Stripe Android PaymentConfiguration (the served SDK needs Compose, material > 1.6.0 and aapt2 resources).
package com.stripe.android;

import android.content.Context;

public final class PaymentConfiguration {
    private static PaymentConfiguration instance;
    private final String publishableKey;

    private PaymentConfiguration(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    /**
     * Ignores the context and keeps the key only in memory for this process, whereas Stripe also
     * stores it in the app's preferences.
     */
    public static synchronized void init(Context context, String publishableKey) {
        instance = new PaymentConfiguration(publishableKey);
    }

    public static synchronized PaymentConfiguration getInstance(Context context) {
        if (instance == null) throw new IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().");
        return instance;
    }

    public String getPublishableKey() {
        return publishableKey;
    }
}
