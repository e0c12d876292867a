// Stand-in for Play services SmsRetrieverClient: no SMS reaches this machine, so consent starts and nothing is broadcast.
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {
    /** Starts listening; an SMS_RETRIEVED_ACTION broadcast (sent by a test) stands for an arriving message. */
    public Task<Void> startSmsUserConsent(String senderPhoneNumber) {
        return Tasks.forResult(null);
    }
}
