/*
 * Runs the rider's chat screen for one trip. onCreate reads the trip id from the intent and calls
 * getTripByID, which loads the trip through the web service. Its success callback parses the trip
 * and calls setupChatDetails, which decides whether sending is allowed, wires the send button and
 * attaches a realtime database listener to the trip's chat node. Incoming children are appended to
 * chatList and shown through ChatListAdapter. isOnResume, set by onResume and cleared by onPause,
 * decides whether the other side's messages get marked read, and onDestroy detaches the listener.
 */
package com.velratra.taxizoneclients.modules.chatModule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.ActivityChatBinding;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.Driver;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.model.User;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.utils.custom.CustomProgressDialog;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ChatActivity extends BaseCompatActivity {

    private static final String TAG = ChatActivity.class.getSimpleName();
    private boolean isOnResume = false;
    /**
     * Hides the soft keyboard using the window token of the focused view, or of a new unattached
     * View when nothing has focus. Any exception is logged instead of thrown.
     */
    public static void hideKeyboard(Activity ctx) {
        try {
            InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view1 = ctx.getCurrentFocus();
            //If no view is currently focused; create a new one, just so we can grab a window token from it.
            if (view1 == null) {
                view1 = new View(ctx);
            }
            inputManager.hideSoftInputFromWindow(view1.getWindowToken(), 0);
        } catch (Exception e) {
            Log.e(TAG, "hideKeyboard: " + e.getMessage());
        }
    }

    private ActivityChatBinding binding;
    ArrayList<ChatModel> chatList;
    ChatListAdapter chatListAdapter;
    DatabaseReference mChatDatabase, mDatabase;
    EditText messageArea;
    ImageView sendButton, recancel;
    RecyclerView recyclerView;

    private Controller controller;
    private CustomProgressDialog dialog;
    private String trip_id;
    private String user_fire_id;
    private Driver driver = null;
    private User userInfo = null;
    private TripHistory createdTrip = null;
    /**
     * Set before the trip request, so another call to getTripByID returns early.
     */
    private boolean isGettingTrip = false;
    /**
     * Kept so that onDestroy can remove the same listener that was added.
     */
    private ChildEventListener chatListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = (Controller) getApplication();
        binding.tvTitle.setText(Localizer.getLocalizerString("k_s11_chat"));
        controller.setPush(false);

        if (getIntent().hasExtra(("trip_id")) && getIntent().getStringExtra(("trip_id")) != null)
            trip_id = getIntent().getStringExtra("trip_id");

        // Without a trip id or a logged-in user there is no chat to open, so the screen closes
        // before any database or network work starts.
        if (trip_id == null || controller.getLoggedUser() == null) {
            finish();
            return;
        }

        mDatabase = controller.getmDatabase();
        chatList = new ArrayList<>();
        isOnResume = true;

        binding.messageArea.setHint(Localizer.getLocalizerString("k_s11_type_message"));
        binding.recancel.setOnClickListener(v -> onBackPressed());
        getTripByID();

    }

    private void setupChatDetails() {
        String chatRef = controller.getTripIdForChatReference(createdTrip);
        // If any piece is missing (trip, trip id, chat reference, driver or user), the send area
        // is hidden and the method returns before the listener is attached, which leaves the chat
        // empty.
        if (createdTrip == null || Utils.isNullOrEmpty(createdTrip.getTripId()) || Utils.isNullOrEmpty(chatRef) || createdTrip.getDriver() == null || controller.getLoggedUser() == null) {
            binding.layoutSendChat.setVisibility(View.GONE);
            return;
        }
        driver = createdTrip.getDriver();
        userInfo = controller.getLoggedUser();

        // A null status, or completed, cancel or expired (case-insensitive), makes the chat
        // read-only; its history still loads further down.
        if (createdTrip.getTripStatus() == null || createdTrip.getTripStatus().equalsIgnoreCase("completed") || createdTrip.getTripStatus().equalsIgnoreCase("cancel") || createdTrip.getTripStatus().equalsIgnoreCase("expired"))
            binding.layoutSendChat.setVisibility(View.GONE);
        else binding.layoutSendChat.setVisibility(View.VISIBLE);

        // The user's fire id becomes the from value and is what tells own messages apart. Without
        // it, neither sending nor the listener is set up.
        if (userInfo.getFire_id() != null) {
            user_fire_id = userInfo.getFire_id();
            mChatDatabase = mDatabase.child("Chats").child(chatRef);
            binding.sendButton.setOnClickListener(v -> {
                String messageText = binding.messageArea.getText().toString();
                // Empty text is not sent, but the field is cleared either way.
                if (!messageText.equals("")) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("text", messageText);
                    data.put("id", userInfo.getUserId());
                    // isUser and is_user are both written as true, so readers of either key see a
                    // rider message.
                    data.put("isUser", true);
                    data.put("is_user", true);
                    data.put("is_read", false);
                    data.put("user_name", userInfo.getUName(false));
                    data.put("to", driver.getFire_id());
                    data.put("from", user_fire_id);
                    // Epoch milliseconds; onChildAdded turns this back into a Date for the
                    // displayed time.
                    data.put("timeStamp", Calendar.getInstance().getTimeInMillis());

                    Log.e("send Data", "" + data);
                    // push() creates a child under a generated key, so each message is its own
                    // child. The write also fires onChildAdded on this listener, which is how the
                    // sender's own message appears in the list.
                    mChatDatabase.push().setValue(data);
                    // The notification request goes out right after the write is issued, without
                    // waiting for the write to complete.
                    sendNotification(messageText);
                }
                binding.messageArea.setText("");
            });
            // onChildAdded fires once for each existing child when the listener is attached and
            // then for each new one. The list is therefore filled from history first and then kept
            // current.
            mChatDatabase.addChildEventListener(chatListener = new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                    Log.e(TAG, "onChildAdded snapshot: " + snapshot.getKey() + ", previousChildName: " + previousChildName);
                    ChatModel map = snapshot.getValue(ChatModel.class);
                    if (map != null) {
                        map.setTime(Utils.timeFormat(new Date(map.getTimeStamp())));
                        map.setUserID(map.getText());

                        // Example: a message whose from equals user_fire_id gets view type 0 (the
                        // right-hand row, labelled as me), while one carrying the driver's id gets
                        // 1 (the left-hand row).
                        if (map.getFrom().equals(user_fire_id)) {
                            map.setViewType(0);
                        } else {
                            map.setViewType(1);
                        }
                        chatList.add(map);

                        // A new adapter and layout manager are set for every added message over
                        // the same chatList, and the list then scrolls to its last item.
                        chatListAdapter = new ChatListAdapter(ChatActivity.this, chatList);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ChatActivity.this, LinearLayoutManager.VERTICAL, false);
                        binding.messagesView.setLayoutManager(linearLayoutManager);
                        binding.messagesView.setAdapter(chatListAdapter);
                        binding.messagesView.scrollToPosition(chatListAdapter.getItemCount() - 1);

                        // Only the other party's unread messages are marked read, and only while
                        // the screen is resumed; messages that arrive while paused stay unread.
                        if (!map.getFrom().equals(user_fire_id) && isOnResume && !map.isIs_read()) {
                            snapshot.getRef().child("is_read").setValue(true);
                        }
                    }

                }

                // Changes, removals and moves are only logged, so edits such as an is_read change
                // do not refresh rows already shown.
                @Override
                public void onChildChanged(@NonNull DataSnapshot snapshot, String previousChildName) {
                    Log.e(TAG, "onChildChanged snapshot: " + snapshot.getKey() + ", previousChildName: " + previousChildName);

                }

                @Override
                public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                    Log.e(TAG, "onChildRemoved snapshot: " + snapshot.getKey());
                }

                @Override
                public void onChildMoved(@NonNull DataSnapshot snapshot, String previousChildName) {
                    Log.e(TAG, "onChildMoved previousChildName: " + previousChildName);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {
                    Log.e(TAG, "onCancelled");
                }
            });
            controller.createReferenceForTripChat(createdTrip);
            controller.updateUserDetailsRealTimeDB();
        }
    }

    @Override
    public void showProgress() {
        try {
            // The dialog is created lazily and dropped in hideProgress, so each show after a hide
            // gets a new dialog.
            if (dialog == null) dialog = new CustomProgressDialog(this);
            dialog.showDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideProgress() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void getTripByID() {
        // Returns early while a request is flagged as running or when no user is logged in.
        if (isGettingTrip || controller.getLoggedUser() == null) return;
        isGettingTrip = true;
        showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("trip_id", trip_id);
        WebService.executeRequest(this, params, "https://rides.example/api/v1/tripapi/gettrips?", false, (object, success, error) -> {
            // The progress dialog is hidden on every reply. On failure nothing else happens, and
            // the screen stays without chat details.
            hideProgress();
            if (success) {
                createdTrip = ParseJson.getTripDetails(object.toString());
                setupChatDetails();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isOnResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnResume = false;
    }

    private void sendNotification(String message) {
        // Needs the loaded trip and the driver that setupChatDetails sets, so nothing is sent
        // before the trip has loaded.
        if (createdTrip == null || driver == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("message", message);
        params.put("trip_id", createdTrip.getTripId());
        // Delivery trips also send the trip id as delivery_id.
        if (createdTrip.getIs_delivery().equalsIgnoreCase("1")) {
            params.put("delivery_id", createdTrip.getTripId());
        }
        params.put("trip_status", "chat");

        // The token goes under "android" when the device type equals Android (ignoring case) and
        // under "ios" otherwise. A failure here is logged, and the request is still sent without a
        // token.
        try {
            if (driver.getD_device_type().equalsIgnoreCase("Android"))
                params.put("android", driver.getD_device_token());
            else params.put("ios", driver.getD_device_token());
        } catch (Exception e) {
            Log.e(TAG, "sendNotification: " + e.getMessage(), e);
        }

        // The response is ignored; a failed push does not affect the chat.
        WebService.executeRequest(this, params, "https://rides.example/api/v1/push2/driver-android-ios-push-notification", false, (response, success, error) -> {
        });
    }


    @Override
    public void onDestroy() {
        // Guarded because the listener is attached only when setupChatDetails gets that far.
        if (mChatDatabase != null && chatListener != null)
            mChatDatabase.removeEventListener(chatListener);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        hideKeyboard(this);
        // When this is the only activity in its task, back opens the home screen and finishes this
        // one instead of leaving the app.
        if (isTaskRoot()) {
            Intent intent = new Intent(this, Utils.getHomeScreenClass());
            startActivity(intent);
            finish();
        } else super.onBackPressed();
    }

}
