/*
 * Holds one trip record as a flat set of string fields, plus nested User, Driver, RecurringTrip,
 * receiver, image-list and extra-charge objects. Gson annotations bind the JSON keys that differ
 * from the field names. Many getters normalize absent values on read, turning null, empty or the
 * literal text "null" into "0", "" or null, depending on the getter. Callers can therefore compare
 * the result without a null check. The derived checks for cancellation, trip kind, payer,
 * destination change and driver-busy state build on those normalized getters rather than on the
 * raw fields.
 */
package com.velratra.taxizoneclients.model;

import com.velratra.taxizoneclients.modules.recurringModule.model.RecurringTrip;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TripHistory extends BaseModel {


    /**
     * Kept apart from trip_id: getM_trip_id and getTripId read different fields, so the two ids
     * can hold different values.
     */
    private String m_trip_id;
    private String city_id;
    private String driver_id;
    /**
     * Read through getTrip_type, which turns null or "null" into "". isNormalTrip and
     * isNormalWithoutSharingTrip compare that result against rental, outstation and delivery,
     * ignoring case.
     */
    private String trip_type;

    private String trip_id;
    private String category_id;
    private String user_id;
    private String trip_from_loc;
    private String trip_to_loc;
    private String trip_date;
    private String trip_end_date;
    private String trip_distance;
    /**
     * Fare, distance, time and payment values are kept as text, and their getters return them
     * unchanged. A caller that parses one must handle null and non-numeric text itself.
     */
    private String trip_fare;
    private String trip_wait_time;
    private String trip_pickup_time;
    private String trip_drop_time;
    private String trip_reason;
    private String trip_validity;
    private String trip_feedback;
    /**
     * Read through getTripStatus, which returns null whenever Utils.isNullOrEmpty reports the
     * stored value as null or empty. isTripCancel matches the status by exact, case-sensitive
     * text.
     */
    private String trip_status;
    private String trip_rating;
    private String trip_scheduled_pick_lat;
    private String trip_scheduled_pick_lng;
    /**
     * The actual pickup and drop coordinates each have two accessor pairs, such as
     * getActual_pickup_lat and getTripActualPickLat. Both pairs read and write the same field, so
     * a write through either pair is visible through the other.
     */
    private String trip_actual_pick_lat;
    private String trip_actual_pick_lng;
    private String trip_scheduled_drop_lat;
    private String trip_scheduled_drop_lng;
    private String trip_actual_drop_lat;
    private String trip_actual_drop_lng;
    private String trip_searched_addr;
    private String trip_search_result_addr;
    private String trip_pay_mode;
    private String trip_pay_amount;
    private String trip_base_fare;
    private String trip_currency;
    private String trip_pay_date;
    private String trip_created;
    private String trip_modified;
    private String trip_pay_status;
    private String trip_driver_commision;
    private String promo_id;
    private String trip_promo_code;
    private String trip_promo_amt;
    private String trip_tip;
    private String toll_charges;
    private String trip_total_time;
    /**
     * Exposed only through getIsCancelled, which maps null, "" and exactly "null" to "0".
     */
    private String is_cancelled;
    private String cat_name;
    private String is_oneway;
    /**
     * tax_amt can be set through setTaxAmount, but tax_amt_r has no setter in this class. Both are
     * read through getters that fall back to "0".
     */
    private String tax_amt;
    private String tax_amt_r;
    private String is_ride_later;
    private String recurring_trip_id;
    private String trip_members;
    private String trip_customer_details;
    private String trip_dunit;
    private String pkg_cat_id;
    private String pkg_cat_name;
    public String tm_arr;        //date when driver reached
    public String tm_acc;        //date when driver accept the order
    /**
     * Public, and also returned by getExtraCharges. Both paths give the same reference, so a
     * change made through either one is seen by the other.
     */
    public ExtraChargesModel extra_charges;
    private String trip_add_details;
    private String rec_rating;
    private String rec_feedback;
    private String seats;
    private String wait_duration;
    private String pickup_notes;
    private String otp;
    private String is_share;
    /**
     * Package-private with no JSON annotation. It is toggled only through isSend and setSend and
     * starts as false.
     */
    boolean isSend;
    /**
     * Starts as "0", so a freshly built object reports no fee. getChng_dest_fee still maps null,
     * empty or "null" back to "0" if a later write clears it.
     */
    private String chng_dest_fee = "0";
    private String is_chng_dest = "0";
    private String er_meter;
    private String sr_meter;
    @Expose
    @SerializedName("delivery_order")
    private String deliveryOrder;
    @Expose
    @SerializedName("is_prepaid")
    private String isPrepaid;
    @Expose
    @SerializedName("delivery_notes")
    private String deliveryNotes;

    private String receiver_id;
    /**
     * Bound from the JSON key "Image". getImage returns the held list reference as is, so the
     * result is null when nothing was assigned.
     */
    @Expose
    @SerializedName("Image")
    private List<Image> image;
    @Expose
    @SerializedName("Receiver")
    private User receiver;
    private String is_delivery;
    /**
     * Bound from the JSON key "User", and explicitly null until assigned. Driver and RecurringTrip
     * below follow the same pattern with their own capitalized keys.
     */
    @SerializedName("User")
    private User user = null;


    @SerializedName("Driver")
    private Driver driver = null;
    @SerializedName("RecurringTrip")
    private RecurringTrip recurringTrip = null;

    private String toll_json;

    /**
     * Starts as "0". isDriverBusy writes "0" back here when the field has been cleared.
     */
    private String is_driver_busy = "0";


    public String getM_trip_id() {
        return m_trip_id;
    }

    public void setM_trip_id(String m_trip_id) {
        this.m_trip_id = m_trip_id;
    }

    /**
     * Only null becomes "0". An empty string or "null" comes back unchanged, so
     * isNormalWithoutSharingTrip, which requires exactly "0", treats such a value as a shared
     * trip.
     */
    public String getIs_share() {
        if (is_share == null) return "0";
        else return is_share;
    }

    public void setIs_share(String is_share) {
        this.is_share = is_share;
    }

    /**
     * Null, "", or "null" in any letter case gives "0". For example, "NULL" returns "0" and "12.5"
     * returns "12.5", so the result is always non-null.
     */
    public String getTrip_tip() {
        if (trip_tip == null || trip_tip.equalsIgnoreCase("") || trip_tip.equalsIgnoreCase("null"))
            return "0";
        return trip_tip;
    }

    public void setTrip_tip(String trip_tip) {
        this.trip_tip = trip_tip;
    }

    /**
     * Uses the same fallback as getTrip_tip: null, empty or any-case "null" gives "0".
     */
    public String getToll_charges() {
        if (toll_charges == null || toll_charges.equalsIgnoreCase("") || toll_charges.equalsIgnoreCase("null"))
            return "0";
        return toll_charges;
    }

    public void setToll_charges(String toll_charges) {
        this.toll_charges = toll_charges;
    }

    public String getSeats() {
        return seats;
    }

    public void setSeats(String seats) {
        this.seats = seats;
    }

    public String getWait_duration() {
        return wait_duration;
    }

    public void setWait_duration(String wait_duration) {
        this.wait_duration = wait_duration;
    }

    /**
     * The value is trimmed only for the test, then returned untrimmed. "   " and " null " give
     * null, but "NULL" passes because the comparison is case-sensitive.
     */
    public String getPickup_notes() {
        if (pickup_notes != null && !pickup_notes.trim().isEmpty() && !pickup_notes.trim().equals("null"))
            return pickup_notes;
        return null;
    }

    public void setPickup_notes(String pickup_notes) {
        this.pickup_notes = pickup_notes;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    /**
     * The test trims, but the untrimmed value is returned. " 0 " is therefore returned with its
     * spaces, and it does not equal "0" in isNormalWithoutSharingTrip.
     */
    public String getIs_delivery() {
        if (is_delivery != null && !is_delivery.trim().isEmpty() && !is_delivery.trim().equals("null"))
            return is_delivery;
        return "0";
    }

    public void setIs_delivery(String is_delivery) {
        this.is_delivery = is_delivery;
    }

    /**
     * Plain fields with no normalization, except through getActual_to_locNull.
     */
    private String actual_to_loc, actual_from_loc;

    public String getActual_to_loc() {
        return actual_to_loc;
    }

    public void setActual_to_loc(String actual_to_loc) {
        this.actual_to_loc = actual_to_loc;
    }

    /**
     * Null, "", or "null" in any case gives null, so a caller tests one condition instead of
     * three. Whitespace-only text is returned as is.
     */
    public String getActual_to_locNull() {
        if (actual_to_loc != null && !actual_to_loc.isEmpty() && !actual_to_loc.equalsIgnoreCase("null"))
            return actual_to_loc;
        return null;
    }

    public String getActual_from_loc() {
        return actual_from_loc;
    }

    public void setActual_from_loc(String actual_from_loc) {
        this.actual_from_loc = actual_from_loc;
    }

    public String getActual_pickup_lat() {
        return trip_actual_pick_lat;
    }

    public void setActual_pickup_lat(String trip_actual_pickup_lat) {
        this.trip_actual_pick_lat = trip_actual_pickup_lat;
    }

    public String getActual_pickup_lng() {
        return trip_actual_pick_lng;
    }

    public void setActual_pickup_lng(String trip_actual_pickup_lng) {
        this.trip_actual_pick_lng = trip_actual_pickup_lng;
    }

    public String getActual_drop_lat() {
        return trip_actual_drop_lat;
    }

    public void setActual_drop_lat(String trip_actual_drop_lat) {
        this.trip_actual_drop_lat = trip_actual_drop_lat;
    }

    public String getActual_drop_lng() {
        return trip_actual_drop_lng;
    }

    public void setActual_drop_lng(String trip_actual_drop_lng) {
        this.trip_actual_drop_lng = trip_actual_drop_lng;
    }

    /**
     * Null, empty or any-case "null" gives "0"; any other stored value is returned as it stands.
     */
    public String getTaxAmount() {
        if (tax_amt != null && !tax_amt.isEmpty() && !tax_amt.equalsIgnoreCase("null"))
            return tax_amt;
        return "0";
    }

    public void setTaxAmount(String tax_amt) {
        this.tax_amt = tax_amt;
    }

    /**
     * Uses the same fallback as getTaxAmount, applied to tax_amt_r.
     */
    public String getTaxAmountR() {
        if (tax_amt_r != null && !tax_amt_r.isEmpty() && !tax_amt_r.equalsIgnoreCase("null"))
            return tax_amt_r;
        return "0";
    }

    //Promo Stuffs

    public String getTrip_promo_amt() {
        // Normalizes to "0". getTripPromoAmt reads the same field but returns the raw value, which
        // can be null.
        if (trip_promo_amt != null && !trip_promo_amt.isEmpty() && !trip_promo_amt.equalsIgnoreCase("null"))
            return trip_promo_amt;
        return "0";
    }

    public void setTrip_promo_amt(String trip_promo_amt) {
        this.trip_promo_amt = trip_promo_amt;
    }

    public String getTripId() {
        return trip_id;
    }

    public void setTripId(String trip_id) {
        this.trip_id = trip_id;
    }

    public String getTripDate() {
        return trip_date;
    }

    public void setTripDate(String trip_date) {
        this.trip_date = trip_date;
    }

    /**
     * Unlike the amount getters, this returns null rather than "0" when the value is null, empty
     * or any-case "null".
     */
    public String getTripEndDate() {
        if (trip_end_date != null && !trip_end_date.isEmpty() && !trip_end_date.equalsIgnoreCase("null"))
            return trip_end_date;
        return null;
    }

    public void setTripEndDate(String trip_end_date) {
        this.trip_end_date = trip_end_date;
    }

    public String getDriverId() {
        return driver_id;
    }

    public void setDriverId(String driver_id) {
        this.driver_id = driver_id;
    }

    /**
     * Falls back to "0" for null, any-case "null" or empty text. A caller cannot tell a stored "0"
     * from a missing id.
     */
    public String getCategory_id() {
        if (category_id != null && !category_id.equalsIgnoreCase("null") && !category_id.isEmpty())
            return category_id;
        return "0";
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getUserId() {
        return user_id;
    }

    public void setUserId(String user_id) {
        this.user_id = user_id;
    }

    public String getTripFromLoc() {
        return trip_from_loc;
    }

    public void setTripFromLoc(String trip_from_loc) {
        this.trip_from_loc = trip_from_loc;
    }

    public String getTripToLoc() {
        return trip_to_loc;
    }

    public void setTripToLoc(String trip_to_loc) {
        this.trip_to_loc = trip_to_loc;
    }

    /**
     * Whether the literal text "null" counts as empty is decided by Utils.isNullOrEmpty, not here.
     */
    public String getTripToLocNull() {
        if (Utils.isNullOrEmpty(trip_to_loc))
            return null;
        return trip_to_loc;
    }

    public String getTripDistance() {
        return trip_distance;
    }

    public void setTripDistance(String trip_distance) {
        this.trip_distance = trip_distance;
    }

    public String getTripFare() {
        return trip_fare;
    }

    public void setTripFare(String trip_fare) {
        this.trip_fare = trip_fare;
    }

    public String getTripWaitTime() {
        return trip_wait_time;
    }

    public void setTripWaitTime(String trip_wait_time) {
        this.trip_wait_time = trip_wait_time;
    }

    public String getTripPickupTime() {
        return trip_pickup_time;
    }

    public void setTripPickupTime(String trip_pickup_time) {
        this.trip_pickup_time = trip_pickup_time;
    }

    public String getTripDropTime() {
        return trip_drop_time;
    }

    public void setTripDropTime(String trip_drop_time) {
        this.trip_drop_time = trip_drop_time;
    }

    public String getTripReason() {
        return trip_reason;
    }

    public void setTripReason(String trip_reason) {
        this.trip_reason = trip_reason;
    }

    public String getTripValidity() {
        return trip_validity;
    }

    public void setTripValidity(String trip_validity) {
        this.trip_validity = trip_validity;
    }

    public String getTripFeedback() {
        return trip_feedback;
    }

    public void setTripFeedback(String trip_feedback) {
        this.trip_feedback = trip_feedback;
    }

    /**
     * Returns null for anything Utils.isNullOrEmpty rejects. Callers must compare from the literal
     * side, as isTripCancel does.
     */
    public String getTripStatus() {
        if (Utils.isNullOrEmpty(trip_status))
            return null;
        return trip_status;
    }

    public void setTripStatus(String trip_status) {
        this.trip_status = trip_status;
    }

    public String getTripRating() {
        return trip_rating;
    }

    public void setTripRating(String trip_rating) {
        this.trip_rating = trip_rating;
    }

    public String getRec_rating() {
        return rec_rating;
    }

    public void setRec_rating(String rec_rating) {
        this.rec_rating = rec_rating;
    }

    public String getRec_feedback() {
        return rec_feedback;
    }

    public void setRec_feedback(String rec_feedback) {
        this.rec_feedback = rec_feedback;
    }

    public String getTripScheduledPickLat() {
        return trip_scheduled_pick_lat;
    }

    public void setTripScheduledPickLat(String trip_scheduled_pick_lat) {
        this.trip_scheduled_pick_lat = trip_scheduled_pick_lat;
    }

    public String getTripScheduledPickLng() {
        return trip_scheduled_pick_lng;
    }

    public void setTripScheduledPickLng(String trip_scheduled_pick_lng) {
        this.trip_scheduled_pick_lng = trip_scheduled_pick_lng;
    }

    public String getTripActualPickLat() {
        return trip_actual_pick_lat;
    }

    public void setTripActualPickLat(String trip_actual_pick_lat) {
        this.trip_actual_pick_lat = trip_actual_pick_lat;
    }

    public String getTripActualPickLng() {
        return trip_actual_pick_lng;
    }

    public void setTripActualPickLng(String trip_actual_pick_lng) {
        this.trip_actual_pick_lng = trip_actual_pick_lng;
    }

    public String getTripScheduledDropLat() {
        return trip_scheduled_drop_lat;
    }

    public void setTripScheduledDropLat(String trip_scheduled_drop_lat) {
        this.trip_scheduled_drop_lat = trip_scheduled_drop_lat;
    }

    public String getTripScheduledDropLng() {
        return trip_scheduled_drop_lng;
    }

    public void setTripScheduledDropLng(String trip_scheduled_drop_lng) {
        this.trip_scheduled_drop_lng = trip_scheduled_drop_lng;
    }

    public String getTripActualDropLat() {
        return trip_actual_drop_lat;
    }

    public void setTripActualDropLat(String trip_actual_drop_lat) {
        this.trip_actual_drop_lat = trip_actual_drop_lat;
    }

    public String getTripActualDropLng() {
        return trip_actual_drop_lng;
    }

    public void setTripActualDropLng(String trip_actual_drop_lng) {
        this.trip_actual_drop_lng = trip_actual_drop_lng;
    }

    public String getTripSearchedAddr() {
        return trip_searched_addr;
    }

    public void setTripSearchedAddr(String trip_searched_addr) {
        this.trip_searched_addr = trip_searched_addr;
    }

    public String getTripSearchResultAddr() {
        return trip_search_result_addr;
    }

    public void setTripSearchResultAddr(String trip_search_result_addr) {
        this.trip_search_result_addr = trip_search_result_addr;
    }

    public String getTripPayMode() {
        return trip_pay_mode;
    }

    public void setTripPayMode(String trip_pay_mode) {
        this.trip_pay_mode = trip_pay_mode;
    }

    public String getTripPayAmount() {
        return trip_pay_amount;
    }

    public void setTripPayAmount(String trip_pay_amount) {
        this.trip_pay_amount = trip_pay_amount;
    }

    public String getTripBaseFare() {
        return trip_base_fare;
    }

    public void setTripBaseFare(String trip_base_fare) {
        this.trip_base_fare = trip_base_fare;
    }

    public String getTripCurrency() {
        return trip_currency;
    }

    public void setTripCurrency(String trip_currency) {
        this.trip_currency = trip_currency;
    }

    public String getTripPayDate() {
        return trip_pay_date;
    }

    public void setTripPayDate(String trip_pay_date) {
        this.trip_pay_date = trip_pay_date;
    }

    /**
     * The comparisons are case-sensitive and the fallback is "", not "0". "NULL" is returned
     * unchanged, while "null" gives "".
     */
    public String getTripPayStatus() {
        if (trip_pay_status == null || trip_pay_status.equals("") || trip_pay_status.equals("null"))
            return "";
        return trip_pay_status;
    }

    public void setTripPayStatus(String trip_pay_status) {
        this.trip_pay_status = trip_pay_status;
    }

    public String getTripDriverCommision() {
        return trip_driver_commision;
    }

    public void setTripDriverCommision(String trip_driver_commision) {
        this.trip_driver_commision = trip_driver_commision;
    }

    public String getTripCreated() {
        return trip_created;
    }

    public void setTripCreated(String trip_created) {
        this.trip_created = trip_created;
    }

    public String getTripModified() {
        return trip_modified;
    }

    public String getPromoId() {
        return promo_id;
    }

    public String getTripPromoCode() {
        return trip_promo_code;
    }


    /**
     * Returns the raw field with no fallback. Use getTrip_promo_amt when a non-null numeric text
     * is needed.
     */
    public String getTripPromoAmt() {
        return trip_promo_amt;
    }

    public Driver getDriver() {
        return driver;
    }

    public RecurringTrip getRecurringTrip() {
        return recurringTrip;
    }

    public User getUser() {
        return user;
    }

    /**
     * Calls getTripStatus up to three times and matches exact lowercase values. "cancel" gives
     * true, while "Cancel" or a null status gives false.
     */
    public boolean isTripCancel() {
        // getTripStatus() may return null, so compare from the literal side
        return ("p_cancel_pickup".equals(getTripStatus()) || "p_cancel_drop".equals(getTripStatus()) || "cancel".equals(getTripStatus()));
    }

    public String getCity_id() {
        return city_id;
    }

    public String getTrip_dunit() {
        return trip_dunit;
    }

    /**
     * Same test as getTripTotalTimeNull, but it yields "0" instead of null. For example, "" gives
     * "0" and "45" gives "45".
     */
    public String getTripTotalTime() {
        if (trip_total_time == null || trip_total_time.equals("") || trip_total_time.equals("null"))
            return "0";
        return trip_total_time;
    }

    public void setTripTotalTime(String trip_total_time) {
        this.trip_total_time = trip_total_time;
    }

    /**
     * Null, "", or exactly "null" gives null; any other value is returned unchanged.
     */
    public String getTripTotalTimeNull() {
        if (trip_total_time == null || trip_total_time.equals("") || trip_total_time.equals("null"))
            return null;
        return trip_total_time;
    }


    /**
     * The match is case-sensitive: "null" gives "0", but "NULL" is returned unchanged.
     */
    public String getIsCancelled() {
        if (is_cancelled == null || is_cancelled.equals("") || is_cancelled.equals("null"))
            return "0";
        return is_cancelled;
    }

    /**
     * Only null or any-case "null" becomes "". An empty string passes through as "" anyway, while
     * whitespace is kept.
     */
    public String getIs_oneway() {
        if (is_oneway != null && !is_oneway.equalsIgnoreCase("null"))
            return is_oneway;
        return "";
    }

    /**
     * Falls back to "" rather than null, which lets isNormalTrip call equalsIgnoreCase on the
     * result directly.
     */
    public String getTrip_type() {
        if (trip_type != null && !trip_type.equalsIgnoreCase("null"))
            return trip_type;
        return "";
    }

    public String getPkg_cat_id() {
        return pkg_cat_id;
    }

    /**
     * Falls back to "" for null or any-case "null".
     */
    public String getPkg_cat_name() {
        if (pkg_cat_name != null && !pkg_cat_name.equalsIgnoreCase("null"))
            return pkg_cat_name;
        return "";
    }

    public void setPkg_cat_name(String pkg_cat_name) {
        this.pkg_cat_name = pkg_cat_name;
    }

    public String getTm_arr() {
        return tm_arr;
    }

    public String getTm_acc() {
        return tm_acc;
    }

    public ExtraChargesModel getExtraCharges() {
        return extra_charges;
    }

    /**
     * Falls back to "0" for null, empty or any-case "null".
     */
    public String getIs_ride_later() {
        if (is_ride_later != null && !is_ride_later.isEmpty() && !is_ride_later.equalsIgnoreCase("null"))
            return is_ride_later;
        return "0";
    }

    /**
     * Falls back to null, not "0", for null, empty or any-case "null".
     */
    public String getRecurring_trip_id() {
        if (recurring_trip_id != null && !recurring_trip_id.isEmpty() && !recurring_trip_id.equalsIgnoreCase("null"))
            return recurring_trip_id;
        return null;
    }

    public String getTrip_members() {
        return trip_members;
    }

    public String getTrip_customer_details() {
        return trip_customer_details;
    }

    public String getTrip_add_details() {
        return trip_add_details;
    }

    public String getDeliveryOrder() {
        return deliveryOrder;
    }

    /**
     * Falls back to "0". getPaidBy relies on this to pick the receiver label when the value is
     * absent.
     */
    public String getIsPrepaid() {
        if (isPrepaid != null && !isPrepaid.isEmpty() && !isPrepaid.equalsIgnoreCase("null"))
            return isPrepaid;
        return "0";
    }

    /**
     * Falls back to "" for null, empty or any-case "null".
     */
    public String getReceiverId() {
        if (receiver_id != null && !receiver_id.isEmpty() && !receiver_id.equalsIgnoreCase("null"))
            return receiver_id;
        return "";
    }

    public List<Image> getImage() {
        return image;
    }

    /**
     * Only an exact "1" picks the sender label. "0", the fallback for absent data, and any other
     * value such as "true" pick the receiver label. Both labels come from
     * Localizer.getLocalizerString.
     */
    public String getPaidBy() {
        if (getIsPrepaid().equals("1")) {
            return Localizer.getLocalizerString("k_r11_s9_sender");
        } else
            return Localizer.getLocalizerString("k_r12_s9_receiver");
    }

    public User getReceiver() {
        return receiver;
    }

    /**
     * Falls back to "" so the notes can be shown without a null check.
     */
    public String getDeliveryNotes() {
        if (deliveryNotes != null && !deliveryNotes.isEmpty() && !deliveryNotes.equalsIgnoreCase("null"))
            return deliveryNotes;
        return "";
    }

    /**
     * Null, empty or any-case "null" gives "0", matching the field's initial value.
     */
    public String getChng_dest_fee() {
        if (chng_dest_fee == null || chng_dest_fee.equalsIgnoreCase("") || chng_dest_fee.equalsIgnoreCase("null"))
            return "0";
        return chng_dest_fee;
    }

    /**
     * Null or empty gives "0". A stored "1" is returned as "1".
     */
    public String getIs_chng_dest() {
        if (is_chng_dest == null || is_chng_dest.equalsIgnoreCase("") || is_chng_dest.equalsIgnoreCase("nul"))
            return "0";
        return is_chng_dest;
    }

    /**
     * True only when the stored text equals "1", ignoring case. For example, "1" gives true, while
     * "0", "", null and "yes" give false. The null check comes first so that equalsIgnoreCase is
     * never called on null.
     */
    public boolean getIsChangeDest() {
        if (is_chng_dest == null || is_chng_dest.equalsIgnoreCase("") || is_chng_dest.equalsIgnoreCase("nul"))
            return false;
        return is_chng_dest.equalsIgnoreCase("1");
    }

    /**
     * A null or "null" type becomes "" through getTrip_type and counts as normal. "Rental" counts
     * as not normal because the match ignores case.
     */
    public boolean isNormalTrip() {
        return !(getTrip_type().equalsIgnoreCase("rental") || getTrip_type().equalsIgnoreCase("outstation") || getTrip_type().equalsIgnoreCase("delivery"));
    }

    /**
     * Needs all three checks to hold. getIs_share must be exactly "0" in any case, getIs_delivery
     * must be "0", and the type must not be rental, outstation or delivery. A null is_share passes
     * because its getter maps it to "0".
     */
    public boolean isNormalWithoutSharingTrip() {
        return getIs_share().equalsIgnoreCase("0") && getIs_delivery().equalsIgnoreCase("0") && !(getTrip_type().equalsIgnoreCase("rental") || getTrip_type().equalsIgnoreCase("outstation") || getTrip_type().equalsIgnoreCase("delivery"));
    }

    /**
     * Has a side effect: a null or empty value is overwritten with "0" in the field before the
     * test. The method then returns true only for "1", ignoring case.
     */
    public boolean isDriverBusy() {
        if (is_driver_busy == null || is_driver_busy.equalsIgnoreCase("") || is_driver_busy.equalsIgnoreCase("nul"))
            is_driver_busy = "0";
        return is_driver_busy.equalsIgnoreCase("1");
    }

    /**
     * Accepts null. The next isDriverBusy call replaces a null with "0" and reports false.
     */
    public void setIsDriverBusy(String is_driver_busy) {
        this.is_driver_busy = is_driver_busy;
    }
}
