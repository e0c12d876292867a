// Stand-in for Twilio Voice CallException (no call fails here, so none is made).
package com.twilio.voice;

public class CallException extends Exception {
    private CallException() {
    }
}
