package com.velratra.taxizoneclients.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.City;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.model.mapHelper.DirectionFinderListener;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.NotifyCarTypeChangeCallback;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.RepeatTimerManager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import java.util.Map;

public class MainScreenActivityBackup extends BaseActivity implements
		OnMapReadyCallback, NotifyCarTypeChangeCallback,
		GoogleMap.OnCameraChangeListener, DirectionFinderListener {
	private int dialogCount = 0;
	private static MainScreenActivityBackup mainScreenActivity;
	public static Controller controller;
	public City city;
	private RepeatTimerManager repeatTimerManagerNearByDriver;
	private final BroadcastReceiver mNotificationReceiver;

	public static class NotificationDialog extends DialogFragment {

		static NotificationDialog newInstance(MainScreenActivityBackup mainActivity) {
			NotificationDialog f = new NotificationDialog();
			// Stores the activity in the outer class's static field, which the dialog's click
			// handler reads later; each call replaces the previous one.
			mainScreenActivity = mainActivity;

			return f;
		}

		@Override
		public void onStart() {
			super.onStart();
			Dialog mDialog = getDialog();
			if (mDialog != null && null != mDialog.getWindow()) {
				// Runs in onStart because the dialog window exists by then; the dialog fills the
				// screen over a transparent background.
				mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
						WindowManager.LayoutParams.MATCH_PARENT);
				mDialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(getResources().getColor(R.color.transparent)));
			}

		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			controller.setPush(false);
			// Paired with the decrement in the OK handler, so the count returns to its previous
			// value once the dialog is confirmed.
			mainScreenActivity.dialogCount++;

			if (getDialog().getWindow() != null)
				getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
			final View v = inflater.inflate(R.layout.dialog_notification,
					container, false);

			final Map<String, String> data = controller
					.getRemoteMessageData();
			final String tripStatus = data.get("trip_status");

			final Handler customHandler = new Handler();
			// Confirms the notification automatically after five seconds
			final Runnable updateTimerThread = new Runnable() {
				public void run() {
					(v.findViewById(R.id.noti_dialog_ok)).performClick();
				}
			};
			// After 5000 ms the OK button is clicked programmatically, so the dialog confirms
			// itself if the user does nothing.
			customHandler.postDelayed(updateTimerThread, 5000);
			Log.e("tripStatusnds", tripStatus + "");

			((TextView) v.findViewById(R.id.noti_dialog_message))
					.setText(data.get("price"));

			(v.findViewById(R.id.noti_dialog_ok))
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							try {
								// Removing the pending auto-click keeps a manual click from being
								// followed by a second, automatic one.
								customHandler.removeCallbacks(updateTimerThread);
							} catch (Exception e) {
								e.printStackTrace();
							}
							mainScreenActivity.dialogCount--;
							// With no trip_status, the count is still decremented, but nothing
							// else runs and the dialog is not dismissed here.
							if (tripStatus != null) {
								// The status is saved before branching, so any screen opened below
								// reads the new value.
								controller.pref.setTripStatus(tripStatus);
								if (getDialog() != null)
									getDialog().dismiss();
								// This check and several below are case-sensitive, while
								// "expired", "begin" and "completed" are matched ignoring case.
								if (tripStatus.equals("delivery_receipt")) {

									try {
										// The nearby-driver timer is stopped and the receiver
										// unregistered before leaving, so neither reaches an
										// activity that is finishing.
										mainScreenActivity.repeatTimerManagerNearByDriver
												.stopRepeatCall();
									} catch (Exception ignored) {
									}
									if (mainScreenActivity != null
											&& mainScreenActivity.mNotificationReceiver != null)
										LocalBroadcastManager.getInstance(
												mainScreenActivity)
												.unregisterReceiver(
														mainScreenActivity.mNotificationReceiver);

									Intent i = new Intent(mainScreenActivity,
											FragmentRouteNavigation.class);
									mainScreenActivity.startActivity(i);
									mainScreenActivity.finish();
								} else if(tripStatus.equalsIgnoreCase("expired"))
								{
									controller.sendDriverPushNotificationToAllDriverAfterTripAccept();
									try {
										mainScreenActivity.cancelCountDownTimer();
									} catch (Exception ignored) {
									}
									mainScreenActivity.updateOnCancel();
								}
								else if (tripStatus.equals("accept") || tripStatus.equals("arrive")
										|| tripStatus.equalsIgnoreCase("begin") || tripStatus.equalsIgnoreCase("completed")
										|| tripStatus.equals("paid") || tripStatus.equals("paid_cancel")
										|| tripStatus.equals("completed")|| tripStatus.equals("Cash")|| tripStatus.equals("declined_payment")) {
									controller.sendDriverPushNotificationToAllDriverAfterTripAccept();
									try {
										mainScreenActivity.repeatTimerManagerNearByDriver
												.stopRepeatCall();
									} catch (Exception ignored) {
									}
									if (mainScreenActivity != null
											&& mainScreenActivity.mNotificationReceiver != null)
										LocalBroadcastManager.getInstance(
												mainScreenActivity)
												.unregisterReceiver(
														mainScreenActivity.mNotificationReceiver);

									// Navigation needs a trip id from the stored trip response;
									// without one, the trip is fetched by id instead.
									TripHistory tripHistory = ParseJson.getTripDetails(controller.pref.getTripResponce());
									if (tripHistory != null
											&& tripHistory.getTripId() != null) {
										Intent goNavigation = new Intent(
												mainScreenActivity,
												FragmentRouteNavigation.class);

										// The extra is the string "true", not a boolean.
										if (controller.pref.getDELIVERY_ID() != null) {
											goNavigation.putExtra("receiver", "true");
										}

										mainScreenActivity
												.startActivity(goNavigation);
										mainScreenActivity.finish();
									} else
										mainScreenActivity.getTripByID();
								}
							}
						}
					});

			setDialogNotificationLocalizeData(v);
			return v;
		}

		private void setDialogNotificationLocalizeData(View rootView) {
			TextView tvDialogHeader = (TextView) rootView.findViewById(R.id.tvDialogNotificationHeader);
			TextView tvOk = (TextView) rootView.findViewById(R.id.noti_dialog_ok);

			tvDialogHeader.setText(Localizer.getLocalizerString("k_r16_s6_message"));
			tvOk.setText(Localizer.getLocalizerString("k_18_s4_otp_apply"));
		}
	}


	public static class ActionSheetDialog extends DialogFragment {
		private final Controller controller;
		private final MainScreenActivityBackup activity;
		private final City city;

		public ActionSheetDialog(MainScreenActivityBackup activity,
				City city) {
			this.activity = activity;
			this.city = city;
			controller = Controller.getInstance();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			final View view = inflater.inflate(R.layout.frag_actionsheet,
					container, false);
			handleView(view);
			return view;
		}

		public void handleView(View view) {
			// pay_options must be non-null. Matching is by substring, so any option string that
			// contains "wallet", "stripe" or "cash" shows that action.
			String pay_options = city.getCity_pay_options();

			// The wallet action needs both this check and "wallet" in the city's options; failing
			// either hides it.
			if (WebService.check("ewl")) {
				if (pay_options.contains("wallet")) {
					view.findViewById(R.id.action_wallet).setVisibility(
							View.VISIBLE);
				} else {
					view.findViewById(R.id.action_wallet).setVisibility(
							View.GONE);
				}
			} else {
				view.findViewById(R.id.action_wallet).setVisibility(View.GONE);
			}

			if (pay_options.contains("stripe")) {
				view.findViewById(R.id.action_card).setVisibility(View.VISIBLE);
			} else {
				view.findViewById(R.id.action_card).setVisibility(View.GONE);
			}

			if (pay_options.contains("cash")) {
				view.findViewById(R.id.action_cash).setVisibility(View.VISIBLE);

			} else {
				view.findViewById(R.id.action_cash).setVisibility(View.GONE);
			}

			view.findViewById(R.id.action_cancel).setOnClickListener(
					v -> dismiss());

			// Listeners are attached even to hidden actions; a GONE view cannot be clicked.
			view.findViewById(R.id.action_cash).setOnClickListener(v -> {
				dismiss();
				activity.setPayMode("Cash");

			});

			view.findViewById(R.id.action_wallet).setOnClickListener(v -> {
				dismiss();
				activity.setPayMode("Wallet");

			});

			view.findViewById(R.id.action_card).setOnClickListener(v -> {
				dismiss();
				// Card payment goes through setPaymentMethod, while cash and wallet set the mode
				// directly.
				activity.setPaymentMethod();
			});

			// Tapping the area outside the sheet's actions also dismisses it.
			view.findViewById(R.id.action_main_view).setOnClickListener(v -> dismiss());

			setPayWithDialogLocalizeData(view);
		}

		private void setPayWithDialogLocalizeData(View rootView) {
			TextView tvActionSheetTitle = (TextView) rootView.findViewById(R.id.action_sheet_title);

			TextView tvActionCash = (TextView) rootView.findViewById(R.id.action_cash);
			TextView tvActionWallet = (TextView) rootView.findViewById(R.id.action_wallet);
			TextView tvActionCard = (TextView) rootView.findViewById(R.id.action_card);
			TextView tvActionCancel = (TextView) rootView.findViewById(R.id.action_cancel);

			tvActionSheetTitle.setText(Localizer.getLocalizerString("k_r38_s9_pay_with"));

			tvActionCash.setText(Localizer.getLocalizerString("k_r39_s9_cash"));
			tvActionCard.setText(Localizer.getLocalizerString("k_r39_s9_card"));
			tvActionWallet.setText(Localizer.getLocalizerString("k_r39_s9_wallet"));

			tvActionCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// No frame plus a translucent theme lets the sheet's own layout supply the whole
			// visible area.
			final int style = DialogFragment.STYLE_NO_FRAME;
			final int theme = android.R.style.Theme_Translucent;
			setStyle(style, theme);
			setCancelable(true);
		}
	}
}
