// Stand-in for the app's backend: the encrypted /api/v1/ endpoints (accounts, trips, fares, wallet, payments, ...).
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import static backend.BackendServer.*;

final class Api {
    private static final Set<String> NOT_USER = new HashSet<>(Arrays.asList("api_key", "e", "user_id", "user_image", "image_type",
            "is_password_required", "is_return_details", "is_send_email", "u_password", "new_password", "ref_id", "is_delete"));
    private static final Set<String> NOT_TRIP = new HashSet<>(Arrays.asList("api_key", "e", "user_id", "is_return_details", "can_fee_by",
            "is_use_wallet", "is_u_new", "is_d_new", "is_d_rew", "is_subscribed", "d_tp_trip", "is_hide_alert", "deliveries", "upload_image"));
    private static final List<String> PENDING = Arrays.asList("request", "accept", "arrive", "begin", "completed", "paid_cancel");
    private static final List<String> ENDED = Arrays.asList("completed", "cancel", "driver_cancel", "expired", "paid", "paid_cancel", "p_cancel");
    private final BackendServer b;
    private final Random random = new Random();

    Api(BackendServer b) {
        this.b = b;
        Map<String, Handler> m = b.enc;
        // start-up data
        m.put("commonapi/getallinone", p -> new JSONObject().put("Constant", pairs(b.db.getJSONObject("constants"), "ckey", "cvalue"))
                .put("Setting", pairs(b.db.getJSONObject("settings"), "skey", "svalue"))
                .put("City", arr(filter(b.rows("cities"), c -> on(c.optString("status"))))).put("Language", b.db.getJSONArray("languages")));
        m.put("localisationapi/getlocalisations", p -> {
            String ver = p.getOrDefault("ver", ""), latest = b.db.getString("localisation_version");
            if (!ver.isEmpty() && num(ver) < num(b.constant("min_loc_ver"))) throw new Fail(404, "k_r22_s4_new_version_available");
            return env(ver.equals(latest) ? new JSONObject() : b.texts, "success").put("latest_version", latest);
        });
        // accounts
        m.put("userapi/uservalidate", p -> {
            JSONObject u = p.containsKey("u_email") ? findUser("u_email", p.get("u_email")) : byPhone(req(p, "u_phone"), p.get("c_code"));
            if (u == null) return env(true, p.containsKey("u_email") ? "k_r7_s4_check_ur_emailid" : "k_41_s2_phone_no_exist");
            return env(copy(u), "k_r37_s8_email_exist").put("status", "Error");
        });
        m.put("tw_sms", p -> send("sms", req(p, "ph"), req(p, "msg")));
        m.put("account-verification", p -> send("email", req(p, "email"), req(p, "msg")));
        m.put("userapi/login", p -> login(p, findUser("u_email", req(p, "u_email"))));
        m.put("userapi/phlogin", p -> login(p, byPhone(req(p, "u_phone"), p.get("c_code"))));
        m.put("userapi/fblogin", p -> login(p, findUser("u_fbid", req(p, "u_fbid"))));
        m.put("userapi/sociallogin", p -> {
            String id = req(p, "social_id");
            JSONObject u = findUser("u_google_id", id);
            if (u == null) u = findUser("u_apple_id", id);
            return login(p, u != null ? u : findUser("u_fbid", id));
        });
        m.put("userapi/registrationv1", this::register);
        m.put("userapi/registration", this::register);
        m.put("userapi/phregistration", this::register);
        m.put("userapi/forgetpassword", p -> {
            JSONObject u = findUser("u_email", p.getOrDefault("u_email", ""));
            if (u == null) return env(false, "Invalid address: You must provide at least one recipient email address.").put("status", "Error");
            String token = UUID.randomUUID().toString();
            u.put("reset_token", token);
            return send("email", u.getString("u_email"), "Reset your password: https://www.example.com/reset?token=" + token);
        });
        m.put("userapi/getusers", p -> {
            JSONObject u = user(p);
            if (!p.containsKey("u_phone")) return new JSONArray().put(copy(u));
            JSONObject r = byPhone(p.get("u_phone"), p.get("c_code"));
            if (r == null) throw new Fail(404, "k_17_s3_phone_number_does_not_exists");
            return pub(r);
        });
        m.put("userapi/updateuserprofile", p -> {
            JSONObject u = user(p);
            if (on(p.get("is_delete"))) {
                u.put("is_delete", "1").put("u_is_available", "0").put("u_modified", now());
                return true;
            }
            update(u, p);
            return copy(u);
        });
        m.put("userapi/updateuserpassword", p -> {
            JSONObject u = user(p);
            if (!sha(req(p, "u_password")).equals(u.optString("u_password"))) throw new Fail(400, "Password Not Match");
            u.put("u_password", sha(req(p, "new_password"))).put("u_modified", now());
            return copy(u);
        });
        m.put("constantapi/validatereferral", p -> {
            JSONObject o = owner(req(p, "ref_id"));
            if (o == null) throw new Fail(400, "k_30_s2_invalid_refrel");
            return pub(o);
        });
        m.put("constantapi/sendsos", p -> {
            JSONObject u = user(p);
            String msg = "SOS from " + u.optString("u_name") + " (" + u.optString("c_code") + u.optString("u_phone") + ")"
                    + (p.containsKey("lat") ? " at " + p.get("lat") + "," + p.get("lng") : "") + (p.containsKey("trip_id") ? ", trip #" + p.get("trip_id") : "");
            int n = 0;
            for (int i = 1; i <= 3; i++) {
                for (String to : new String[]{u.optString("emergency_contact_" + i).split("\\|")[0], u.optString("emergency_email_" + i)})
                    if (!to.isEmpty()) {
                        send(to.contains("@") ? "email" : "sms", to, msg);
                        n++;
                    }
            }
            JSONObject rec = new JSONObject(p).put("user_id", u.get("user_id")).put("sent", n).put("created", now());
            rec.remove("api_key");
            b.l("sos").put(rec);
            return n;
        });
        // drivers
        Handler nearby = p -> {
            auth(p);
            double lat = num(req(p, "lat")), lng = num(req(p, "lng")), miles = p.containsKey("miles") ? num(p.get("miles")) : num(b.constant("driver_radius"));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject d : b.rows("drivers")) {
                double mi = km(lat, lng, num(d.opt("d_lat")), num(d.opt("d_lng"))) / 1.609344;
                if (on(d.optString("d_is_available")) && !on(d.optString("is_driver_busy")) && mi <= miles && matches(d, p, "city_id")
                        && (!p.containsKey("category_id") || Arrays.asList(d.optString("category_id").split(",")).contains(p.get("category_id"))))
                    out.add(pub(d).put("distance", amt(mi)));
            }
            out.sort(Comparator.comparingDouble(d -> num(d.opt("distance"))));
            return arr(out);
        };
        m.put("driverapi/getnearbydriverlistsver1", nearby);
        m.put("driverapi/getnearbydriverlists", nearby);
        m.put("driverapi/getdrivers", p -> {
            auth(p);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject d : b.rows("drivers")) if (matches(d, p, "driver_id") && matches(d, p, "city_id")) out.add(pub(d));
            return arr(out);
        });
        m.put("driverassetapi/getdriverassets", p -> {
            auth(p);
            JSONObject d = driver(req(p, "driver_id"));
            return new JSONArray().put(new JSONObject().put("driver_id", d.get("driver_id")).put("car_name", d.opt("car_name"))
                    .put("car_reg_no", d.opt("car_reg_no")).put("category_id", d.opt("category_id")).put("cat_name", d.opt("cat_name")));
        });
        m.put("driverapi/updatedriverprofile", p -> {
            JSONObject d = auth(p);
            if (!d.has("driver_id") || !d.getString("driver_id").equals(req(p, "driver_id"))) throw new Fail(401, "Invalid api_key");
            for (String k : new String[]{"d_rating", "d_rating_count", "d_lat", "d_lng", "d_degree", "d_is_available", "d_device_token"})
                if (p.containsKey(k)) d.put(k, p.get(k));
            return pub(d);
        });
        // categories and fares
        m.put("categoryapi/getcategories", p -> {
            auth(p);
            return arr(cats(p.get("city_id")));
        });
        m.put("tripapi/estimatetripfare", p -> {
            JSONObject city = city(p), out = new JSONObject();
            if (p.containsKey("promo_code") && promo(p.get("promo_code"), city.getString("city_id"), null) == null) throw new Fail(400, "k_r49_s3_plz_enter_valid_promo_code");
            double dist = distance(p, city), mins = p.containsKey("trip_hrs") ? num(p.get("trip_hrs")) : dist / num(b.db.opt("speed_kmh")) * 60;
            for (JSONObject c : cats(city.getString("city_id")))
                if (matches(c, p, "category_id")) out.put(c.getString("category_id"), estimate(c, city, fare(c, dist, mins), dist, mins, p));
            return out;
        });
        m.put("tripapi/estimatepackagetripfare", p -> {
            JSONObject city = city(p);
            JSONArray out = new JSONArray();
            for (JSONObject pk : filter(b.rows("packages"), x -> x.optString("city_id").equals(city.optString("city_id")))) {
                JSONArray cs = new JSONArray(), pcs = pk.getJSONArray("cats");
                for (int i = 0; i < pcs.length(); i++) {
                    JSONObject pc = copy(pcs.getJSONObject(i)).put("city_id", pk.get("city_id")), c = category(pc.getString("category_id"));
                    JSONObject e = estimate(c, city, num(pc.get("price")), num(pk.get("distance")), num(pk.get("hours")) * 60, p).put("pkg_category", pc);
                    cs.put(copy(c).put("pkg_cat_id", pc.get("pkg_cat_id")).put("pkg_price", pc.get("price")).put("est", e));
                }
                JSONObject x = copy(pk).put("Category", cs);
                x.remove("cats");
                out.put(x);
            }
            return out;
        });
        m.put("tripapi/estimateoutstationtripfare", p -> {
            JSONObject city = city(p), out = new JSONObject();
            boolean round = on(p.get("is_round"));
            double oneWay = distance(p, city), dist = oneWay * (round ? 2 : 1);
            double mins = (p.containsKey("trip_hrs") ? num(p.get("trip_hrs")) : oneWay / num(b.db.opt("speed_kmh")) * 60) * (round ? 2 : 1);
            for (JSONObject o : filter(b.rows("outstation"), x -> x.optString("city_id").equals(city.optString("city_id")))) {
                double f = num(o.opt("base_fare")) + Math.max(0, dist - num(o.opt("base_include"))) * num(o.opt("extra_km_fare"))
                        + Math.max(0, mins - num(o.opt("base_time")) * 60) * num(o.opt("extra_min_fare")) + num(o.opt("driver_allowances"));
                if (round) f *= 1 - num(o.opt("round_trip_discount")) / 100;
                JSONObject c = category(o.getString("category_id"));
                out.put(c.getString("category_id"), estimate(c, city, f, dist, mins, p).put("outstation_cateogry", copy(o)));
            }
            return out;
        });
        m.put("promoapi/validatepromos", p -> {
            user(p);
            JSONObject pr = promo(req(p, "promo_code"), p.get("city_id"), p.get("category_id"));
            if (pr == null) throw new Fail(400, "k_r49_s3_plz_enter_valid_promo_code");
            return copy(pr).put("promo_value", amt(promoValue(pr, num(p.get("amount")))));
        });
        // trips
        m.put("tripapi/save", p -> view(newTrip(user(p), p)));
        m.put("recurringapi/addrecurringtrip", p -> {
            JSONObject u = user(p);
            String id = b.next("recurring"), date = p.getOrDefault("trip_date", now());
            b.t("recurring").put(id, new JSONObject().put("recurring_trip_id", id).put("user_id", u.get("user_id")).put("no_of_days", p.getOrDefault("no_of_days", ""))
                    .put("trip_time", date.length() > 11 ? date.substring(11) : "").put("start_date", date).put("end_date", p.getOrDefault("trip_end_date", date))
                    .put("is_delete", "0").put("created", now()));
            p.put("recurring_trip_id", id);
            p.putIfAbsent("trip_type", "recurring");
            return view(newTrip(u, p));
        });
        m.put("recurringapi/updaterecurringtrip", p -> {
            JSONObject u = user(p), r = b.t("recurring").optJSONObject(req(p, "recurring_trip_id"));
            if (r == null || !r.getString("user_id").equals(u.getString("user_id"))) throw new Fail(404, "Recurring trip not found");
            for (String k : new String[]{"no_of_days", "end_date", "is_delete", "trip_time"}) if (p.containsKey(k)) r.put(k, p.get(k));
            if (p.containsKey("trip_end_date")) r.put("end_date", p.get("trip_end_date"));
            return r;
        });
        m.put("tripapi/sendnotificationontripsave", p -> push(auth(p), p));
        m.put("push2/driver-android-ios-push-notification", p -> push(p.containsKey("api_key") ? auth(p) : null, p));
        m.put("tripapi/updatetrip", this::updateTrip);
        m.put("tripapi/gettrips", p -> {
            JSONObject who = auth(p);
            if (p.containsKey("trip_id")) return new JSONArray().put(view(ownTrip(who, p.get("trip_id"))));
            Set<String> st = csv(p.get("statuses"));
            return page(trips(who, t -> (st.isEmpty() || st.contains(t.optString("trip_status")))
                    && !("0".equals(p.get("is_request")) && "request".equals(t.optString("trip_status")))), p);
        });
        m.put("tripapi/getusertrips", p -> {
            JSONObject who = user(p);
            if (p.containsKey("trip_id")) return new JSONArray().put(view(ownTrip(who, p.get("trip_id"))));
            Set<String> st = csv(p.get("trip_status"));
            return page(trips(who, t -> st.isEmpty() || st.contains(t.optString("trip_status"))), p);
        });
        m.put("tripapi/getpendingtrips", p -> page(trips(user(p), t -> PENDING.contains(t.optString("trip_status"))
                && !("completed".equals(t.optString("trip_status")) && "Paid".equalsIgnoreCase(t.optString("trip_pay_status")))), p));
        m.put("tripdataapi/addupdatedata", p -> {
            ownTrip(auth(p), req(p, "trip_id"));
            JSONObject d = b.t("tripdata").optJSONObject(p.get("trip_id"));
            if (d == null) b.t("tripdata").put(p.get("trip_id"), d = new JSONObject().put("trip_id", p.get("trip_id")).put("req_route_data", "").put("route_data", "[]"));
            for (String k : new String[]{"req_route_data", "route_data"}) if (p.containsKey(k)) d.put(k, p.get(k));
            return d.put("modified", now());
        });
        m.put("tripdataapi/gettripdata", p -> {
            ownTrip(auth(p), req(p, "trip_id"));
            JSONObject d = b.t("tripdata").optJSONObject(p.get("trip_id"));
            return new JSONArray().put(d != null ? d : new JSONObject().put("trip_id", p.get("trip_id")).put("req_route_data", "").put("route_data", "[]"));
        });
        // delivery
        m.put("deliveryapi/addmultipledelivery", p -> {
            JSONObject u = user(p);
            JSONArray ds = new JSONArray(req(p, "deliveries"));
            String id = b.next("mtrip");
            JSONObject mt = new JSONObject().put("m_trip_id", id).put("user_id", u.get("user_id")).put("driver_id", p.getOrDefault("driver_id", "")).put("act_id", "")
                    .put("max_seat", "0").put("n_seat", "0").put("n_trips", String.valueOf(ds.length())).put("is_share", p.getOrDefault("is_share", "0"))
                    .put("is_prepaid", p.getOrDefault("is_prepaid", "0")).put("is_delete", "0").put("is_delivery", "1").put("created", now()).put("modified", now());
            for (int i = 0; i < ds.length(); i++) {
                Object o = ds.get(i);
                Map<String, String> q = map(o instanceof JSONObject ? (JSONObject) o : new JSONObject(o.toString()));
                q.putIfAbsent("delivery_order", String.valueOf(i + 1));
                q.put("m_trip_id", id);
                q.put("is_delivery", "1");
                q.putIfAbsent("trip_type", "delivery");
                JSONObject r = q.containsKey("u_phone") ? byPhone(q.get("u_phone"), q.get("c_code")) : null;
                if (r != null) q.put("receiver_id", r.getString("user_id"));
                newTrip(u, q);
            }
            b.t("mtrips").put(id, mt);
            return master(mt);
        });
        m.put("mtripapi/getmtrips", p -> {
            JSONObject who = auth(p), mt = b.t("mtrips").optJSONObject(req(p, "m_trip_id"));
            if (mt == null || !(mt.optString("user_id").equals(who.optString("user_id")) || mt.optString("driver_id").equals(who.optString("driver_id", "-"))))
                throw new Fail(404, "Trip not found");
            return master(mt);
        });
        m.put("imageapi/addimage", p -> {
            auth(p);
            String id = b.next("image"), type = p.getOrDefault("ref_type", "Image");
            JSONObject img = new JSONObject().put("image_id", id).put("ref_type", type).put("ref_id", p.getOrDefault("ref_id", ""))
                    .put("img_path", type.toLowerCase() + "/" + p.getOrDefault("ref_id", "0") + "_" + id + "." + p.getOrDefault("image_type", "jpg"))
                    .put("img_size", String.valueOf(java.util.Base64.getMimeDecoder().decode(req(p, "upload_image")).length)).put("created", now());
            b.l("images").put(img);
            return img;
        });
        // passengers and favourites
        m.put("memberapi/getmembers", p -> {
            String uid = user(p).getString("user_id");
            return arr(filter(b.rows("members"), x -> x.optString("user_id").equals(uid)));
        });
        m.put("memberapi/addmember", p -> {
            JSONObject u = user(p);
            Object ms = new org.json.JSONTokener(req(p, "members")).nextValue();
            JSONArray a = ms instanceof JSONArray ? (JSONArray) ms : new JSONArray();
            if (ms instanceof JSONObject) for (Iterator<String> k = ((JSONObject) ms).keys(); k.hasNext(); ) a.put(((JSONObject) ms).get(k.next()));
            for (int i = 0; i < a.length(); i++) {
                Object o = a.get(i);
                String id = b.next("member");
                JSONObject x = o instanceof JSONObject ? copy((JSONObject) o) : new JSONObject(o.toString());
                b.t("members").put(id, x.put("id", id).put("user_id", u.get("user_id")).put("created", now()));
            }
            return true;
        });
        m.put("memberapi/updatemember", p -> {
            JSONObject x = member(p);
            for (String k : new String[]{"name", "surname", "date_birth", "gender", "special_requirement"}) if (p.containsKey(k)) x.put(k, p.get(k));
            return x;
        });
        m.put("memberapi/removemember", p -> b.t("members").remove(member(p).getString("id")) != null);
        m.put("favouritedriverapi/getfavouritedrivers", p -> {
            String uid = user(p).getString("user_id");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject f : b.rows("favs")) if (f.optString("user_id").equals(uid)) out.add(copy(f).put("Driver", pub(driver(f.getString("driver_id")))));
            return arr(out);
        });
        m.put("favouritedriverapi/addfavourite", p -> {
            String uid = user(p).getString("user_id"), did = driver(req(p, "driver_id")).getString("driver_id");
            if (fav(uid, did) != null) return false;
            String id = b.next("fav");
            b.t("favs").put(id, new JSONObject().put("favourite_driver_id", id).put("user_id", uid).put("driver_id", did).put("created", now()));
            return true;
        });
        m.put("favouritedriverapi/removefavourite", p -> {
            JSONObject f = fav(user(p).getString("user_id"), req(p, "driver_id"));
            if (f == null) throw new Fail(404, "Not a favourite driver");
            return b.t("favs").remove(f.getString("favourite_driver_id")) != null;
        });
        // inbox and referrals
        m.put("notificationapi/getnotification", p -> {
            auth(p);
            List<JSONObject> out = filter(b.rows("notifications"),
                    n -> n.optString("to_type").equals(p.getOrDefault("to_type", "user")) && n.optString("to_id").equals(req(p, "to_id")));
            out.sort(Comparator.comparingDouble(n -> -num(n.opt("id"))));
            return page(out, p);
        });
        m.put("referralapi/getreferrals", p -> {
            auth(p);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject r : b.rows("referrals"))
                if (r.optString("from_id").equals(req(p, "from_id")) && r.optString("from_type").equals(p.getOrDefault("from_type", "user"))) {
                    JSONObject x = copy(r).put("From", pub(account(r.getString("from_type"), r.getString("from_id"))));
                    out.add(x.put("To", pub(account(r.getString("to_type"), r.getString("to_id")))));
                }
            return page(out, p);
        });
        // wallet
        m.put("tronsactionapi/gettransactions", p -> {
            JSONObject u = user(p);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject r : b.rows("trans"))
                if (r.getString("owner").equals(key(u)) && matches(r, p, "trip_id")) out.add(0, transView(r));
            return page(out, p);
        });
        m.put("transusrapi/getusrtrans", p -> {
            JSONObject u = user(p);
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject r : b.rows("trans")) if (r.getString("owner").equals(key(u))) out.add(0, oldTrans(r));
            return page(out, p);
        });
        m.put("tronsactionapi/addtriptrans", p -> {
            JSONObject u = user(p), t = ownTrip(u, req(p, "trip_id"));
            JSONObject r = payTrip(t, req(p, "pay_mode"), num(p.get("user_wallet_amt")), p.getOrDefault("trans_desc", "Trip Payment"));
            for (String k : new String[]{"pay_response", "exc_dt", "r_curr", "rider_amt", "curr_multiplier"}) if (p.containsKey(k)) r.put(k, p.get(k));
            return transView(r);
        });
        m.put("tronsactionapi/addmultitriptrans", p -> {
            JSONObject u = user(p);
            List<JSONObject> ts = new ArrayList<>();
            for (String id : csv(req(p, "trip_ids"))) ts.add(ownTrip(u, id));
            for (JSONObject t : ts) {
                payTrip(t, req(p, "pay_mode"), 0, p.getOrDefault("trans_desc", "Delivery Payment")).put("pay_response", p.getOrDefault("pay_response", ""));
                t.put("trip_pay_status", "Paid");
                if (p.containsKey("trip_status")) t.put("trip_status", p.get("trip_status")).put("trip_modified", now());
            }
            return true;
        });
        m.put("tronsactionapi/validatetranswithouttrip", p -> {
            user(p);
            double a = num(req(p, "total_amt")), min = num(city(p).opt("min_online_pay_amt"));
            if (a <= 0 || a < min) throw new Fail(400, "Minimum amount is " + amt(min));
            return true;
        });
        m.put("tronsactionapi/addtranswithouttrip", p -> {
            JSONObject u = user(p);
            double a = num(req(p, "total_amt"));
            if (a <= 0) throw new Fail(400, "total_amt must be positive");
            String resp = p.getOrDefault("pay_response", "");
            for (JSONObject pay : b.rows("payments"))
                if (resp.contains(pay.getString("id")) || resp.contains(pay.getString("reference"))) {
                    if (!"paid".equals(pay.optString("status"))) throw new Fail(402, "k_r35_s1_payment_failed");
                    if (pay.has("used_by")) throw new Fail(400, "Payment already used");
                    pay.put("used_by", "recharge");
                }
            JSONObject r = entry(u, "Recharge", p.getOrDefault("trans_desc", "Recharge"), p.getOrDefault("pay_mode", "Card"), a, 0, 0).put("pay_response", resp);
            notify(u, "Money added", amt(a) + " added to your wallet.", "wallet", r.getString("transaction_id"));
            return transView(r);
        });
        m.put("tronsactionapi/transferamount", p -> {
            JSONObject u = user(p), to = owner(req(p, "ref_id"));
            double a = num(req(p, "amount"));
            if (to == null || to == u) throw new Fail(400, "k_30_s2_invalid_refrel");
            if (p.containsKey("city_id") && !p.get("city_id").equals(to.optString("city_id"))) throw new Fail(400, "k_30_s2_invalid_refrel_city");
            if (a <= 0 || a > num(u.opt("u_wallet"))) throw new Fail(400, "k_r16_s7_nt_engh_wallet");
            JSONObject out = entry(u, "Transfer", "Transfer to " + p.get("ref_id"), "Wallet", -a, 0, 0).put("ref_id", p.get("ref_id"));
            JSONObject in = entry(to, "Transfer", "Received from " + name(u), "Wallet", a, 0, 0).put("ref_id", out.get("transaction_id")).put("is_refund", "1");
            out.put("ref_trans_id", in.get("transaction_id"));
            notify(to, "Money received", amt(a) + " received from " + name(u) + ".", "wallet", in.getString("transaction_id"));
            return transView(out);
        });
        m.put("tronsactionapi/refundtransferamount", p -> {
            JSONObject who = auth(p), in = null;
            for (JSONObject r : b.rows("trans")) if (r.getString("transaction_id").equals(req(p, "transaction_id"))) in = r;
            if (in == null || !in.getString("owner").equals(key(who)) || !"Transfer".equals(in.optString("trans_type")) || !on(in.opt("is_refund")))
                throw new Fail(400, "Transaction can not be refunded");
            if (System.currentTimeMillis() - millis(in.getString("trans_date")) > 86_400_000L) throw new Fail(400, "Refund period is over");
            double a = num(in.opt("r_wallet"));
            if (a > balance(who)) throw new Fail(400, "k_r16_s7_nt_engh_wallet");
            JSONObject out = null;
            for (JSONObject r : b.rows("trans")) if (r.getString("transaction_id").equals(in.getString("ref_id"))) out = r;
            in.put("is_refund", "0");
            entry(who, "Refund Transfer", "Refund of transfer #" + in.get("transaction_id"), "Wallet", -a, 0, 0).put("ref_id", in.get("transaction_id"));
            JSONObject back = entry(account(out.getString("owner")), "Refund Transfer", "Refund from " + name(who), "Wallet", a, 0, 0).put("ref_id", out.get("transaction_id"));
            return transView(back);
        });
        // pre-transactions (online payments)
        m.put("commonapi/addpretrans", p -> {
            JSONObject u = user(p);
            String uid = req(p, "unqiue_identifier");
            if (!filter(b.rows("pretrans"), x -> x.optString("unqiue_identifier").equals(uid)).isEmpty()) throw new Fail(400, "Duplicate unqiue_identifier");
            String id = b.next("pretrans");
            JSONObject pt = new JSONObject(p).put("pre_trans_id", id).put("user_id", u.get("user_id")).put("idFromGU", "").put("trans_json", p.getOrDefault("trans_json", "{}"))
                    .put("end_point_url", req(p, "end_point_url")).put("payment_gateway_json", "").put("is_trip", p.getOrDefault("is_trip", "0"))
                    .put("is_completed", "0").put("is_delete", "0").put("created", now()).put("modified", now());
            pt.remove("api_key");
            pt.remove("e");
            b.t("pretrans").put(id, pt);
            return pt;
        });
        m.put("commonapi/getpretrans", p -> {
            String uid = user(p).getString("user_id");
            return arr(filter(b.rows("pretrans"), x -> x.optString("user_id").equals(uid) && matches(x, p, "pre_trans_id") && matches(x, p, "unqiue_identifier")));
        });
        m.put("commonapi/updatepretrans", p -> {
            JSONObject u = user(p), pt = b.t("pretrans").optJSONObject(req(p, "pre_trans_id"));
            if (pt == null || !pt.optString("user_id").equals(u.getString("user_id")) || !matches(pt, p, "unqiue_identifier")) throw new Fail(404, "Pre-transaction not found");
            for (String k : new String[]{"payment_gateway_json", "idFromGU"}) if (p.containsKey(k)) pt.put(k, p.get(k));
            return pt.put("modified", now());
        });
        m.put("omiseapi/charge", p -> {
            user(p);
            JSONObject pay = b.payment("omise", p.getOrDefault("reference", p.getOrDefault("token", "")), num(req(p, "amount")), p.getOrDefault("currency", "THB"));
            return new JSONObject().put("id", pay.get("id")).put("object", "charge").put("status", "pending").put("paid", false)
                    .put("amount", pay.get("amount")).put("currency", pay.get("currency"));
        });
    }

    // ---- accounts ----

    private JSONObject auth(Map<String, String> p) throws JSONException {
        String k = req(p, "api_key");
        JSONObject u = findUser("api_key", k);
        if (u != null) {
            if (p.containsKey("user_id") && !p.get("user_id").equals(u.optString("user_id"))) throw new Fail(401, "Invalid api_key");
            return u;
        }
        for (JSONObject d : b.rows("drivers")) if (k.equals(d.optString("api_key"))) return d;
        throw new Fail(401, "Invalid api_key");
    }

    private JSONObject user(Map<String, String> p) throws JSONException {
        JSONObject u = auth(p);
        if (!u.has("user_id")) throw new Fail(401, "Invalid api_key");
        return u;
    }

    private JSONObject findUser(String field, String value) {
        for (JSONObject u : b.rows("users"))
            if (!on(u.optString("is_delete")) && !value.isEmpty() && value.equalsIgnoreCase(u.optString(field))) return u;
        return null;
    }

    private JSONObject byPhone(String phone, String code) {
        for (JSONObject u : b.rows("users"))
            if (!on(u.optString("is_delete")) && phone.equals(u.optString("u_phone"))
                    && (code == null || code.replace("+", "").equals(u.optString("c_code").replace("+", "")))) return u;
        return null;
    }

    private Object login(Map<String, String> p, JSONObject u) throws JSONException {
        if (u == null) throw new Fail(400, p.containsKey("u_email") ? "k_r8_s4_invalid_email" : "k_17_s3_phone_number_does_not_exists");
        if (on(p.get("is_password_required")) && !sha(p.getOrDefault("u_password", "")).equals(u.optString("u_password")))
            throw new Fail(400, "k_42_s6_password_not_matched");
        return copy(u);
    }

    private Object register(Map<String, String> p) throws JSONException {
        if (!p.containsKey("u_email") && !p.containsKey("u_phone")) throw new Fail(400, "u_phone or u_email is required");
        if (p.containsKey("u_email") && findUser("u_email", p.get("u_email")) != null
                || p.containsKey("u_phone") && byPhone(p.get("u_phone"), p.get("c_code")) != null) throw new Fail(400, "k_r37_s8_email_exist");
        String id = b.next("user");
        JSONObject u = new JSONObject().put("user_id", id).put("api_key", UUID.randomUUID().toString().replace("-", "")).put("group_id", "3")
                .put("u_fname", "").put("u_lname", "").put("u_email", "").put("u_phone", "").put("c_code", "").put("city_id", "").put("u_wallet", "0")
                .put("rating", "0").put("rating_count", "0").put("is_new", "1").put("is_rew", "0").put("is_test", "0").put("per_json", "").put("pay_method", "")
                .put("u_profile_image_path", "").put("stripe_cust_id", "cus_" + id).put("stripe_dev_cust_id", "cus_test_" + id)
                .put("u_is_available", "1").put("is_delete", "0").put("u_created", now());
        update(u, p);
        b.t("users").put(id, u);
        return copy(u);
    }

    private void update(JSONObject u, Map<String, String> p) throws JSONException {
        if (p.containsKey("ref_id") && !u.has("ref_by")) {
            JSONObject o = owner(p.get("ref_id"));
            if (o == null || o == u) throw new Fail(400, "k_30_s2_invalid_refrel");
            u.put("ref_by", p.get("ref_id"));
            String id = b.next("referral");
            b.l("referrals").put(new JSONObject().put("ref_id", id).put("reward_id", "1").put("from_id", o.has("user_id") ? o.get("user_id") : o.get("driver_id"))
                    .put("from_type", o.has("user_id") ? "user" : "driver").put("to_id", u.get("user_id")).put("to_type", "user").put("status", "joined")
                    .put("st_dt", now()).put("et_dt", "").put("created", now()).put("modified", now()).put("reward_type", o.has("user_id") ? "u_cash" : "d_cash")
                    .put("reward_desc", "Wallet credit after the first paid ride").put("reward_discount", b.db.optString("referral_reward")));
        }
        for (Map.Entry<String, String> e : p.entrySet()) if (!NOT_USER.contains(e.getKey())) u.put(e.getKey(), e.getValue());
        if (p.containsKey("u_password") && on(p.get("is_password_required"))) u.put("u_password", sha(p.get("u_password")));
        if (p.containsKey("user_image")) {
            String id = b.next("image"), path = "user/" + u.get("user_id") + "_" + id + "." + p.getOrDefault("image_type", "jpg");
            b.l("images").put(new JSONObject().put("image_id", id).put("ref_type", "User").put("ref_id", u.get("user_id")).put("img_path", path)
                    .put("img_size", String.valueOf(java.util.Base64.getMimeDecoder().decode(p.get("user_image")).length)).put("created", now()));
            u.put("u_profile_image_path", path);
        }
        u.put("u_name", (u.optString("u_fname") + " " + u.optString("u_lname")).trim()).put("u_modified", now());
    }

    /** Owner of a referral code: a user (u_app_prefix + user_id) or a driver (ref_code). */
    private JSONObject owner(String code) {
        String prefix = b.constant("u_app_prefix");
        if (code.regionMatches(true, 0, prefix, 0, prefix.length())) {
            JSONObject u = b.db.optJSONObject("users").optJSONObject(code.substring(prefix.length()));
            if (u != null && !on(u.optString("is_delete"))) return u;
        }
        for (JSONObject d : b.rows("drivers")) if (code.equalsIgnoreCase(d.optString("ref_code"))) return d;
        return null;
    }

    private JSONObject driver(String id) {
        JSONObject d = b.db.optJSONObject("drivers").optJSONObject(id);
        if (d == null) throw new Fail(404, "Driver not found");
        return d;
    }

    private JSONObject account(String type, String id) {
        return b.db.optJSONObject("driver".equals(type) ? "drivers" : "users").optJSONObject(id);
    }

    private JSONObject account(String key) { return account(key.startsWith("d:") ? "driver" : "user", key.substring(2)); }

    private static String key(JSONObject acct) { return acct.has("user_id") ? "u:" + acct.optString("user_id") : "d:" + acct.optString("driver_id"); }

    private static String name(JSONObject acct) { return acct.has("user_id") ? acct.optString("u_name") : acct.optString("d_name"); }

    /** A user or driver as others see them: no key or password. */
    private static JSONObject pub(JSONObject o) {
        JSONObject c = copy(o);
        if (c != null) for (String k : new String[]{"api_key", "u_password", "fire_password", "reset_token"}) c.remove(k);
        return c;
    }

    private Object send(String type, String to, String msg) throws JSONException {
        b.l("outbox").put(new JSONObject().put("type", type).put("to", to).put("msg", msg).put("time", now()));
        return true;
    }

    private void notify(JSONObject acct, String title, String msg, String refType, String refId) throws JSONException {
        b.l("notifications").put(new JSONObject().put("id", b.next("notification")).put("from_type", "admin").put("from_id", "1")
                .put("to_type", acct.has("user_id") ? "user" : "driver").put("to_id", acct.has("user_id") ? acct.get("user_id") : acct.get("driver_id"))
                .put("ref_type", refType).put("ref_id", refId).put("ref_status", "").put("title", title).put("url", "").put("message", msg).put("status", "1").put("created", now()));
    }

    // ---- fares ----

    private JSONObject city(Map<String, String> p) {
        for (JSONObject c : b.rows("cities")) if (c.optString("city_id").equals(req(p, "city_id")) && on(c.optString("status"))) return c;
        throw new Fail(400, "Invalid city_id");
    }

    private JSONObject category(String id) {
        for (JSONObject c : b.rows("categories")) if (c.optString("category_id").equals(id)) return c;
        throw new Fail(404, "Category not found");
    }

    private List<JSONObject> cats(String cityId) {
        List<JSONObject> out = filter(b.rows("categories"), c -> (cityId == null || cityId.equals(c.optString("city_id"))) && on(c.optString("cat_status")));
        out.sort(Comparator.comparingDouble(c -> num(c.opt("sort_order"))));
        return out;
    }

    /** Trip distance in the city's unit: as sent, else straight line from pick-up to drop. */
    private double distance(Map<String, String> p, JSONObject city) {
        if (p.containsKey("trip_distance")) return num(p.get("trip_distance"));
        if (!p.containsKey("trip_scheduled_drop_lat")) return 0;
        double d = km(num(p.get("trip_scheduled_pick_lat")), num(p.get("trip_scheduled_pick_lng")), num(p.get("trip_scheduled_drop_lat")), num(p.get("trip_scheduled_drop_lng")));
        return "km".equalsIgnoreCase(city.optString("city_dist_unit")) ? d : d * 0.621371;
    }

    private static double fare(JSONObject c, double dist, double mins) {
        return num(c.opt("cat_base_price")) + Math.max(0, dist - num(c.opt("cat_base_includes"))) * num(c.opt("cat_fare_per_km")) + mins * num(c.opt("cat_fare_per_min"));
    }

    private JSONObject estimate(JSONObject c, JSONObject city, double fare, double dist, double mins, Map<String, String> p) throws JSONException {
        double share = on(p.get("is_share")) && on(c.optString("is_share")) ? num(new JSONObject(c.optString("share_disc_json", "{}")).opt(p.getOrDefault("seats", "1"))) : 0;
        JSONObject pr = p.containsKey("promo_code") ? promo(p.get("promo_code"), city.getString("city_id"), c.getString("category_id")) : null;
        double[] all = price(fare, share, pr, city), noShare = price(fare, 0, pr, city), noPromo = price(fare, share, null, city), none = price(fare, 0, null, city);
        JSONObject x = new JSONObject();
        for (String k : new String[]{"CTP", "ExtraServicesCharges", "GovtTransportLevy", "BookingFee", "TransFee", "AirportCharges", "WaitCharges"}) x.put(k, "0");
        return new JSONObject().put("trip_base_fare", amt(all[0])).put("trip_base_fare_without_share_discount", amt(noShare[0]))
                .put("trip_promo_amt", amt(all[1])).put("trip_promo_amt_without_share_discount", amt(noShare[1]))
                .put("tax_amt", amt(all[2])).put("tax_amt_without_share_discount", amt(noShare[2]))
                .put("trip_pay_amount", amt(all[3])).put("trip_pay_amount_without_share_discount", amt(noShare[3]))
                .put("trip_pay_amount_without_promo", amt(noPromo[3])).put("trip_pay_amount_without_share_discount_without_promo", amt(none[3]))
                .put("trip_share_discount", amt(noShare[0] - all[0])).put("trip_comp_commision", amt(all[4])).put("trip_driver_commision", amt(all[5]))
                .put("trip_distance", amt(dist)).put("trip_total_time", amt(mins)).put("city_dist_unit", city.opt("city_dist_unit"))
                .put("trip_currency", city.opt("city_cur")).put("promo_code", pr == null ? "" : pr.get("promo_code")).put("promo_id", pr == null ? "" : pr.get("promo_id"))
                .put("referral_discount", "0").put("toll_charges", "0").put("rider_amt", amt(all[3])).put("r_curr", city.opt("pg_cur"))
                .put("curr_multiplier", "1").put("adjust_amt", "0").put("extra_charges", x);
    }

    /** {fare after share discount, promo, tax, total to pay, company commission, driver share}. */
    private static double[] price(double fare, double sharePct, JSONObject promo, JSONObject city) {
        double base = fare * (1 - sharePct / 100), pr = promo == null ? 0 : promoValue(promo, base), net = base - pr;
        double tax = net * num(city.opt("city_tax")) / 100, comp = net * num(city.opt("city_comm")) / 100;
        return new double[]{base, pr, tax, net + tax, comp, net - comp};
    }

    private JSONObject promo(String code, String cityId, String catId) {
        for (JSONObject pr : b.rows("promos"))
            if (pr.optString("promo_code").equalsIgnoreCase(code) && on(pr.optString("promo_status")) && now().compareTo(pr.optString("end_date")) <= 0
                    && (pr.optString("city_id").isEmpty() || pr.optString("city_id").equals(cityId))
                    && (pr.optString("category_id").isEmpty() || catId == null || Arrays.asList(pr.optString("category_id").split(",")).contains(catId))) return pr;
        return null;
    }

    private static double promoValue(JSONObject pr, double amount) {
        double v = num(pr.opt("promo_amt")), max = num(pr.opt("promo_max"));
        v = "percent".equals(pr.optString("promo_type")) ? amount * v / 100 : v;
        return Math.min(max > 0 ? Math.min(v, max) : v, amount);
    }

    // ---- trips ----

    private JSONObject newTrip(JSONObject u, Map<String, String> p) throws JSONException {
        if (p.containsKey("driver_id")) driver(p.get("driver_id"));
        if (p.containsKey("category_id")) category(p.get("category_id"));
        String id = b.next("trip");
        JSONObject t = new JSONObject().put("trip_id", id).put("user_id", u.get("user_id")).put("driver_id", "").put("trip_type", "normal").put("trip_status", "request")
                .put("trip_pay_status", "").put("is_cancelled", "0").put("trip_tip", "0").put("toll_charges", "0").put("trip_promo_amt", "0").put("tax_amt", "0")
                .put("is_share", "0").put("seats", "1").put("is_ride_later", "0").put("is_delivery", "0").put("otp", String.valueOf(1000 + random.nextInt(9000)))
                .put("trip_created", now()).put("trip_date", now());
        fill(t, p);
        b.t("trips").put(id, t);
        return t;
    }

    private static void fill(JSONObject t, Map<String, String> p) throws JSONException {
        for (Map.Entry<String, String> e : p.entrySet()) if (!NOT_TRIP.contains(e.getKey())) t.put(e.getKey(), e.getValue());
        if (p.containsKey("trip_total_time")) t.put("trip_total_time", String.valueOf(Math.round(num(p.get("trip_total_time"))))); // an integer field: whole minutes
        if (t.opt("extra_charges") instanceof String)
            try {
                t.put("extra_charges", new JSONObject(t.getString("extra_charges")));
            } catch (JSONException e) {
                t.remove("extra_charges");
            }
        t.put("trip_modified", now());
    }

    private Object updateTrip(Map<String, String> p) throws JSONException {
        JSONObject who = auth(p), t = ownTrip(who, req(p, "trip_id"));
        String old = t.getString("trip_status"), st = p.getOrDefault("trip_status", old);
        boolean isDriver = !who.has("user_id");
        if (isDriver && "accept".equals(st) && !"accept".equals(old)) {
            if (!"request".equals(old) || !t.optString("driver_id").isEmpty() && !t.optString("driver_id").equals(who.optString("driver_id")))
                throw new Fail(409, "Trip is no longer available");
            t.put("driver_id", who.get("driver_id")).put("tm_acc", now());
            who.put("is_driver_busy", "1");
        }
        fill(t, p);
        if (!st.equals(old)) {
            if ("arrive".equals(st)) t.put("tm_arr", now());
            if ("begin".equals(st)) t.put("trip_pickup_time", now());
            if ("completed".equals(st)) t.put("trip_drop_time", now());
            if (st.contains("cancel")) t.put("is_cancelled", "1");
            JSONObject d = b.db.optJSONObject("drivers").optJSONObject(t.optString("driver_id"));
            if (d != null && ("begin".equals(st) || "completed".equals(st))) {
                String at = "begin".equals(st) ? "trip_actual_pick_" : "trip_actual_drop_";
                t.put(at + "lat", d.opt("d_lat")).put(at + "lng", d.opt("d_lng"));
            }
            if (d != null && ENDED.contains(st)) d.put("is_driver_busy", "0");
            if ("cancel".equals(st) && "r".equals(p.get("can_fee_by")) && ("accept".equals(old) || "arrive".equals(old) || "assigned".equals(old))) {
                JSONObject c = category(t.optString("category_id"));
                double fee = num(c.opt("can_fee"));
                boolean late = "assigned".equals(old) ? millis(t.optString("trip_date")) - System.currentTimeMillis() <= 3_600_000L
                        : System.currentTimeMillis() - millis(t.optString("tm_acc")) > num(c.opt("r_can_free_min")) * 60_000;
                if (late && fee > 0 && d != null) {
                    entry(account("user", t.getString("user_id")), "Trip", "Cancellation fee", "Wallet", -fee, 0, 0)
                            .put("trip_id", t.get("trip_id")).put("driver_id", d.get("driver_id"));
                    entry(d, "Trip", "Cancellation fee", "Wallet", fee, 0, 0).put("trip_id", t.get("trip_id")).put("user_id", t.get("user_id"));
                    t.put("trip_status", "paid_cancel").put("trip_pay_amount", amt(fee)).put("trip_pay_mode", "Wallet").put("trip_pay_status", "Paid").put("trip_pay_date", now());
                }
            }
        }
        if ("Paid".equalsIgnoreCase(p.get("trip_pay_status"))) {
            if (filter(b.rows("trans"), r -> r.optString("trip_id").equals(t.optString("trip_id"))).isEmpty()) payTrip(t, t.optString("trip_pay_mode", "Cash"), 0, "Trip Payment");
            t.put("trip_pay_date", p.getOrDefault("trip_pay_date", now()));
        }
        return view(t);
    }

    private JSONObject ownTrip(JSONObject who, String id) {
        JSONObject t = b.db.optJSONObject("trips").optJSONObject(id);
        if (t == null || !(who.has("user_id") ? who.optString("user_id").equals(t.optString("user_id")) || who.optString("user_id").equals(t.optString("receiver_id"))
                : who.optString("driver_id").equals(t.optString("driver_id")) || "request".equals(t.optString("trip_status")))) throw new Fail(404, "Trip not found");
        return t;
    }

    private List<JSONObject> trips(JSONObject who, Predicate<JSONObject> test) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject t : b.rows("trips"))
            if ((who.has("user_id") ? who.optString("user_id").equals(t.optString("user_id")) || who.optString("user_id").equals(t.optString("receiver_id"))
                    : who.optString("driver_id").equals(t.optString("driver_id"))) && test.test(t)) out.add(0, view(t));
        return out;
    }

    /** A trip with its User, Driver (with the driver's api_key), Receiver, Image and RecurringTrip. */
    private JSONObject view(JSONObject t) throws JSONException {
        JSONObject v = copy(t), users = b.db.optJSONObject("users");
        v.put("User", pub(users.optJSONObject(t.optString("user_id"))));
        v.put("Driver", copy(b.db.optJSONObject("drivers").optJSONObject(t.optString("driver_id"))));
        v.put("Receiver", pub(users.optJSONObject(t.optString("receiver_id"))));
        v.put("RecurringTrip", copy(b.t("recurring").optJSONObject(t.optString("recurring_trip_id"))));
        v.put("Image", arr(filter(b.rows("images"), i -> "Delivery".equalsIgnoreCase(i.optString("ref_type")) && i.optString("ref_id").equals(t.optString("trip_id")))));
        return v;
    }

    private JSONObject master(JSONObject mt) throws JSONException {
        List<JSONObject> ts = filter(b.rows("trips"), t -> t.optString("m_trip_id").equals(mt.optString("m_trip_id")));
        ts.sort(Comparator.comparingDouble(t -> num(t.opt("delivery_order"))));
        JSONArray a = new JSONArray();
        for (JSONObject t : ts) a.put(view(t));
        return copy(mt).put("Trip", a);
    }

    private Object push(JSONObject who, Map<String, String> p) throws JSONException {
        JSONObject rec = new JSONObject(p).put("from", who == null ? "" : key(who)).put("created", now());
        rec.remove("api_key");
        b.l("pushes").put(rec);
        JSONObject t = b.db.optJSONObject("trips").optJSONObject(p.getOrDefault("trip_id", ""));
        if (t != null && p.containsKey("drivers")) t.put("notified_drivers", p.get("drivers"));
        return true;
    }

    // ---- wallet ----

    private double balance(JSONObject acct) { return num(acct.opt(acct.has("user_id") ? "u_wallet" : "d_wallet")); }

    /** One ledger row of an account; the wallet part moves the account's balance. */
    private JSONObject entry(JSONObject acct, String type, String desc, String mode, double wallet, double cash, double card) throws JSONException {
        double bal = balance(acct) + wallet;
        acct.put(acct.has("user_id") ? "u_wallet" : "d_wallet", amt(bal));
        JSONObject city = null;
        for (JSONObject c : b.rows("cities")) if (c.optString("city_id").equals(acct.optString("city_id"))) city = c;
        JSONObject r = new JSONObject().put("transaction_id", b.next("trans")).put("owner", key(acct)).put("user_id", acct.optString("user_id"))
                .put("driver_id", acct.optString("driver_id")).put("trip_id", "").put("ref_id", "").put("trans_type", type).put("trans_desc", desc)
                .put("trans_pay_mode", mode).put("trans_status", "Success").put("trans_date", now()).put("r_wallet", amt(wallet)).put("r_cash", amt(cash))
                .put("r_card", amt(card)).put("r_curr", city == null ? "$" : city.optString("city_cur")).put("r_cur_bal", amt(bal))
                .put("amount", amt(Math.abs(wallet + cash + card))).put("is_refund", "0").put("d_wallet", "0").put("d_cur_bal", "0")
                .put("created", now()).put("modified", now());
        b.l("trans").put(r);
        return r;
    }

    /** Rider pays a trip: wallet, card, cash or hybrid (walletPart from the wallet); the driver gets the trip less commission. */
    private JSONObject payTrip(JSONObject t, String mode, double walletPart, String desc) throws JSONException {
        JSONObject u = account("user", t.optString("user_id")), d = b.db.optJSONObject("drivers").optJSONObject(t.optString("driver_id"));
        if (d == null && !on(t.optString("is_delivery"))) throw new Fail(400, "Trip has no driver");
        for (JSONObject r : b.rows("trans"))
            if (r.optString("trip_id").equals(t.getString("trip_id")) && r.getString("owner").equals(key(u))) throw new Fail(400, "k_12_s8_already_paid");
        double total = num(t.opt("trip_pay_amount")) + num(t.opt("trip_tip"));
        double w = "Wallet".equalsIgnoreCase(mode) ? total : "Hybrid".equalsIgnoreCase(mode) ? Math.min(walletPart, total) : 0;
        double cash = "Cash".equalsIgnoreCase(mode) ? total : 0, card = total - w - cash;
        if (w > balance(u) + 0.001) throw new Fail(400, "k_r16_s7_nt_engh_wallet");
        double share = (t.has("trip_driver_commision") ? num(t.opt("trip_driver_commision")) : total) + num(t.opt("trip_tip"));
        double toDriver = cash > 0 ? share - total : share;
        JSONObject r = entry(u, "Trip", desc, mode, -w, -cash, -card).put("trip_id", t.get("trip_id")).put("driver_id", d == null ? "0" : d.get("driver_id"));
        if (d != null) entry(d, "Trip", desc, mode, toDriver, 0, 0).put("trip_id", t.get("trip_id")).put("user_id", u.get("user_id"));
        r.put("d_wallet", amt(toDriver)).put("d_cur_bal", d == null ? "0" : d.get("d_wallet"));
        t.put("trip_pay_mode", mode).put("trip_modified", now());
        for (JSONObject ref : b.rows("referrals"))
            if (ref.optString("to_id").equals(u.getString("user_id")) && "user".equals(ref.optString("to_type")) && "joined".equals(ref.optString("status"))) {
                JSONObject from = account(ref.getString("from_type"), ref.getString("from_id"));
                ref.put("status", "Completed").put("modified", now());
                if (from != null) entry(from, "Reward", "Referral reward for " + name(u), "Wallet", num(ref.opt("reward_discount")), 0, 0).put("ref_id", ref.get("ref_id"));
            }
        return r;
    }

    private JSONObject transView(JSONObject r) throws JSONException {
        JSONObject v = copy(r);
        v.remove("owner");
        return v.put("Driver", pub(b.db.optJSONObject("drivers").optJSONObject(r.optString("driver_id"))));
    }

    /** The old wallet's row shape. */
    private static JSONObject oldTrans(JSONObject r) throws JSONException {
        double total = num(r.opt("r_wallet")) + num(r.opt("r_cash")) + num(r.opt("r_card"));
        JSONObject tx = new JSONObject().put("transaction_id", r.get("transaction_id")).put("trip_id", r.opt("trip_id")).put("trans_date", r.get("trans_date"))
                .put("trans_type", r.get("trans_type")).put("trans_description", r.get("trans_desc")).put("total_amt", amt(Math.abs(total))).put("commission_amt", "0")
                .put("tax_amt", "0").put("other_amt", "0").put("net_amt", amt(Math.abs(total))).put("trans_status", r.get("trans_status"))
                .put("created", r.get("created")).put("modified", r.get("modified")).put("trans_pay_mode", r.get("trans_pay_mode")).put("exc_dt", r.opt("exc_dt"));
        return new JSONObject().put("current_bal", r.get("r_cur_bal")).put("trans_user_id", r.get("user_id")).put("transaction_id", r.get("transaction_id"))
                .put("trans_type", total >= 0 ? "Credit" : "Debit").put("user_id", r.get("user_id")).put("amount", amt(total)).put("remarks", r.get("trans_desc"))
                .put("created", r.get("created")).put("modified", r.get("modified")).put("card_amt", r.get("r_card")).put("wallet_amt", r.get("r_wallet")).put("Transaction", tx);
    }

    // ---- misc ----

    private JSONObject member(Map<String, String> p) throws JSONException {
        JSONObject u = user(p), x = b.t("members").optJSONObject(req(p, "id"));
        if (x == null || !x.optString("user_id").equals(u.getString("user_id"))) throw new Fail(404, "Passenger not found");
        return x;
    }

    private JSONObject fav(String uid, String did) {
        for (JSONObject f : b.rows("favs")) if (f.optString("user_id").equals(uid) && f.optString("driver_id").equals(did)) return f;
        return null;
    }

    private static boolean matches(JSONObject row, Map<String, String> p, String key) {
        return !p.containsKey(key) || p.get(key).equals(row.optString(key));
    }

    private static Set<String> csv(String s) {
        Set<String> out = new HashSet<>();
        if (s != null) for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    private static JSONArray page(List<JSONObject> rows, Map<String, String> p) {
        int from = (int) num(p.getOrDefault("offset", "0")), n = p.containsKey("limit") ? (int) num(p.get("limit")) : rows.size();
        return arr(rows.subList(Math.min(from, rows.size()), Math.min(rows.size(), from + Math.max(0, n))));
    }

    private static List<JSONObject> filter(List<JSONObject> rows, Predicate<JSONObject> test) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : rows) if (test.test(r)) out.add(r);
        return out;
    }

    private static JSONArray arr(List<JSONObject> rows) {
        JSONArray a = new JSONArray();
        for (JSONObject r : rows) a.put(r);
        return a;
    }

    private static JSONArray pairs(JSONObject o, String k, String v) throws JSONException {
        JSONArray a = new JSONArray();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String key = it.next();
            a.put(new JSONObject().put(k, key).put(v, o.get(key)));
        }
        return a;
    }
}
