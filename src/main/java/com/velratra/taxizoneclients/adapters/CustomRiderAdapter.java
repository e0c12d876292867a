/*
 * Backs a list of past and current trips: getView fills each row from a TripHistory and decides
 * which parts of the row to show from the trip status, the type and delivery flags, and the
 * category rules loaded through setCategories. One shared click listener routes a tapped row to
 * delivery details, a trip details dialog, the live route screen, a recurring-trip callback or an
 * info popup. Which of these it picks depends on the status and on whether the adapter was built
 * for the ongoing list. Rows accumulate through addHistory in pages, and getHasMore and
 * getLastOffSet let the caller ask for the next page. Cancel, contact-driver and recurring-trip
 * actions are passed to the fragment callback rather than handled here.
 */
package com.velratra.taxizoneclients.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velratra.taxizoneclients.R;
import com.velratra.taxizoneclients.activities.BaseCompatActivity;
import com.velratra.taxizoneclients.activities.FragmentRouteNavigation;
import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.databinding.AlertPopupLayoutBinding;
import com.velratra.taxizoneclients.databinding.ReviewListBinding;
import com.velratra.taxizoneclients.fragments.TripDetailsDialog;
import com.velratra.taxizoneclients.fragments.UpcomingTripsFragment;
import com.velratra.taxizoneclients.grepixutils.WebService;
import com.velratra.taxizoneclients.model.CategoryActor;
import com.velratra.taxizoneclients.model.Driver;
import com.velratra.taxizoneclients.model.TripHistory;
import com.velratra.taxizoneclients.modules.deliveryModule.DeliveryDetailsActivity;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.ParseJson;
import com.velratra.taxizoneclients.utils.Utils;
import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CustomRiderAdapter extends BaseAdapter {

    /**
     * Used as the Context for inflating views, intents, dialogs and resources, and also finished
     * when a row opens the live route screen.
     */
    private final BaseCompatActivity context;
    /**
     * Starts empty and grows only through addHistory; clear empties it, so its size is also the
     * paging offset.
     */
    private final List<TripHistory> tripHistoryList;
    private final Controller controller;
    private LayoutInflater inflater;
    /**
     * Kept as a field so a second tap on a request or assigned row does nothing while the popup is
     * still showing.
     */
    Dialog dialog;
    /**
     * Set from the constructor flag; true switches row taps to opening the live trip, shows cancel
     * for assigned trips and hides the fare amount.
     */
    boolean isFromOnGoing = false;
    /**
     * Categories are matched by id in setTripInstructions to decide whether instructions, pay mode
     * and fare are shown.
     */
    List<CategoryActor> catList = new ArrayList<>();
    private UpcomingTripsFragment.ClickListenerCallback mCallback;


    /**
     * Shared by every row and by the cancel button of recurring requests; the trip comes from the
     * view tag set in getView.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TripHistory tr = (TripHistory) view.getTag();
            if (tr != null) {
                // Trips that already have a status beyond request and assigned take this branch;
                // the two pending statuses fall through to the popup or recurring path below.
                if (!tr.getTripStatus().equals("request") && !tr.getTripStatus().equalsIgnoreCase("assigned")) {
                    if (!isFromOnGoing) {
                        if (tr.getIs_delivery().equalsIgnoreCase("1")) {
                            Intent intent = new Intent(context, DeliveryDetailsActivity.class);
                            intent.putExtra("tripHistory", tr);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } else {
                            TripDetailsDialog dialog = new TripDetailsDialog(context, tr, false);
                            dialog.show();
                        }
                    } else {
                        // The trip saved in preferences is the one the rider is in; tapping that
                        // same trip again only shows a notice instead of reopening it.
                        TripHistory previousTrip = ParseJson.getTripDetails(controller.pref.getTripResponce());
                        if (previousTrip != null && previousTrip.getTripId() != null && previousTrip.getTripId().equalsIgnoreCase(tr.getTripId())) {
                            Toast.makeText(controller, Localizer.getLocalizerString("k_46_s4_already_in_trip"), Toast.LENGTH_SHORT).show();
                        } else {
                            if (tr.getIs_delivery().equalsIgnoreCase("1")) {
                                Intent intent = new Intent(context, DeliveryDetailsActivity.class);
                                intent.putExtra("tripHistory", tr);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else {
                                Gson gson = new Gson();

                                // Saves the trip as current in both the controller and preferences
                                // before the route screen starts, so that screen can load it from
                                // there.
                                controller.setCurrentTrip(tr);

                                controller.createReferenceForTripChat(tr);
                                controller.pref.setTripResponce(gson.toJson(tr));
                                controller.pref.setTripStatus(tr.getTripStatus());
                                controller.pref.setTripId(tr.getTripId());
                                controller.setAccepted(true);

                                Intent intent = new Intent(context, FragmentRouteNavigation.class);
                                context.startActivity(intent);

                                // Closes the list screen so Back does not return to it; any
                                // exception from finish is swallowed.
                                try{
                                    context.finish();
                                }catch (Exception e){}

                            }
                        }
                    }
                } else {
                    if (tr.getIs_delivery().equalsIgnoreCase("1")) {
                        Intent intent = new Intent(context, DeliveryDetailsActivity.class);
                        intent.putExtra("tripHistory", tr);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        // A recurring request opens its own details screen through the callback
                        // instead of the popup.
                        if (tr.getTripStatus().equalsIgnoreCase("request") && tr.getTrip_type().equalsIgnoreCase("recurring")) {
                            mCallback.onViewRecurringTrip(tr);
                        } else {
                            // Returns early if the popup from an earlier tap is still showing,
                            // which stops taps from stacking copies of it.
                            if (dialog != null) {
                                if (dialog.isShowing()) {
                                    return;
                                }
                            }
                            dialog = new Dialog(context);
                            // The popup is only built and shown when the dialog has a window;
                            // otherwise the tap does nothing.
                            if (dialog.getWindow() != null) {
                                AlertPopupLayoutBinding alertPopupLayoutBinding = AlertPopupLayoutBinding.inflate(inflater);
                                dialog.setContentView(alertPopupLayoutBinding.getRoot());
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
                                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                Window window = dialog.getWindow();
                                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                window.setGravity(Gravity.CENTER);


                                // The popup is informational, so only the single OK button is
                                // kept.
                                alertPopupLayoutBinding.noBtn.setVisibility(View.GONE);

                                if (tr.getTripStatus().equalsIgnoreCase("assigned")) {
                                    alertPopupLayoutBinding.tvMessage.setText(Localizer.getLocalizerString("k_r21_s10_drvr_asignd_trp_wl_strt"));
                                } else {
                                    alertPopupLayoutBinding.tvMessage.setText(Localizer.getLocalizerString("k_r21_s10_drvr_asign_shrtly"));
                                }
                                alertPopupLayoutBinding.yesBtn.setText(Localizer.getLocalizerString("k_18_s4_Ok"));
                                alertPopupLayoutBinding.yesBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Passes the tagged trip straight to the fragment callback, which does the actual cancel.
     */
    private final View.OnClickListener onCancelClickListenr = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TripHistory tr = (TripHistory) view.getTag();
            mCallback.onCancelTrip(tr);
        }
    };
    /**
     * Fetched once from WebService on the first getView and then reused for every row.
     */
    private ImageLoader imageLoader;


    /**
     * The inflater and image loader are not set here; getView creates them on first use.
     */
    public CustomRiderAdapter(BaseCompatActivity appCompatActivity, boolean isSetForUpcomingTrip, UpcomingTripsFragment.ClickListenerCallback mCallback) {
        this.isFromOnGoing = isSetForUpcomingTrip;
        this.context = appCompatActivity;
        controller = Controller.getInstance();
        tripHistoryList = new ArrayList<>();
        this.mCallback = mCallback;
    }

    @Override
    public int getCount() {
        return tripHistoryList.size();
    }

    @Override
    public TripHistory getItem(int position) {
        return tripHistoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is created lazily from the activity on the first row.
        if (inflater == null)
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)

            convertView = inflater.inflate(R.layout.review_list, parent, false);

        // convertView is never null at this point, so the binding is always bound onto the
        // recycled or newly inflated view.
        ReviewListBinding reviewListBinding = convertView != null ? ReviewListBinding.bind(convertView) :
                ReviewListBinding.inflate(inflater, parent, false);

        if (imageLoader == null)
            imageLoader = WebService.getImageLoader(context);

        // Resets the localized labels first, because recycled views still hold the text from their
        // previous trip.
        setYourTripsLocalizeData(reviewListBinding);

        TripHistory tripHistory = tripHistoryList.get(position);
        if (Utils.isDropAvailable(tripHistory)) {
            reviewListBinding.lin.setVisibility(View.VISIBLE);
            reviewListBinding.droplay.setVisibility(View.VISIBLE);
        } else {
            reviewListBinding.lin.setVisibility(View.GONE);
            reviewListBinding.droplay.setVisibility(View.GONE);
        }

        // Seat count is shown only for shared trips, where is_share is "1".
        if (tripHistory.getIs_share().equalsIgnoreCase("1")){
            reviewListBinding.layoutServiceDetailsIncludeId.tvSeats.setText(String.format("%s",tripHistory.getSeats()));
            reviewListBinding.layoutServiceDetailsIncludeId.layoutSeats.setVisibility(View.VISIBLE);
        }else {
            reviewListBinding.layoutServiceDetailsIncludeId.layoutSeats.setVisibility(View.GONE);
        }

        reviewListBinding.layoutServiceDetailsIncludeId.tvTripHistoryServiceName.setText(tripHistory.getCat_name());
        // Outstation rows read as trip type, one-way or round label, then category; rental rows
        // put the package name in brackets; other unshared trips show type and category; shared
        // trips get the pool label.
        if(tripHistory.getTrip_type().equalsIgnoreCase("outstation")){
            reviewListBinding
                    .layoutServiceDetailsIncludeId.tvTripHistoryServiceName.setText(String.format("%s (%s) - %s",Utils.getTextForTripType(tripHistory.getTrip_type()),Localizer.getLocalizerString(tripHistory.getIs_oneway().equalsIgnoreCase("1")?"k_1_s40_sngl_trp":"k_1_s40_rnd_trp"),tripHistory.getCat_name()));
        }else if(tripHistory.getTrip_type().equalsIgnoreCase("rental")){
            reviewListBinding.layoutServiceDetailsIncludeId.tvTripHistoryServiceName.setText(String.format("%s (%s) - %s",Utils.getTextForTripType(tripHistory.getTrip_type()),tripHistory.getPkg_cat_name(),tripHistory.getCat_name()));
        }else if (!tripHistory.getIs_share().equalsIgnoreCase("1")){
            reviewListBinding.layoutServiceDetailsIncludeId.tvTripHistoryServiceName.setText(String.format("%s - %s",Utils.getTextForTripType(tripHistory.getTrip_type()),tripHistory.getCat_name()));
        }else {
            reviewListBinding.layoutServiceDetailsIncludeId.tvTripHistoryServiceName.setText(String.format("%s - %s",Localizer.getLocalizerString("k_r25_s3_pool_rqst"),tripHistory.getCat_name()));
        }

        // Cancel is offered for a request, or for an assigned trip in the ongoing list, but not
        // for the trip currently saved as active.
        if (tripHistory.getTripStatus().equals("request") || (tripHistory.getTripStatus().equals("assigned") && isFromOnGoing)) {
            TripHistory previousTrip = ParseJson.getTripDetails(controller.pref.getTripResponce());
            if (previousTrip != null && previousTrip.getTripId() != null && tripHistory.getTripId().equals(previousTrip.getTripId())) {
                reviewListBinding.requestCancel.setVisibility(View.GONE);
            } else {
                reviewListBinding.requestCancel.setVisibility(View.VISIBLE);
            }
        } else {
            reviewListBinding.requestCancel.setVisibility(View.GONE);
        }

        // Must run before the visibility check near the end, which reads layoutTripPayment as this
        // call leaves it.
        setTripInstructions(reviewListBinding.tvInstructions,reviewListBinding.tripPayMode,reviewListBinding.tripPayAmount,reviewListBinding.layoutTripPayment,tripHistory);

        // The default colour is set first because the delivery branches below keep it, while the
        // status branch replaces it.
        reviewListBinding.rideType.setTextColor(context.getResources().getColor(R.color.label_color_new));
        // Delivery trips show send or receive instead of a status label; a null is_delivery falls
        // through to the status text.
        if (tripHistory.getIs_delivery() != null && tripHistory.getIs_delivery().equals("1") && tripHistory.isSend()) {
            reviewListBinding.rideType.setText(Localizer.getLocalizerString("k_r5_s10_send"));
        } else if (tripHistory.getIs_delivery() != null && tripHistory.getIs_delivery().equals("1") && !tripHistory.isSend()) {
            reviewListBinding.rideType.setText(Localizer.getLocalizerString("k_r6_s10_receive"));
        } else {
            reviewListBinding.rideType.setText(Utils.getTextForStatus(tripHistory.getTripStatus(),tripHistory.getTripPayStatus()));
            reviewListBinding.rideType.setTextColor(Utils.getTextColorForStatus(tripHistory.getTripStatus(),context));
        }


        reviewListBinding.pickupLocation.setText(Utils.getFromLocationText(tripHistory));
        reviewListBinding.dropLocation.setText(Utils.getToLocationText(tripHistory));
        reviewListBinding.tripStatus.setVisibility(View.GONE);

        String timestamp;
        try {
            // A round-trip outstation trip with an end date shows both dates on two lines; if
            // anything here throws, only the start date is used.
            if (tripHistory.getTrip_type().equalsIgnoreCase("outstation") && tripHistory.getIs_oneway().equalsIgnoreCase("0") && tripHistory.getTripEndDate() != null) {

                String starDate = Utils.convertServerDateToAppLocalDate(tripHistory.getTripDate());
                String endDate = Utils.convertServerDateToAppLocalDate(tripHistory.getTripEndDate());

                timestamp = String.format("%s \n%s %s", starDate, Localizer.getLocalizerString("to"), endDate);
            } else {
                timestamp = Utils.convertServerDateToAppLocalDate(tripHistory.getTripDate());
            }
        } catch (Exception ex) {
            timestamp = Utils.convertServerDateToAppLocalDate(tripHistory.getTripDate());
        }

        reviewListBinding.timestamp.setText(timestamp);

        // The amount is filled only in history mode; in the ongoing list the row's amount view is
        // never touched here.
        if (!isFromOnGoing) {
            // A null, blank or "null" pay amount shows no amount; other text must parse as a float.
            String payAmount = tripHistory.getTripPayAmount();
            if (payAmount != null && !payAmount.trim().isEmpty() && !payAmount.trim().equalsIgnoreCase("null")) {
                float amount = Float.parseFloat(payAmount.trim());
                reviewListBinding.amount.setText(controller.formatAmmountWithCurrencyUnit(amount, tripHistory.getCity_id()));
            } else {
                reviewListBinding.amount.setText("");
            }
        }
        reviewListBinding.revi.setTag(tripHistory);
        reviewListBinding.revi.setOnClickListener(onClickListener);

        // The cancel button carries the trip so whichever listener is attached below can read it.
        reviewListBinding.requestCancel.setTag(tripHistory);

        // For a recurring request the cancel button becomes a ride-details button and goes through
        // the row listener to onViewRecurringTrip.
        if (tripHistory.getTripStatus().equalsIgnoreCase("request") && tripHistory.getTrip_type().equalsIgnoreCase("recurring")) {
            reviewListBinding.requestCancel.setText(Localizer.getLocalizerString("k_99_s4_ride_det"));
            reviewListBinding.requestCancel.setOnClickListener(onClickListener);
        } else {
            reviewListBinding.requestCancel.setOnClickListener(onCancelClickListenr);
        }


        Driver driver = tripHistory.getDriver();

        // The status is tested as a substring of this comma list, so for example "arrive" matches
        // and "completed" does not.
        if ("assigned,arrive,begin,accept".contains(tripHistory.getTripStatus())) {
            if (driver != null) {
                reviewListBinding.layoutDriver.setVisibility(View.VISIBLE);
                reviewListBinding.callMe.setVisibility(View.VISIBLE);
                reviewListBinding.name.setText(driver.getD_name(false));
                // The driver's stored image path is appended to a fixed base address to form the
                // image URL.
                reviewListBinding.icon.setImageURI("https://image.rides.example/originals/" + driver.getD_profile_image_path());
                reviewListBinding.callMe.setTag(tripHistory);
                // The tag is set just above, so the listener reads the trip for this row even
                // though the view is recycled.
                reviewListBinding.callMe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TripHistory trip = (TripHistory) view.getTag();
                        if (mCallback != null)
                            mCallback.onContactDriver(trip);
                    }
                });
            } else {
                reviewListBinding.layoutDriver.setVisibility(View.GONE);
            }
        } else {
            reviewListBinding.layoutDriver.setVisibility(View.GONE);
        }
        // The trip details block and its divider are hidden only when neither the driver section
        // nor the payment section is visible.
        if (reviewListBinding.layoutDriver.getVisibility() == View.GONE && reviewListBinding.layoutTripPayment.getVisibility() == View.GONE) {
            reviewListBinding.view1.setVisibility(View.GONE);
            reviewListBinding.layoutTripDetails.setVisibility(View.GONE);
        }else {
            reviewListBinding.view1.setVisibility(View.VISIBLE);
            reviewListBinding.layoutTripDetails.setVisibility(View.VISIBLE);

        }


        return convertView;
    }

    /**
     * A null list is ignored and the existing categories stay; otherwise the list is replaced and
     * every row is redrawn.
     */
    public void setCategories(List<CategoryActor> catagories) {
        if (catagories != null) {
            this.catList = catagories;
            notifyDataSetChanged();
        }
    }

    /**
     * Shows the category-driven parts of a row: pickup instructions, pay mode and estimated fare.
     * When no category matches, all of them are hidden.
     */
    private void setTripInstructions(TextView tvInstructions,TextView tripPayMode,TextView tripPayAmount,View layoutTripPayment, TripHistory tripHistory) {
        CategoryActor category = null;

        // The category is looked up only when the trip has a driver, so trips without one always
        // hide the payment block and the instructions.
        if(catList != null && tripHistory != null && tripHistory.getDriver() != null){
            for (CategoryActor cat:catList) {
                if(cat.getCategory_id().equals(tripHistory.getCategory_id())){
                    category = cat;
                    break;
                }
            }
        }


        if (category!=null) {

            layoutTripPayment.setVisibility(View.VISIBLE);

        // Instructions appear only for accept or arrive trips whose pickup location or pickup
        // notes pass Utils.isTextContains, and only when the category has airport instructions.
        if (tripHistory.getTripStatus().equalsIgnoreCase("accept") || tripHistory.getTripStatus().equalsIgnoreCase("arrive")){
            if (Utils.isTextContains(tripHistory.getTripFromLoc()) || Utils.isTextContains(tripHistory.getPickup_notes())){

                if (category.getAirport_instructions() != null){
                    tvInstructions.setVisibility(View.VISIBLE);
                    // The instructions are stored in the view tag, and the click handler reads
                    // them back from the tag when it builds the dialog.
                    tvInstructions.setTag(category.getAirport_instructions());
                    tvInstructions.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view.getTag() != null){
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                                // Setting Dialog Title
                                alertDialog.setTitle(Localizer.getLocalizerString("k_1_23_pckup_ins"));

                                // Setting Dialog Message
                                alertDialog.setMessage(Html.fromHtml(""+view.getTag()));
                                alertDialog.setCancelable(false);
                                alertDialog.setInverseBackgroundForced(false);
                                // Setting Positive Button
                                alertDialog.setPositiveButton(Localizer.getLocalizerString("k_18_s4_Ok"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                                //Showing Alert Dialog
                                AlertDialog alert = alertDialog.create();
                                alert.show();
                            }

                        }
                    });
                }else{
                    tvInstructions.setTag(null);
                    tvInstructions.setVisibility(View.GONE);
                }
            }else {
                tvInstructions.setTag(null);
                tvInstructions.setVisibility(View.GONE);
            }
        }else{
                tvInstructions.setTag(null);
                tvInstructions.setVisibility(View.GONE);
            }

            // The same substring test as in getView, with request added; a trip in any other
            // status hides the whole payment block.
            if ("request,assigned,arrive,begin,accept".contains(tripHistory.getTripStatus())){
                // Pay mode is shown only when it is neither blank nor the text "null" and the
                // category's show_paymode is "1".
                if ((tripHistory.getTripPayMode() != null && !tripHistory.getTripPayMode().trim().isEmpty() && !tripHistory.getTripPayMode().trim().equalsIgnoreCase("null")) && category.getShow_paymode().equalsIgnoreCase("1")) {
                    tripPayMode.setVisibility(View.VISIBLE);
                    tripPayMode.setText(String.format("%s %s",Localizer.getLocalizerString("k_1_s8_pay_via"),tripHistory.getTripPayMode()));
                } else {
                    tripPayMode.setVisibility(View.GONE);
                }

                // The fare is skipped for a blank, "null" or "0" amount, or when the category's
                // show_fare is not "1".
                if (tripHistory.getTripPayAmount() != null && !tripHistory.getTripPayAmount().trim().isEmpty() && !tripHistory.getTripPayAmount().trim().equalsIgnoreCase("null") && !tripHistory.getTripPayAmount().trim().equalsIgnoreCase("0")  && category.getShow_fare().equalsIgnoreCase("1")) {
                    tripPayAmount.setVisibility(View.VISIBLE);
                    tripPayAmount.setText(String.format("%s %s",Localizer.getLocalizerString("k_1_s8_est"),controller.formatAmmountWithCurrencyUnit(tripHistory.getTripPayAmount(), tripHistory.getCity_id())));
                } else {
                    tripPayAmount.setVisibility(View.GONE);
                }
            }else {
                layoutTripPayment.setVisibility(View.GONE);
            }
        }else {
            tvInstructions.setTag(null);
            tvInstructions.setVisibility(View.GONE);
            layoutTripPayment.setVisibility(View.GONE);
        }

    }

    /**
     * Puts back the default localized labels; getView then overwrites the ride type text and, for
     * recurring requests, the cancel text.
     */
    private void setYourTripsLocalizeData(ReviewListBinding reviewListBinding) {
        reviewListBinding.callMe.setText(Localizer.getLocalizerString("s_2_s10_call_me"));
        reviewListBinding.rideType.setText(Localizer.getLocalizerString("k_r1_s10_ride"));
        reviewListBinding.msaTvPickup.setText(Localizer.getLocalizerString("k_1_s11_pickup_n_loc"));
        reviewListBinding.msaTvDrop.setText(Localizer.getLocalizerString("k_11_s8_search_drop_location"));
        reviewListBinding.requestCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));
    }

    /**
     * The number of rows loaded so far, used as the offset for the next page request.
     */
    public int getLastOffSet() {
        return tripHistoryList.size();
    }

    public void clear() {
        tripHistoryList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so a caller loading the first page again must call clear
     * first.
     */
    public void addHistory(List<TripHistory> list) {
        tripHistoryList.addAll(list);
        notifyDataSetChanged();
    }

    public boolean getHasMore() {
        // True while every page loaded so far was full, e.g. 10 or 20 rows, but not 0 or 27.
        return getCount() > 0 && getCount() % getDataLimit() == 0;
    }

    /**
     * Page size that getHasMore checks the row count against; it must match the size the caller
     * requests per page.
     */
    public int getDataLimit() {
        return 10;
    }
}
