// Stand-in for Twilio Voice CallInvite: an incoming call announced by push (see Voice for the keys).
package com.twilio.voice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public class CallInvite implements Parcelable {
    public static final Creator<CallInvite> CREATOR = new Creator<CallInvite>() {
        public CallInvite createFromParcel(Parcel in) {
            return new CallInvite(in.readString(), in.readString());
        }

        public CallInvite[] newArray(int size) {
            return new CallInvite[size];
        }
    };
    private final String callSid, from;

    CallInvite(String callSid, String from) {
        this.callSid = callSid;
        this.from = from;
    }

    public String getCallSid() {
        return callSid;
    }

    public String getFrom() {
        return from;
    }

    /** Answering connects through Twilio's media servers, which no machine here reaches: nothing is connected. */
    public Call accept(Context context) {
        return new Call();
    }

    /** Declining is reported through Twilio's servers, which no machine here reaches. */
    public void reject(Context context) {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(callSid);
        out.writeString(from);
    }
}
