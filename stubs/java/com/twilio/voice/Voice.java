// Stand-in for Twilio Voice: reads call invites from push data (keys below).
package com.twilio.voice;

import android.content.Context;

import java.util.Map;

public final class Voice {
    /**
     * Push keys: twi_message_type ("twilio.voice.call" or "twilio.voice.cancel"), twi_call_sid (required), twi_from (the caller).
     * Returns false (and calls nothing) unless the data is such a call or cancel message.
     */
    public static boolean handleMessage(Context context, Map<String, String> data, MessageListener listener) {
        String type = data.get("twi_message_type"), sid = data.get("twi_call_sid");
        if (sid == null || sid.isEmpty()) return false;
        if ("twilio.voice.call".equals(type)) listener.onCallInvite(new CallInvite(sid, data.get("twi_from")));
        else if ("twilio.voice.cancel".equals(type)) listener.onCancelledCallInvite(new CancelledCallInvite(sid), null);
        else return false;
        return true;
    }
}
