// Stand-in for Twilio Voice CancelledCallInvite: a caller hung up before the answer, announced by push (see Voice for the keys).
package com.twilio.voice;

import android.os.Parcel;
import android.os.Parcelable;

public class CancelledCallInvite implements Parcelable {
    public static final Creator<CancelledCallInvite> CREATOR = new Creator<CancelledCallInvite>() {
        public CancelledCallInvite createFromParcel(Parcel in) {
            return new CancelledCallInvite(in.readString());
        }

        public CancelledCallInvite[] newArray(int size) {
            return new CancelledCallInvite[size];
        }
    };
    private final String callSid;

    CancelledCallInvite(String callSid) {
        this.callSid = callSid;
    }

    public String getCallSid() {
        return callSid;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(callSid);
    }
}
