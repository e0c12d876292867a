/*
 * Holds one fare category that Gson fills from the JSON keys named in @SerializedName, and prices
 * trips with it. Many getters turn null, empty or the literal text "null" into a default such as
 * "0" or "1", so callers get a usable string. The four fare methods run one pipeline. They start
 * from the base price, add the distance beyond the included kilometres and whole minutes, then
 * apply a time-dependent special-fare percentage, a prime-time percentage unless the price is
 * fixed, and the share discount. They differ only in whether a promo is subtracted and how city
 * tax is applied. Radius lookups reparse their time-keyed JSON on every call.
 */
package com.velratra.taxizoneclients.model;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class CategoryActor extends BaseModel {
    /**
     * Orders categories ascending by integer sort order. A missing sort order counts as 0 through
     * getSort_order, while any non-integer text throws NumberFormatException during the sort.
     */
    public static Comparator<CategoryActor> comparator = (catagory, other) -> Integer.compare(Integer.parseInt(catagory.getSort_order()), Integer.parseInt(other.getSort_order()));
    @SerializedName("pkg_price")
    private String pkgPrice;
    @SerializedName("est")
    private EstimateFareModel estimateFareModel;

    public EstimateFareModel getEstimateFareModel() {
        return estimateFareModel;
    }

    public void setEstimateFareModel(EstimateFareModel estimateFareModel) {
        this.estimateFareModel = estimateFareModel;
    }

    @SerializedName("category_id")
    private String category_id;
    /**
     * Defaults to "0". getCommission also maps null, empty and "null" to "0", so callers always
     * get a string they can parse.
     */
    private String commission = "0";
    @SerializedName("cat_name")
    private String cat_name;
    @SerializedName("cat_desc")
    private String cat_desc;
    @SerializedName("cat_base_price")
    private String cat_base_price;
    @SerializedName("cat_base_includes")
    private String cat_base_includes;

    @SerializedName("cat_fare_per_km")
    private String cat_fare_per_km;
    @SerializedName("cat_fare_per_min")
    private String cat_fare_per_min;
    private String cat_fare_per_hrs;
    private String cat_night_charges;
    private String cat_oneway_charges;

    @SerializedName("cat_max_size")
    private String cat_max_size;
    @SerializedName("cat_is_fixed_price")
    private String cat_is_fixed_price;
    @SerializedName("cat_prime_time_percentage")
    private String cat_prime_time_percentage;
    @SerializedName("cat_status")
    private String cat_status;
    @SerializedName("cat_created")
    private String cat_created;
    private String cat_modified;
    @SerializedName("cat_icon_path")
    private String cat_icon_path;
    @SerializedName("cat_icon")
    private String cat_icon;
    @SerializedName("pkg_cat_id")
    private String pkgCatId;

    @SerializedName("sort_order")
    private String sort_order;
    @SerializedName("cat_ppd")
    private String cat_ppd;


    @SerializedName("wait_free_min")
    private int wait_free_min;
    @SerializedName("wait_per_min")
    private float wait_per_min;


    @SerializedName("r_can_free_min")
    private String r_can_free_min;
    @SerializedName("d_can_free_min")
    private String d_can_free_min;
    private String special_instructions;
    private String sub_cost;
    private String ref_credit;
    private String surge;
    private String parent_id;
    private String cat_special_fare;
    private String cat_special_fare_json;
    private String country_id;
    private String share_disc_json;
    private String is_visible;
    private String chng_dest_fee;

    public String getCat_map_icon_path() {
        // Returns null when unset. A value that starts with "http", in any case, is returned
        // unchanged as an absolute address. Any other value is treated as a path and appended to a
        // fixed base address, e.g. "icons/car.png" becomes that base followed by "icons/car.png".
        if (cat_map_icon_path == null || cat_map_icon_path.isEmpty() || cat_map_icon_path.equalsIgnoreCase("null"))
            return null;
        else if (cat_map_icon_path.toLowerCase(Locale.getDefault()).startsWith("http"))
            return cat_map_icon_path;
        else
            return "https://backend.example/" + cat_map_icon_path;
    }

    public void setCat_map_icon_path(String cat_map_icon_path) {
        this.cat_map_icon_path = cat_map_icon_path;
    }

    private String cat_map_icon_path;
    /**
     * Both flags default to "0" and are returned exactly as stored; their getters do no
     * normalization.
     */
    private String show_paymode = "0";
    private String show_fare = "0";

    public String getShow_paymode() {
        return show_paymode;
    }

    public void setShow_paymode(String show_paymode) {
        this.show_paymode = show_paymode;
    }

    public String getShow_fare() {
        return show_fare;
    }

    public void setShow_fare(String show_fare) {
        this.show_fare = show_fare;
    }

    public String getCommission() {
        if (commission == null || commission.isEmpty() || commission.equalsIgnoreCase("null"))
            return "0";
        else
            return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public float getWait_per_min() {
        return wait_per_min;
    }

    public void setWait_per_min(float wait_per_min) {
        this.wait_per_min = wait_per_min;
    }

    public int getWait_free_min() {
        return wait_free_min;
    }

    public void setWait_free_min(int wait_free_min) {
        this.wait_free_min = wait_free_min;
    }

    public String getPkgPrice() {
        // A missing package price reads as "0", so the result can always be parsed as a number.
        if (pkgPrice == null || pkgPrice.isEmpty() || pkgPrice.equalsIgnoreCase("null"))
            return "0";
        else return pkgPrice;
    }

    public String getCat_base_includes() {
        return cat_base_includes;
    }

    public void setCat_base_includes(String cat_base_includes) {
        this.cat_base_includes = cat_base_includes;
    }

    private String is_rental;
    private String is_share;
    private String is_outstation;
    private String is_delivery;
    private String is_delete;
    private String is_d_set_cost;
    /**
     * Selection flag kept on the instance; setSelected and sewtSelected both write it the same
     * way.
     */
    boolean isSelected;
    private String airport_instructions;

    public String getSort_order() {
        // A missing sort order reads as "0", which lets the comparator sort unset categories as 0
        // instead of failing on null.
        if (sort_order == null || sort_order.isEmpty() || sort_order.equalsIgnoreCase("null"))
            return "0";
        else
            return sort_order;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public String getCat_icon_path() {
        return cat_icon_path;
    }

    public void setCat_icon_path(String cat_icon_path) {
        this.cat_icon_path = cat_icon_path;
    }

    public String getCat_icon() {
        return cat_icon;
    }

    public void setCat_icon(String cat_icon) {
        this.cat_icon = cat_icon;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void sewtSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCategory_id() {
        return category_id;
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

    public String getCat_desc() {
        return cat_desc;
    }

    public void setCat_desc(String cat_desc) {
        this.cat_desc = cat_desc;
    }

    public String getCat_base_price() {
        return cat_base_price;
    }

    public void setCat_base_price(String cat_base_price) {
        this.cat_base_price = cat_base_price;
    }

    public String getCat_fare_per_km() {
        return cat_fare_per_km;
    }

    public void setCat_fare_per_km(String cat_fare_per_km) {
        this.cat_fare_per_km = cat_fare_per_km;
    }

    public String getCat_fare_per_min() {
        return cat_fare_per_min;
    }

    public void setCat_fare_per_min(String cat_fare_per_min) {
        this.cat_fare_per_min = cat_fare_per_min;
    }

    public String getCat_max_size() {
        // A missing maximum size reads as "1", not "0".
        if (cat_max_size == null || cat_max_size.isEmpty() || cat_max_size.equalsIgnoreCase("null"))
            return "1";
        else
            return cat_max_size;
    }

    /**
     * Parses the stored field directly rather than the getter, so null, "null" and non-numeric
     * text all land in the catch and yield 1; e.g. "4" gives 4 and "four" gives 1.
     */
    public int getCat_max_sizeInt() {
        try {
            return Integer.parseInt(cat_max_size);
        } catch (Exception ex) {
            return 1;
        }
    }

    public void setCat_max_size(String cat_max_size) {
        this.cat_max_size = cat_max_size;
    }

    public String getCat_is_fixed_price() {
        return cat_is_fixed_price;
    }

    public void setCat_is_fixed_price(String cat_is_fixed_price) {
        this.cat_is_fixed_price = cat_is_fixed_price;
    }

    public String getCat_prime_time_percentage() {
        return cat_prime_time_percentage;
    }

    public void setCat_prime_time_percentage(String cat_prime_time_percentage) {
        this.cat_prime_time_percentage = cat_prime_time_percentage;
    }

    public String getCat_status() {
        return cat_status;
    }

    public void setCat_status(String cat_status) {
        this.cat_status = cat_status;
    }

    public String getCat_created() {
        return cat_created;
    }

    public void setCat_created(String cat_created) {
        this.cat_created = cat_created;
    }

    public String getCat_modified() {
        return cat_modified;
    }

    public void setCat_modified(String cat_modified) {
        this.cat_modified = cat_modified;
    }

    /**
     * Returns the full fare including city tax. Example: base 50 with 2 km included, 10 per km, 1
     * per minute, and a trip of 5 km and 3.4 min. Time rounds up to 4, the distance charge is 3 ×
     * 10 = 30, and the subtotal is 84. With no special fare and a 10% prime time on a non-fixed
     * price that becomes 92.4, and 5% city tax makes 97.02.
     */
    public double calculate(double km, double time, City city, boolean cat_share) {

        double priceTIme = 0, priceKm = 0;
        // Base price, included kilometres and both rates come straight from getters that apply no
        // default, so each must be non-null and numeric or parseDouble throws.
        double basePrice = Double.parseDouble(getCat_base_price());
        double baseKm = Double.parseDouble(getCat_base_includes());
        // Partial minutes are rounded up to a whole minute
        if (time - (int) time > 0) time = (int) time + 1;
        // Only distance beyond the included kilometres is charged, so a trip shorter than baseKm
        // pays no distance charge rather than a negative one.
        priceKm = (km > baseKm ? km - baseKm : 0) * Double.parseDouble(getCat_fare_per_km());
        priceTIme = time * Double.parseDouble(getCat_fare_per_min());

        double priceadded = basePrice + priceKm + priceTIme;
        // The special fare is a percentage of the subtotal, e.g. 20% on 84 adds 16.8. It is added
        // before prime time, so the prime-time percentage applies on top of it.
        priceadded = priceadded + calculateSpecialFare(priceadded);

        // Prime time applies only when the fixed-price flag is exactly "0"; any other value skips
        // it. A null flag throws NullPointerException because equals is called on it.
        if (getCat_is_fixed_price().equals("0"))
            priceadded = priceadded + (priceadded * Double.parseDouble(getCat_prime_time_percentage()) / 100);

        // The share discount comes after prime time, and its result passes through float, so the
        // fare carries float precision from here on.
        priceadded = getPriceToShow(priceadded, cat_share);

        //Apply City Tax
        priceadded = priceadded + (priceadded * Float.parseFloat(city.getCity_tax()) / 100);

        return priceadded;
    }

    /**
     * Same pipeline as calculate, with a promo amount taken off before tax.
     */
    public double calculateWithPromo(double km, double time, City city, double promo, boolean cat_share) {
        double priceTIme = 0, priceKm = 0;

        double basePrice = Double.parseDouble(getCat_base_price());
        double baseKm = Double.parseDouble(getCat_base_includes());
        if (time - (int) time > 0) time = (int) time + 1;
        priceKm = (km > baseKm ? km - baseKm : 0) * Double.parseDouble(getCat_fare_per_km());
        priceTIme = time * Double.parseDouble(getCat_fare_per_min());

        double priceadded = basePrice + priceKm + priceTIme;
        priceadded = priceadded + calculateSpecialFare(priceadded);

        if (getCat_is_fixed_price().equals("0"))
            priceadded = priceadded + (priceadded * Double.parseDouble(getCat_prime_time_percentage()) / 100);

        priceadded = getPriceToShow(priceadded, cat_share);

        // The promo is subtracted after the share discount and before tax, so tax is charged on
        // the reduced amount. With the 92.4 example and a promo of 10, 82.4 plus 5% tax gives
        // 86.52.
        priceadded = priceadded - promo;

        //Apply City Tax
        priceadded = priceadded + (priceadded * Float.parseFloat(city.getCity_tax()) / 100);

        return priceadded;
    }

    /**
     * Runs the same promo pipeline as calculateWithPromo but returns only the tax amount, not fare
     * plus tax. E.g. (92.4 − 10) × 5 / 100 = 4.12, which added to 82.4 gives the 86.52 that
     * calculateWithPromo returns for the same inputs.
     */
    public double calculateAndReturnTax(double km, double time, City city, double promo, boolean cat_share) {
        double priceTIme = 0, priceKm = 0;

        double basePrice = Double.parseDouble(getCat_base_price());
        double baseKm = Double.parseDouble(getCat_base_includes());
        if (time - (int) time > 0) time = (int) time + 1;
        priceKm = (km > baseKm ? km - baseKm : 0) * Double.parseDouble(getCat_fare_per_km());
        priceTIme = time * Double.parseDouble(getCat_fare_per_min());

        double priceadded = basePrice + priceKm + priceTIme;
        priceadded = priceadded + calculateSpecialFare(priceadded);

        if (getCat_is_fixed_price().equals("0"))
            priceadded = priceadded + (priceadded * Double.parseDouble(getCat_prime_time_percentage()) / 100);

        priceadded = getPriceToShow(priceadded, cat_share);

        priceadded = priceadded - promo;

        // Only the city tax amount is returned
        return priceadded * Float.parseFloat(city.getCity_tax()) / 100;
    }

    /**
     * Returns the fare after special fare, prime time and share discount, but before any promo or
     * city tax; in the example above that is 92.4. The city argument is not read here.
     */
    public double calculateBaseFare(double km, double time, City city, boolean cat_share) {

        double priceTIme = 0, priceKm = 0;

        double basePrice = Double.parseDouble(getCat_base_price());
        double baseKm = Double.parseDouble(getCat_base_includes());
        if (time - (int) time > 0) time = (int) time + 1;
        priceKm = (km > baseKm ? km - baseKm : 0) * Double.parseDouble(getCat_fare_per_km());
        priceTIme = time * Double.parseDouble(getCat_fare_per_min());

        double priceadded = basePrice + priceKm + priceTIme;
        priceadded = priceadded + calculateSpecialFare(priceadded);

        if (getCat_is_fixed_price().equals("0"))
            priceadded = priceadded + (priceadded * Double.parseDouble(getCat_prime_time_percentage()) / 100);

        priceadded = getPriceToShow(priceadded, cat_share);

        return priceadded;
    }

    /**
     * Applies the share discount only when the caller prices the ride as shared, the fare is
     * positive and share_disc_json is set. The percentage is the integer under key "1", e.g.
     * {"1":15} turns 100 into 85. If the JSON cannot be parsed or lacks that key, the exception is
     * swallowed and no discount applies. The result is a float even when nothing is discounted.
     */
    private float getPriceToShow(double fare, boolean cat_share) {

        if (getShare_disc_json() != null && fare > 0 && cat_share) {
            int no = 0;
            try {
                JSONObject jsonObject = new JSONObject(getShare_disc_json());
                no = jsonObject.getInt("1");
            } catch (Exception ignored) {
            }
            // no is an int but fare is a double, so no * fare / 100 is computed in floating point
            // with no integer truncation.
            fare = fare - no * fare / 100;
        }
        return (float) fare;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getCountry_id() {
        return country_id;
    }

    public String getCat_fare_per_hrs() {
        return cat_fare_per_hrs;
    }

    public String getCat_night_charges() {
        return cat_night_charges;
    }

    public String getCat_oneway_charges() {
        return cat_oneway_charges;
    }

    public String getCat_special_fare() {
        return cat_special_fare;
    }

    public void setCat_special_fare(String cat_special_fare) {
        this.cat_special_fare = cat_special_fare;
    }

    public String getCat_special_fare_json() {
        return cat_special_fare_json;
    }

    public void setCat_special_fare_json(String cat_special_fare_json) {
        this.cat_special_fare_json = cat_special_fare_json;
    }

    public String getSub_cost() {
        return sub_cost;
    }

    public String getRef_credit() {
        return ref_credit;
    }

    public String getSurge() {
        return surge;
    }

    public String getShare_disc_json() {
        // Maps null, empty and "null" to null, so getPriceToShow needs only one null check before
        // parsing.
        if (share_disc_json == null || share_disc_json.equalsIgnoreCase("null") || share_disc_json.equalsIgnoreCase(
                ""))
            return null;
        else
            return share_disc_json;
    }

    public String getIs_d_set_cost() {
        return is_d_set_cost;
    }

    public String getIs_visible() {
        return is_visible;
    }

    public String getIs_share() {
        // This flag and the delivery, rental and outstation flags below read as "0" when unset, so
        // callers can compare against "1" without a null check.
        if (is_share == null || is_share.isEmpty() || is_share.equalsIgnoreCase("null"))
            return "0";
        else return is_share;
    }

    public String getIs_delivery() {
        if (is_delivery == null || is_delivery.isEmpty() || is_delivery.equalsIgnoreCase("null"))
            return "0";
        else return is_delivery;
    }

    public String getIs_rental() {
        if (is_rental == null || is_rental.isEmpty() || is_rental.equalsIgnoreCase("null"))
            return "0";
        else return is_rental;
    }

    public String getIs_outstation() {
        if (is_outstation == null || is_outstation.isEmpty() || is_outstation.equalsIgnoreCase("null"))
            return "0";
        else return is_outstation;
    }

    public String getIs_delete() {
        return is_delete;
    }

    /**
     * Checks only for a null field, then parses cat_special_fare on every call and picks the entry
     * for the current clock time via new Date(). The same trip can therefore price differently at
     * different moments. The percentage comes from the entry's price_per_km value and is applied
     * to the given subtotal. If no entry matches, or the entry has no value, the result is 0.
     */
    private double calculateSpecialFare(double priceadded) {

        if (cat_special_fare == null) return 0;
        double specialFarePer = 0;
        GetPriceJson getPriceJson = new GetPriceJson(cat_special_fare);
        getPriceJson.parseJsonFile();

        GetPriceBeanClass getPriceBeanClass = getPriceJson.getPrice(new Date());
        if (getPriceBeanClass == null || getPriceBeanClass.getPrice_per_km() == null) {
            return 0;
        } else
            specialFarePer = Float.parseFloat(getPriceBeanClass.getPrice_per_km());
        return priceadded * specialFarePer / 100;
    }

    public String getCat_ppd() {
        // Reads as "0" when unset, like the other numeric-string getters here.
        if (cat_ppd == null || cat_ppd.isEmpty() || cat_ppd.equalsIgnoreCase("null"))
            return "0";
        else
            return cat_ppd;
    }

    public String getPkgCatId() {
        if (pkgCatId == null || pkgCatId.isEmpty() || pkgCatId.equalsIgnoreCase("null"))
            return "0";
        else return pkgCatId;
    }

    public void setPkgCatId(String pkgCatId) {
        this.pkgCatId = pkgCatId;
    }

    /**
     * Both free-minute values read as "0" when unset.
     */
    public String getR_can_free_min() {
        if (r_can_free_min == null || r_can_free_min.isEmpty() || r_can_free_min.equalsIgnoreCase("null"))
            return "0";
        else
            return r_can_free_min;
    }

    public String getD_can_free_min() {
        if (d_can_free_min == null || d_can_free_min.isEmpty() || d_can_free_min.equalsIgnoreCase("null"))
            return "0";
        else
            return d_can_free_min;
    }

    /**
     * Returns "0" when radius_json is unset or no entry matches the given time, and otherwise the
     * matching entry's radius string. The JSON is reparsed on every call, so the result follows
     * whatever time the caller passes.
     */
    public String getRadius(Date currentTime) {
        String radiusNew = "0";
        if (radius_json == null) return radiusNew;
        GetRadiusJson getRadiusJson = new GetRadiusJson(radius_json);
        getRadiusJson.parseJsonFile();

        GetRadius getPriceBeanClass = getRadiusJson.getRadiusCurrentTime(currentTime);
        if (getPriceBeanClass == null || getPriceBeanClass.getRadius() == null) {
            return radiusNew;
        } else
            return getPriceBeanClass.getRadius();
    }

    private String radius_json;

    public String getRadius_json() {
        // Maps null, empty and "null" to null so callers can test one case.
        if (radius_json == null || radius_json.equalsIgnoreCase("null") || radius_json.equalsIgnoreCase(
                "")) return null;
        else return radius_json;
    }

    public void setRadius_json(String radius_json) {
        this.radius_json = radius_json;
    }

    private String radius_lr_json;


    /**
     * Same lookup as getRadius but over radius_lr_json, with the same "0" fallback.
     */
    public String getRadiusLr(Date currentTime) {
        String radiusNew = "0";
        if (radius_lr_json == null) return radiusNew;
        GetRadiusJson getRadiusJson = new GetRadiusJson(radius_lr_json);
        getRadiusJson.parseJsonFile();

        GetRadius getPriceBeanClass = getRadiusJson.getRadiusCurrentTime(currentTime);
        if (getPriceBeanClass == null || getPriceBeanClass.getRadius() == null) {
            return radiusNew;
        } else
            return getPriceBeanClass.getRadius();
    }

    public String getRadiusLr_json() {
        if (radius_lr_json == null || radius_lr_json.equalsIgnoreCase("null") || radius_lr_json.equalsIgnoreCase(
                "")) return null;
        else return radius_lr_json;
    }

    public void setRadiusLr_json(String radiusLr_json) {
        this.radius_lr_json = radiusLr_json;
    }

    public String getChangeDestinationFee() {
        // A missing destination change fee reads as "0".
        if (chng_dest_fee == null || chng_dest_fee.equalsIgnoreCase("null") || chng_dest_fee.equalsIgnoreCase(
                "")) return "0";
        else return chng_dest_fee;
    }

    public String getAirport_instructions() {
        return airport_instructions;
    }

    public void setAirport_instructions(String airport_instructions) {
        this.airport_instructions = airport_instructions;
    }

    public String getSpecial_instructions() {
        return special_instructions;
    }

    public void setSpecial_instructions(String special_instructions) {
        this.special_instructions = special_instructions;
    }
}
