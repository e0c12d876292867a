// Stand-in for Twilio Voice Call: an answered call (see CallInvite.accept).
package com.twilio.voice;

public class Call {
    /** Hanging up is reported through Twilio's servers, which no machine here reaches. */
    public void disconnect() {
    }
}
