/*
 * Holds an account profile decoded from server JSON by Gson, which uses the field names as the
 * JSON keys since no field carries @SerializedName. parse unwraps a "response" envelope before
 * decoding, while parse1 decodes the string as it is; both return null instead of throwing for the
 * failures they catch. Many getters replace server placeholders, turning null, empty or the text
 * "null" into null, "0" or "0.0" depending on the field, so callers test for those values rather
 * than blanks. Some fields have two accessor pairs over the same variable, and getUName derives a
 * length-limited display name from the name fields.
 */
package com.velratra.taxizoneclients.model;

import com.velratra.taxizoneclients.utils.Utils;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class User extends BaseModel {

    /**
     * Read and written by both getUser_id/setUser_id and getUserId/setUserId, so either pair sees
     * the other's changes.
     */
    private String user_id;

    /**
     * Shared in the same way by getApi_key/setApi_key and getApiKey/setApiKey.
     */
    private String api_key;

    private String group_id;

    private String username;

    private String u_password;

    private String u_name;

    private String u_fname;

    private String u_lname;

    private String emergency_contact_1;

    private String emergency_contact_2;

    private String emergency_contact_3;

    private String emergency_email_1;

    private String emergency_email_2;

    private String emergency_email_3;

    private String u_email;

    private String u_phone;

    private String u_address;

    private String u_city;

    private String u_state;

    private String u_country;

    private String u_zip;

    private String u_lat;

    private String u_lng;

    private String u_degree;

    private String image_id;

    private String u_device_type;

    private String u_device_token;

    private String u_is_available;

    private String u_created;

    private String u_modified;

    private String u_profile_image_path;

    private String u_fbid;

    private String u_google_id;

    private String u_linkedin_id;

    private String u_apple_id;

    private String carModel;

    private String d_lang;

    private String u_language;

    private String d_rating;

    private String d_rating_count;

    private String d_name;

    private String car_name;

    private String c_code;

    private String iso_code;

    private String d_profile_image_path;

    private String d_car_image_path;

    private String driver_id;

    private String car_id;

    private String city_id;

    private String category_id;

    /**
     * These three start at "0", so their getters return "0" on an object whose values were never
     * assigned.
     */
    private String is_new = "0";

    private String is_rew = "0";

    private String is_test = "0";

    private String d_wallet;

    private String u_wallet;

    private String rating;

    private String  rating_count;

    private String pay_method;

    private String car_reg_no;

    private String fire_id;

    private String fire_password;

    private String stripe_cust_id;

    private String stripe_dev_cust_id;

    /**
     * Raw value behind getUcns/setUcns; the getter turns blank or "null" into null.
     */
    private String per_json = null;

    public String getU_google_id() {
        return u_google_id;
    }

    public String getU_apple_id() {
        return u_apple_id;
    }

    public String getU_linkedin_id() {
        return u_linkedin_id;
    }

    public static User parse(String strUserInfo) {
        try {
            JSONObject jsonObject;
            JSONObject mainObject = new JSONObject(strUserInfo);
            // Unlike TripMaster.parseTripMaster, a reply without a "response" key gives null
            // instead of being decoded whole.
            if (mainObject.has("response")) {
                if (mainObject.get("response") instanceof JSONObject) {
                    jsonObject = mainObject.getJSONObject("response");
                } else if (mainObject.get("response") instanceof JSONArray) {
                    JSONArray ary = mainObject.getJSONArray("response");
                    // An empty array gives null; with several elements only the first is decoded.
                    if(ary.length()>0) {
                        jsonObject = ary.getJSONObject(0);
                    }else{
                        jsonObject = null;
                    }
                } else if(mainObject.get("response") instanceof Boolean){
                   return null;
                }else {
                    jsonObject = null;
                }
            } else {
                jsonObject = null;
            }
            // Gson maps each key onto the identically named field and skips keys that match no
            // field.
            if (jsonObject != null) {
                Gson g = new Gson();
                return g.fromJson(jsonObject.toString(), User.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decodes the whole string as a User with no envelope handling; any exception, including
     * malformed JSON, is printed and yields null.
     */
    public static User parse1(String strUserInfo) {
        try {
            Gson g = new Gson();
            return g.fromJson(strUserInfo, User.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads u_gender, which is declared below these accessors; its setter is setU_gender, not
     * setGender.
     */
    public String getGender() {
        return u_gender;
    }

    public void setU_gender(String u_gender) {
        this.u_gender = u_gender;
    }

    private String u_gender;

    /**
     * Returns is_test exactly as stored, without the placeholder check that getIsNew applies.
     */
    public String getIs_test() {
        return is_test;
    }

    public void setIs_test(String is_test) {
        this.is_test = is_test;
    }

    public String getD_car_image_path() {
        return d_car_image_path;
    }

    public void setD_car_image_path(String d_car_image_path) {
        this.d_car_image_path = d_car_image_path;
    }

    public String getC_code() {
        // Values that Utils.isNullOrEmpty flags come back as null, so callers only need a null
        // check.
        if(Utils.isNullOrEmpty(this.c_code))return null;
        return c_code;
    }

    public void setC_code(String c_code) {
        this.c_code = c_code;
    }

    public String getIso_code() {
        if(Utils.isNullOrEmpty(this.iso_code))return null;
        return iso_code;
    }

    public void setIso_code(String iso_code) {
        this.iso_code = iso_code;
    }

    public void setD_name(String d_name) {
        this.d_name = d_name;
    }

    /**
     * d_lat and d_lng are declared after their accessors and, unlike getULat/getULng, are returned
     * without any placeholder substitution.
     */
    public String getD_lat() {
        return d_lat;
    }

    public void setD_lat(String d_lat) {
        this.d_lat = d_lat;
    }

    public String getD_lng() {
        return d_lng;
    }

    public void setD_lng(String d_lng) {
        this.d_lng = d_lng;
    }

    private String d_lat;

    private String d_lng;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getApi_key() {
        return api_key;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public String getRating() {
        // Uses case-sensitive equals, so null, "" or "null" become "0" but "NULL" is returned as
        // is.
        if (this.rating != null && !this.rating.equals("") && !this.rating.equals("null")) {
            return this.rating;
        } else {
            return "0";
        }
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRating_count() {
        return rating_count;
    }

    public void setRating_count(String rating_count) {
        this.rating_count = rating_count;
    }

    public String getU_wallet() {
        // Same rule as getRating: null, "" or exact "null" read as a balance of "0", so the result
        // is always a number string when the server sent nothing.
        if (this.u_wallet != null && !this.u_wallet.equals("") && !this.u_wallet.equals("null")) {
            return this.u_wallet;
        } else {
            return "0";
        }
    }

    public void setU_wallet(String u_wallet) {
        this.u_wallet = u_wallet;
    }

    /**
     * Unlike getU_wallet, d_wallet is returned raw and may be null.
     */
    public String getD_wallet() {
        return d_wallet;
    }

    public void setD_wallet(String d_wallet) {
        this.d_wallet = d_wallet;
    }

    public String getCar_reg_no() {
        return car_reg_no;
    }

    public void setCar_reg_no(String car_reg_no) {
        this.car_reg_no = car_reg_no;
    }

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getD_profile_image_path() {
        return d_profile_image_path;
    }

    public void setD_profile_image_path(String d_profile_image_path) {
        this.d_profile_image_path = d_profile_image_path;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getD_rating_count() {
        return d_rating_count;
    }

    public void setD_rating_count(String d_rating_count) {
        this.d_rating_count = d_rating_count;
    }

    public String getD_rating() {
        return d_rating;
    }

    public void setD_rating(String d_rating) {
        this.d_rating = d_rating;
    }

    public String getEmergency_email_3() {
        return emergency_email_3;
    }

    public void setEmergency_email_3(String emergency_email_3) {
        this.emergency_email_3 = emergency_email_3;
    }

    public String getEmergency_email_2() {
        return emergency_email_2;
    }

    public void setEmergency_email_2(String emergency_email_2) {
        this.emergency_email_2 = emergency_email_2;
    }


    public String getEmergency_contact_3() {
        return emergency_contact_3;
    }

    public void setEmergency_contact_3(String emergency_contact_3) {
        this.emergency_contact_3 = emergency_contact_3;
    }

    public String getEmergency_email_1() {
        return emergency_email_1;
    }

    public void setEmergency_email_1(String emergency_email_1) {
        this.emergency_email_1 = emergency_email_1;
    }

    public String getEmergency_contact_1() {
        return emergency_contact_1;
    }

    public void setEmergency_contact_1(String emergency_contact_1) {
        this.emergency_contact_1 = emergency_contact_1;
    }

    public String getEmergency_contact_2() {
        return emergency_contact_2;
    }

    public void setEmergency_contact_2(String emergency_contact_2) {
        this.emergency_contact_2 = emergency_contact_2;
    }

    public String getUserId() {
        return user_id;
    }

    public void setUserId(String user_id) {
        this.user_id = user_id;
    }

    public String getApiKey() {
        return api_key;
    }

    public void setApiKey(String api_key) {
        this.api_key = api_key;
    }

    public String getGroupId() {
        return group_id;
    }

    public void setGroupId(String group_id) {
        this.group_id = group_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return u_password;
    }

    public void setPassword(String u_password) {
        this.u_password = u_password;
    }


    // Short form abbreviates first and then last name until it fits in 25 characters
    public String getUName(boolean isFullName) {
        // Returns "" whenever u_name is blank, even if u_fname and u_lname hold values.
        if (Utils.isNullOrEmpty(u_name)) return "";
        // The full form is u_name exactly; the short form is rebuilt from u_fname and u_lname, and
        // the first name must be non-null here because length() is called on it.
        if (isFullName) {
            return u_name;
        } else {
            String fname = getUFname();
            String lname = getULname();
            // A first name longer than 22 characters is cut to its upper-cased first letter plus
            // ". " before the surname is appended.
            if (fname.length() > 22) {
                fname = fname.substring(0, 1).toUpperCase() + ". ";
            } else {
                fname = fname + " ";
            }
            fname = fname + lname;
            // Worked case: "Alexander" + " " + "Montgomery-Smithfield" is 31 characters, so the
            // first name is reduced to "A. ", giving the 24-character "A. Montgomery-Smithfield",
            // which fits.
            if (fname.length() > 25) {
                fname = fname.substring(0, 1).toUpperCase() + ". ";
                fname = fname + lname;
                // If initial plus full surname is still over 25, the surname is also cut to its
                // upper-cased initial, giving e.g. "A. M."; an empty surname adds nothing.
                if (fname.length() > 25) {
                    fname = fname.substring(0, 1).toUpperCase() + ". ";
                    fname = fname + (lname.length() == 0 ? "" : lname.substring(0, 1).toUpperCase() + ".");
                }
            }
            return fname;
        }
    }

    public void setUName(String u_name) {
        this.u_name = u_name;
    }

    public String getUFname() {
        // Checks u_name, not u_fname, so a stored first name is returned as "" unless u_name is
        // also set; otherwise u_fname comes back unchanged and may be null.
        if (Utils.isNullOrEmpty(u_name)) return "";
        return u_fname;
    }

    public void setUFname(String u_fname) {
        this.u_fname = u_fname;
    }

    public String getULname() {
        return u_lname;
    }

    public void setULname(String u_lname) {
        this.u_lname = u_lname;
    }

    public String getUEmail() {
        // Blank emails, as flagged by Utils.isNullOrEmpty, are reported as null.
        if(Utils.isNullOrEmpty(this.u_email))return null;
        return u_email;
    }

    public void setUEmail(String u_email) {
        this.u_email = u_email;
    }

    public String getUPhone() {
       if(Utils.isNullOrEmpty(this.u_phone))return null;
        return u_phone;
    }

    public void setUPhone(String u_phone) {
        this.u_phone = u_phone;
    }

    public String getUAddress() {
        return u_address;
    }

    public void setUAddress(String u_address) {
        this.u_address = u_address;
    }

    public String getUCity() {
        return u_city;
    }

    public void setUCity(String u_city) {
        this.u_city = u_city;
    }

    public String getUState() {
        return u_state;
    }

    public void setUState(String u_state) {
        this.u_state = u_state;
    }

    public String getUCountry() {
        return u_country;
    }

    public void setUCountry(String u_country) {
        this.u_country = u_country;
    }

    public String getUZip() {
        return u_zip;
    }

    public void setUZip(String u_zip) {
        this.u_zip = u_zip;
    }

    public String getULat() {
        // Null, empty or "null" in any case yields "0.0", so a coordinate string is always
        // returned and a missing position reads as latitude 0.0.
        if (u_lat != null && !u_lat.isEmpty() && !(u_lat.equalsIgnoreCase("null"))) {
            return u_lat;
        } else {
            return "0.0";
        }
    }

    public void setULat(String u_lat) {
        this.u_lat = u_lat;
    }

    public String getULng() {
        // Same substitution as getULat, applied to the longitude.
        if (u_lng != null && !u_lng.isEmpty() && !(u_lng.equalsIgnoreCase("null"))) {
            return u_lng;
        } else {
            return "0.0";
        }
    }

    public void setULng(String u_lng) {
        this.u_lng = u_lng;
    }

    public String getUDegree() {
        return u_degree;
    }

    public void setUDegree(String u_degree) {
        this.u_degree = u_degree;
    }

    public String getImageId() {
        return image_id;
    }

    public void setImageId(String image_id) {
        this.image_id = image_id;
    }

    public String getUDeviceType() {
        return u_device_type;
    }

    public void setUDeviceType(String u_device_type) {
        this.u_device_type = u_device_type;
    }

    public String getUDeviceToken() {
        return u_device_token;
    }

    public void setUDeviceToken(String u_device_token) {
        this.u_device_token = u_device_token;
    }

    public String getUIsAvailable() {
        return u_is_available;
    }

    public void setUIsAvailable(String u_is_available) {
        this.u_is_available = u_is_available;
    }

    public String getUCreated() {
        return u_created;
    }

    public void setUCreated(String u_created) {
        this.u_created = u_created;
    }

    public String getUModified() {
        return u_modified;
    }

    public void setUModified(String u_modified) {
        this.u_modified = u_modified;
    }


    public String getUProfileImagePath() {
     // Blank paths come back as null, which isProfileImagePathEmpty relies on.
     if(Utils.isNullOrEmpty(this.u_profile_image_path)){return null;}
        return u_profile_image_path;
    }

    public void setUProfileImagePath(String u_profile_image_path) {
        this.u_profile_image_path = u_profile_image_path;
    }

    public boolean isProfileImagePathEmpty() {
        // True when the getter returns null or the literal "null" in any case; e.g. a stored
        // "NULL" path counts as empty.
        return getUProfileImagePath() == null || getUProfileImagePath().equalsIgnoreCase("null") || getUProfileImagePath().equalsIgnoreCase("");
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getdLanguage() {
        return d_lang;
    }

    /**
     * Stores into d_lang, the key Gson reads and writes for this value.
     */
    public void setdLanguage(String dLanguage) {
        this.d_lang = dLanguage;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getU_language() {
        // Null, empty or "null" in any case become null, so callers need only a null check.
        if (u_language != null && !u_language.isEmpty() && !(u_language.equalsIgnoreCase("null"))) {
            return u_language;
        } else {
            return null;
        }
    }

    public void setU_language(String u_language) {
        this.u_language = u_language;
    }


    public String getPay_method() {
        // Same null normalization as getU_language; any other method string passes through
        // unchanged.
        if (pay_method != null && !pay_method.isEmpty() && !(pay_method.equalsIgnoreCase("null"))) {
            return pay_method;
        } else {
            return null;
        }
    }


    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public String getStripe_cust_id(String is_test) {
        // The argument picks the variable: "1" in any case returns stripe_cust_id, and any other
        // value returns stripe_dev_cust_id. The argument must not be null since equalsIgnoreCase
        // is called on it, and it shadows the is_test field, which is not consulted.
        if(is_test.equalsIgnoreCase("1"))return getStripe_cust_id();
        else return getStripe_dev_cust_id();
    }


    public String getStripe_cust_id() {
        return stripe_cust_id;
    }

    public void setStripe_cust_id(String stripe_cust_id) {
        this.stripe_cust_id = stripe_cust_id;
    }


    public String getStripe_dev_cust_id() {
        return stripe_dev_cust_id;
    }

    public void setStripe_dev_cust_id(String stripe_dev_cust_id) {
        this.stripe_dev_cust_id = stripe_dev_cust_id;
    }

    public String getFire_id() {
        // Blank or "null" fire_id values become null; fire_password has no such check and is
        // returned raw.
        if (fire_id != null && !fire_id.isEmpty() && !(fire_id.equalsIgnoreCase("null"))) {
                    return fire_id;
        } else {
            return null;
        }
    }

    public void setFire_id(String fire_id) {
        this.fire_id = fire_id;
    }


    public String getFire_password() {
        return fire_password;
    }

    public void setFire_password(String fire_password) {
        this.fire_password = fire_password;
    }


    public String getU_fbid() {
        return u_fbid;
    }

    public void setU_fbid(String u_fbid) {
        this.u_fbid = u_fbid;
    }

    public String getIsNew() {
        // Null, "null" in any case or empty become "0", e.g. a stored "null" reads as "0";
        // getIs_reward applies the same rule to is_rew.
        if(is_new!=null && !is_new.equalsIgnoreCase("null") && !is_new.isEmpty())
            return is_new;
        return "0";

    }

    public void setIsNew(String is_new) {
        this.is_new = is_new;
    }

    public String getIs_reward() {
        if(is_rew!=null && !is_rew.equalsIgnoreCase("null") && !is_rew.isEmpty())
            return is_rew;
        return "0";

    }

    /**
     * Writes is_rew, the field behind getIs_reward.
     */
    public void setIs_reward(String is_re) {
        this.is_rew = is_re;
    }


    public String getUcns() {
        // Returns per_json when it holds text other than "null" in any case; otherwise null.
        if(per_json!=null && !per_json.equalsIgnoreCase("null") && !per_json.isEmpty())
            return per_json;
        return null;

    }

    public void setUcns(String per_json) {
        this.per_json = per_json;
    }
}
