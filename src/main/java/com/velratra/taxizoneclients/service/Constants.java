/*
 * Gathers fixed values shared across the client into one interface with five nested groups: trip
 * status strings, a language code, string keys, endpoint addresses and feature switches. Every
 * field is implicitly public, static and final, so classes read them by qualified name, such as
 * Constants.Keys.TRIP_ID, or by implementing the interface. All values are compile-time constants,
 * so Java copies them into each class that reads them, and a changed value takes effect there only
 * after that class is rebuilt. Nothing here holds state or needs calls in any order.
 */
package com.velratra.taxizoneclients.service;

public interface Constants
{


    /**
     * Status values are exact strings, and the names don't always echo the values: END holds
     * "completed", and CANCEL_PICKUP and CANCEL_DROP carry a "p_" prefix that their names lack.
     */
    interface TripStatus
    {
        String ACCEPT = "accept";
        String END = "completed";
        String BEGIN = "begin";
        String ARRIVE = "arrive";
        String PAID_CANCEL = "paid_cancel";
        String EXPIRED = "expired";
        String DRIVER_CANCEL = "driver_cancel";
        String DECLINED_PAYMENT = "declined_payment";
        String CANCEL = "cancel";
        String CHAT = "chat";
        /**
         * This is the only status that starts with a capital letter, so a case-sensitive
         * comparison such as equals won't match "initiated".
         */
        String INITIATED = "Initiated";
        String REQUEST = "request";
        String CANCEL_PICKUP = "p_cancel_pickup";
        String CANCEL_DROP = "p_cancel_drop";
    }

    /**
     * Only English is defined, as the two-letter code "en", so any other language needs its own
     * constant here.
     */
    interface Language
    {
        String ENGLISH = "en";
    }

    /**
     * Keys are plain text values, most with a "u_" or "trip_" prefix, and two pairs share the same
     * text, so either name in a pair yields the same key.
     */
    interface Keys
    {
        /**
         * Holds the same text as U_PHONE, and editing only one of them makes the two names yield
         * different keys.
         */
        String USERNAME_KEY = "u_phone";

        String PASSWORD_KEY = "u_password";

        String APP_LANGUAGE = "localeString";

        String U_DEVICE_TOKEN = "u_device_token";

        String EMAIL_KEY = "u_email";

        String FB_ID_KEY = "u_fbid";

        String COUNTRY_CODE = "c_code";

        String COUNTRY_CODE_ISO = "iso_code";

        String CITY_ID = "city_id";

        String GENDER = "u_gender";

        String U_PHONE = "u_phone";

        String API_KEY = "api_key";

        String USER_ID = "user_id";

        String U_FName = "u_fname";

        String U_LName = "u_lname";

        String RESPONSE = "response";

        String TRIP_ID = "trip_id";
        String M_TRIP_ID = "m_trip_id";

        String TRIP_PICK_LOC = "trip_from_loc";

        String TRIP_DEST_LOC = "trip_to_loc";

        String TRIP_DISTANCE = "trip_distance";

        String TRIP_DATE = "trip_date";

        String TRIP_END_DATE = "trip_end_date";

        String TRIP_PICKUP_TIME = "trip_pickup_time";

        String TRIP_DROP_TIME = "trip_drop_time";

        String TRIP_STATUS = "trip_status";

        String TRIP_PAY_MODE = "trip_pay_mode";

        String TRIP_PAY_STATUS = "trip_pay_status";

        String TRIP_PAY_AMOUNT = "trip_pay_amount";

        String TRIP_DISTANCE_UNIT = "trip_dunit";

        /**
         * Holds the same "category_id" text as CATEGORY_ID on the next line, so both names give
         * one key.
         */
        String CATAGORY = "category_id";

        String CATEGORY_ID = "category_id";

        String GOOGLE_ID_KEY = "u_google_id";

        String LINKEDIN_ID_KEY = "u_linkedin_id";

        String DRIVER_ID = "driver_id";

        String LAT = "lat";

        String LNG = "lng";

        String U_DEVICE_TYPE = "u_device_type";

        String IS_PREPAID = "is_prepaid";

        String IS_CHANGE_DEST = "is_chng_dest";

        String IS_DELIVERY = "is_delivery";

        String DEV_TYPE = "dev_type";

        String APP_VERSION = "app_ver";

        String DEVICE_VERSION = "os_ver";

        /**
         * The four scheduled-location keys split pickup and drop into separate latitude and
         * longitude entries, unlike the single LAT and LNG pair above.
         */
        String SCHEDULED_PICK_LAT = "trip_scheduled_pick_lat";

        String SCHEDULED_PICK_LNG = "trip_scheduled_pick_lng";

        String SCHEDULED_DROP_LAT = "trip_scheduled_drop_lat";

        String SCHEDULED_DROP_LNG = "trip_scheduled_drop_lng";

        /**
         * This is the only non-String entry in Keys: an int, not a key name, so it can't be used
         * where a key string is expected.
         */
        int BOOKING_TIME_RIDE_LATER = 120;

        String CHANGE_DEST_FEE = "chng_dest_fee";

        String SEARCH_ADDR = "trip_searched_addr";

        String NO_OF_DAYS = "no_of_days";

        String SENDER_ID = "sender_id";

        String PRICE = "price";

        String PKG_ID = "pkg_id";

        String FIRE_ID = "fire_id";

        String FIRE_PASSWORD = "fire_password";

        String CUSTOMER_DETAILS = "trip_customer_details";

        String TRIP_PICKUP_DETAILS = "pickup_notes";

        String LIMIT = "limit";

        String SEARCH_RESULT_ADDR = "trip_search_result_addr";

        /**
         * Written in capitals, unlike every other key here, so a match must use that exact case.
         */
        String LICENSE = "LICENSE";
    }

    /**
     * Every entry sits under one shared base path, yet each spells out the full address, so
     * changing the host means editing every line. Many end in a question mark, so a query string
     * goes straight after them. The rest end at the path, so a caller adding parameters to those
     * must supply the "?" itself.
     */
    interface Urls
    {

        String URL_USER_PHONE_SIGN_IN = "https://backend.example/api/v1/userapi/phlogin?";

        String URL_USER_VALIDATE = "https://backend.example/api/v1/userapi/uservalidate?";

        String URL_CALLBACK = "https://backend.example/api/v1/commonapi/callback";

        String URL_USER_PHONE_REGISTRATION = "https://backend.example/api/v1/userapi/phregistration?";

        String URL_USER_SIGN_IN = "https://backend.example/api/v1/userapi/login?";

        String URL_USER_FB_LOGIN = "https://backend.example/api/v1/userapi/fblogin?";

        String URL_USER_SOCIAL_LOGIN = "https://backend.example/api/v1/userapi/sociallogin?";

        String URL_USER_REGISTRATION_V1 = "https://backend.example/api/v1/userapi/registrationv1?";

        String URL_USER_REGISTRATION = "https://backend.example/api/v1/userapi/registration?";

        String URL_GET_USER_PROFILE = "https://backend.example/api/v1/userapi/getusers?";

        String URL_USER_UPDATE_PROFILE = "https://backend.example/api/v1/userapi/updateuserprofile?";

        String URL_RESET_PASSWORD = "https://backend.example/api/v1/userapi/forgetpassword?";

        String URL_USER_CREATE_TRIP = "https://backend.example/api/v1/tripapi/save?";

        String URL_SEND_NOTIFICATION_ON_TRIP_SAVE = "https://backend.example/api/v1/tripapi/sendnotificationontripsave?";

        String ADD_MEMBER = "https://backend.example/api/v1/memberapi/addmember";

        String UPDATE_MEMBER = "https://backend.example/api/v1/memberapi/updatemember";

        String GET_MEMBERS_LIST = "https://backend.example/api/v1/memberapi/getmembers";

        String REMOVE_MEMBER = "https://backend.example/api/v1/memberapi/removemember";

        String ADD_PRE_TRANS = "https://backend.example/api/v1/commonapi/addpretrans";

        String GET_PRE_TRANS = "https://backend.example/api/v1/commonapi/getpretrans";

        String UPDATE_PRE_TRANS = "https://backend.example/api/v1/commonapi/updatepretrans";

        String RETURN_URL = "https://backend.example/api/v1/commonapi/return";

        String REFRESH_URL = "https://backend.example/api/v1/commonapi/refresh";

        /**
         * Several transaction entries share the "tronsactionapi" path segment, while
         * GET_USER_TRANSACTIONS_DETAILS points at "transusrapi"; its _NEW variant is the one under
         * the shared segment.
         */
        String ADD_TRANS_WITH_TRIP_NEW = "https://backend.example/api/v1/tronsactionapi/addtriptrans";

        String ADD_MULTI_TRANS_WITH_TRIP_NEW = "https://backend.example/api/v1/tronsactionapi/addmultitriptrans";

        String ADD_TRANS_WITHOUT_TRIP_NEW = "https://backend.example/api/v1/tronsactionapi/addtranswithouttrip";

        String VALIDATE_TRANS_WITHOUT_TRIP_NEW = "https://backend.example/api/v1/tronsactionapi/validatetranswithouttrip";

        String GET_USER_TRANSACTIONS_DETAILS = "https://backend.example/api/v1/transusrapi/getusrtrans";

        String GET_USER_TRANSACTIONS_DETAILS_NEW = "https://backend.example/api/v1/tronsactionapi/gettransactions";

        String UPDATE_TRIP_ADD_DATA_URL = "https://backend.example/api/v1/tripdataapi/addupdatedata";

        String UPDATE_TRIP_GET_DATA_URL = "https://backend.example/api/v1/tripdataapi/gettripdata";

        String URL_VAAIDATE_PROMO = "https://backend.example/api/v1/promoapi/validatepromos";

        String UPDATE_PASSWORD = "https://backend.example/api/v1/userapi/updateuserpassword?";

        String URL_USER_UPDATE_TRIP = "https://backend.example/api/v1/tripapi/updatetrip?";

        String URL_GET_TRIP = "https://backend.example/api/v1/tripapi/getusertrips?";

        String URL_USER_GET_TRIP = "https://backend.example/api/v1/tripapi/gettrips?";

        String URL_USER_GET_PENDING_TRIP = "https://backend.example/api/v1/tripapi/getpendingtrips?";

        String URL_TW_SMS = "https://backend.example/api/v1/tw_sms";

        String URL_USER_GET_NOTIFICATION = "https://backend.example/api/v1/notificationapi/getnotification";

        String URL_USER_GET_DRIVER = "https://backend.example/api/v1/driverapi/getdrivers?";

        /**
         * The three fare-estimate endpoints differ only in their last path segment, covering
         * ordinary, outstation and package trips.
         */
        String URL_USER_GET_EST = "https://backend.example/api/v1/tripapi/estimatetripfare?";

        String URL_USER_GET_EST_OUTSTATION = "https://backend.example/api/v1/tripapi/estimateoutstationtripfare?";

        String URL_USER_GET_EST_PACKAGE = "https://backend.example/api/v1/tripapi/estimatepackagetripfare?";

        String URL_DRIVER_UPDEATE_PROFILE = "https://backend.example/api/v1/driverapi/updatedriverprofile?";

        String URL_USER_CREATE_RECURRING_TRIP = "https://backend.example/api/v1/recurringapi/addrecurringtrip?";

        String URL_USER_UPDATE_RECURRING_TRIP = "https://backend.example/api/v1/recurringapi/updaterecurringtrip?";

        String URL_ADD_DELIVERY_IMAGE = "https://backend.example/api/v1/imageapi/addimage";

        String URL_ADD_MULTIPLE_TRIP = "https://backend.example/api/v1/deliveryapi/addmultipledelivery";

        String URL_GET_CATEGORIES = "https://backend.example/api/v1/categoryapi/getcategories?";

        String URL_OMISE_PAYMENT = "https://backend.example/api/v1/omiseapi/charge";

        String URL_MTRIP_GET_MTRIPS = "https://backend.example/api/v1/mtripapi/getmtrips";

        String URL_VALIDATE_REFERAL_CODE = "https://backend.example/api/v1/constantapi/validatereferral?";

        String URL_GET_REFERRALS = "https://backend.example/api/v1/referralapi/getreferrals";

        String URL_GET_DRIVER_ASSET = "https://backend.example/api/v1/driverassetapi/getdriverassets";

        String URL_SOS_API = "https://backend.example/api/v1/constantapi/sendsos";

        String URL_ADD_TO_FAVOURITE_DRIVERS = "https://backend.example/api/v1/favouritedriverapi/addfavourite";

        String URL_REMOVE_FROM_FAVOURITE_DRIVERS = "https://backend.example/api/v1/favouritedriverapi/removefavourite";

        String URL_GET_FAVOURITE_DRIVERS = "https://backend.example/api/v1/favouritedriverapi/getfavouritedrivers";

        String URL_TRANSFER_MONEY = "https://backend.example/api/v1/tronsactionapi/transferamount";

        String URL_GET_ALL_IN_ONE_API = "https://backend.example/api/v1/commonapi/getallinone";

        String URL_LOCALIZER_KEY = "https://backend.example/api/v1/localisationapi/getlocalisations";

        String URL_TW_EMAIL = "https://backend.example/api/v1/account-verification";

        /**
         * The VER1 entry differs from the one above only by the "ver1" suffix on its path, so
         * switching between them is a one-name change for callers.
         */
        String URL_GET_NEARBY_DRIVERS = "https://backend.example/api/v1/driverapi/getnearbydriverlists";

        String URL_GET_NEARBY_DRIVERS_VER1 = "https://backend.example/api/v1/driverapi/getnearbydriverlistsver1";

        String URL_REFUND_TRANSFER_MONEY = "https://backend.example/api/v1/tronsactionapi/refundtransferamount";

    }

    /**
     * Holds feature switches and fixed settings. The booleans are constant expressions, so any
     * branch on them is fixed when the reading class is built, not at run time.
     */
    interface Values
    {
        /**
         * This flag is false while USE_OTP_AUTH and USE_NEW_AUTH further down are true, so email
         * auth stays off while those two are on.
         */
        boolean USE_EMAIL_AUTH = false;

        boolean showMapInDetails = false;

        String FB_LOGIN_TYPE = "facebook";

        String NORMAL_LOGIN_TYPE = "normal";

        /**
         * This is the same "u_" text that many Keys start with, but it is a separate constant, so
         * changing one leaves the other alone.
         */
        String DEFAULT_FIREBASE_EMAIL_PREFIX = "u_";

        String DEFAULT_FIREBASE_PASSWORD = "YOUR_DEFAULT_FIREBASE_PASSWORD";

        /**
         * Declared float but written as the whole number 18, which Java widens to 18.0f.
         */
        float ZOOM_LEVEL = 18;

        /**
         * Multi-stop is off, and flipping it reaches only the classes rebuilt against this
         * interface.
         */
        boolean USE_MULTI_STOP = false;

        boolean USE_OTP_AUTH = true;

        boolean USE_NEW_AUTH = true;
    }

}
