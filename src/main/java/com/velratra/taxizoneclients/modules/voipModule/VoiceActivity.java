/*
 * Runs in one of two modes chosen by the action of the launching intent. For an incoming invite it
 * shows the caller, accepts or rejects through the Twilio Voice invite, and starts a chronometer
 * on answer. In that mode it also listens for local cancel broadcasts. Otherwise it shows the
 * driver and hands the number to the phone dialer. The mute and speaker buttons toggle
 * AudioManager state directly in both modes.
 */
package com.velratra.taxizoneclients.modules.voipModule;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.databinding.ActivityVoiceBinding;
import com.velratra.taxizoneclients.model.Driver;
import com.twilio.voice.Call;
import com.twilio.voice.CallInvite;

/**
 * In-app call screen. With an incoming invite ("ACTION_INCOMING_CALL") it answers or declines;
 * from a trip ("recipient" driver and "callerId" number) it calls the driver.
 */
public class VoiceActivity extends BaseCompatActivity {

    private ActivityVoiceBinding binding;
    private CallInvite callInvite;
    /**
     * Set once the invite is accepted. It decides whether hang-up rejects the invite or
     * disconnects the call, and it stops a late cancel broadcast from closing an answered call.
     */
    private boolean answered = false;
    private Call activeCall;

    private final BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes the screen only when the broadcast's call_sid equals this invite's sid and
            // the call is not yet answered. A cancel for a different invite leaves this one open.
            if (callInvite != null && !answered && callInvite.getCallSid().equals(intent.getStringExtra("call_sid")))
                finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The call controls and the timer stay hidden until an invite is answered. The hold button
        // is never shown on this screen.
        binding.layoutButtons.setVisibility(View.GONE);
        binding.chronometer.setVisibility(View.GONE);
        binding.holdActionFab.setVisibility(View.GONE);
        binding.muteActionFab.setOnClickListener(v -> audioManager.setMicrophoneMute(!audioManager.isMicrophoneMute()));
        binding.speakerActionFab.setOnClickListener(v -> audioManager.setSpeakerphoneOn(!audioManager.isSpeakerphoneOn()));
        if ("ACTION_INCOMING_CALL".equals(getIntent().getAction())) {
            callInvite = getIntent().getParcelableExtra("INCOMING_CALL_INVITE");
            binding.tvRecipientName.setText(callInvite.getFrom());
            binding.callActionFab.setOnClickListener(v -> {
                activeCall = callInvite.accept(this);
                answered = true;
                cancelNotification();
                binding.callActionFab.setVisibility(View.GONE);
                binding.layoutButtons.setVisibility(View.VISIBLE);
                binding.chronometer.setVisibility(View.VISIBLE);
                // The base is the current elapsed realtime, so the chronometer counts from zero at
                // the moment of answering.
                binding.chronometer.setBase(SystemClock.elapsedRealtime());
                binding.chronometer.start();
            });
            binding.hangupActionFab.setOnClickListener(v -> {
                if (!answered) callInvite.reject(this);
                else if (activeCall != null) activeCall.disconnect();
                cancelNotification();
                finish();
            });
            // Registered only in incoming mode, since outgoing mode has no invite to cancel.
            LocalBroadcastManager.getInstance(this).registerReceiver(cancelReceiver, new IntentFilter("ACTION_CANCEL_CALL"));
        } else {
            Driver recipient = (Driver) getIntent().getSerializableExtra("recipient");
            if (recipient != null) {
                binding.tvRecipientName.setText(recipient.getD_name(false));
                binding.ivRecipientImage.setImageURI("https://image.rides.example/originals/" + recipient.getD_profile_image_path());
            }
            // Opens the phone dialer prefilled with the callerId extra instead of placing a VoIP
            // call. The user still has to press call in the dialer.
            binding.callActionFab.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getIntent().getStringExtra("callerId")))));
            binding.hangupActionFab.setOnClickListener(v -> finish());
        }
    }

    /**
     * Uses the notification id from this activity's own intent. It matches the posted notification
     * because the service copies all its extras into this intent.
     */
    private void cancelNotification() {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(getIntent().getIntExtra("INCOMING_CALL_NOTIFICATION_ID", 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs in both modes. In outgoing mode the receiver was never registered, so it is simply
        // not found.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelReceiver);
    }
}
