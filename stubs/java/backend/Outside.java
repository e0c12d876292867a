// Stand-in for the outside web APIs the app calls: Google Directions/Geocode/Places, Stripe payment methods, payment gateways.
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.BackendServer.*;

final class Outside {
    private static final Pattern LAT_LNG = Pattern.compile("\\s*(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?)\\s*");
    private final BackendServer b;

    Outside(BackendServer b) {
        this.b = b;
        google(".*/maps/api/directions/json", this::directions);
        google(".*/maps/api/geocode/json", this::geocode);
        google(".*/maps/api/place/autocomplete/json", this::autocomplete);
        google(".*/maps/api/place/details/json", c -> {
            double[] p = point(req(c.q, "place_id"));
            return p == null ? new JSONObject().put("status", "NOT_FOUND") : new JSONObject().put("status", "OK").put("result", result(p));
        });
        on(".*/v1/payment_methods(?:/([^/]+)(?:/(attach|detach))?)?", this::stripe);
        on(".*/v1/transactions(?:/([^/]+))?", this::wompi);
        on(".*/push/hubtel-payment\\.php", this::hubtel);
        on(".*/push/hubtel-payment-status\\.php", this::hubtelStatus);
        on(".*/paymentService", this::flexPay);
        on(".*/api/rest/v1/check(?:/([^/]+))?", this::flexCheck);
        on(".*/purchase", this::payWay);
        on(".*/check-transaction", this::payWayCheck);
        on(".*/api/stores/orders(?:/([^/]+))?", this::utrust);
        on(".*/commonapi/callback", this::callbackIn);
        on(".*/(?:commonapi/return|uTrust/success\\.php|uTrust/cancel\\.php)", c -> "<html><body><h1>Payment finished</h1><p>You can go back to the app.</p></body></html>");
        on(".*/gikit/chkjsn", c -> new JSONObject().put("status", "OK").put("response", b.db.getJSONObject("kit")));
    }

    private void on(String regex, Plain h) { b.plain.put(Pattern.compile(regex), h); }

    private void google(String regex, Plain h) {
        on(regex, c -> b.constant("gkey").equals(c.q.get("key")) ? h.handle(c)
                : new JSONObject().put("status", "REQUEST_DENIED").put("error_message", "The provided API key is invalid."));
    }

    // ---- Google ----

    /** "lat,lng", "ll:lat,lng", a place id or a place name. */
    private double[] point(String s) {
        // Unlike Google geocoding, anything that is not a plain coordinate pair only matches a
        // seeded place whose place_id equals it or whose name it contains (case-insensitive), with
        // the last matching row winning; any other text gives null rather than a best guess.
        Matcher m = LAT_LNG.matcher(s.replaceFirst("^(via:|ll:)", ""));
        if (m.matches()) return new double[]{Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2))};
        for (JSONObject pl : b.rows("places"))
            if (s.equals(pl.optString("place_id")) || s.toLowerCase(Locale.ROOT).contains(pl.optString("name").toLowerCase(Locale.ROOT)))
                return new double[]{pl.optDouble("lat"), pl.optDouble("lng")};
        return null;
    }

    private JSONObject nearest(double[] p) {
        List<JSONObject> ps = b.rows("places");
        ps.sort(Comparator.comparingDouble(x -> km(p[0], p[1], x.optDouble("lat"), x.optDouble("lng"))));
        return ps.get(0);
    }

    private boolean at(JSONObject pl, double[] p) { return km(p[0], p[1], pl.optDouble("lat"), pl.optDouble("lng")) < 0.3; }

    private String address(double[] p) {
        JSONObject pl = nearest(p);
        return at(pl, p) ? pl.optString("name") + ", " + pl.optString("address")
                : String.format(Locale.ENGLISH, "%.5f, %.5f near %s, %s", p[0], p[1], pl.optString("name"), pl.optString("address"));
    }

    private static JSONObject loc(double[] p) throws JSONException { return new JSONObject().put("lat", p[0]).put("lng", p[1]); }

    private static JSONObject bounds(List<double[]> ps) throws JSONException {
        double[] lo = {90, 180}, hi = {-90, -180};
        for (double[] p : ps) for (int i = 0; i < 2; i++) {
            lo[i] = Math.min(lo[i], p[i]);
            hi[i] = Math.max(hi[i], p[i]);
        }
        return new JSONObject().put("northeast", loc(hi)).put("southwest", loc(lo));
    }

    private JSONObject result(double[] p) throws JSONException {
        JSONObject pl = nearest(p);
        boolean here = at(pl, p);
        String[] parts = pl.optString("address").split(", ");
        JSONArray comps = new JSONArray();
        if (here) comps.put(new JSONObject().put("long_name", pl.opt("name")).put("short_name", pl.opt("name")).put("types", new JSONArray().put("point_of_interest")));
        String town = parts[parts.length - 1];
        comps.put(new JSONObject().put("long_name", town).put("short_name", town).put("types", new JSONArray().put("locality").put("political")));
        List<double[]> box = List.of(new double[]{p[0] - 0.001, p[1] - 0.001}, new double[]{p[0] + 0.001, p[1] + 0.001});
        return new JSONObject().put("formatted_address", address(p)).put("name", here ? pl.opt("name") : address(p)).put("address_components", comps)
                .put("geometry", new JSONObject().put("location", loc(p)).put("location_type", here ? "ROOFTOP" : "APPROXIMATE")
                        .put("viewport", bounds(box)).put("bounds", bounds(box)))
                .put("place_id", here ? pl.opt("place_id") : String.format(Locale.ENGLISH, "ll:%.6f,%.6f", p[0], p[1])).put("types", new JSONArray().put("street_address"));
    }

    private Object geocode(Call c) throws JSONException {
        String s = c.q.containsKey("latlng") ? c.q.get("latlng") : c.q.containsKey("place_id") ? c.q.get("place_id") : c.q.getOrDefault("address", "");
        double[] p = s.isEmpty() ? null : point(s);
        if (p == null) return new JSONObject().put("results", new JSONArray()).put("status", "ZERO_RESULTS");
        return new JSONObject().put("results", new JSONArray().put(result(p))).put("status", "OK");
    }

    private Object autocomplete(Call c) throws JSONException {
        String in = c.q.getOrDefault("input", "").trim().toLowerCase(Locale.ROOT);
        double[] near = c.q.containsKey("location") ? point(c.q.get("location")) : null;
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject pl : b.rows("places"))
            if (!in.isEmpty() && (pl.optString("name") + ", " + pl.optString("address")).toLowerCase(Locale.ROOT).contains(in)) hits.add(pl);
        if (near != null) hits.sort(Comparator.comparingDouble(x -> km(near[0], near[1], x.optDouble("lat"), x.optDouble("lng"))));
        JSONArray out = new JSONArray();
        for (JSONObject pl : hits) {
            String d = pl.optString("name") + ", " + pl.optString("address");
            out.put(new JSONObject().put("description", d).put("place_id", pl.opt("place_id")).put("reference", pl.opt("place_id"))
                    .put("structured_formatting", new JSONObject().put("main_text", pl.opt("name")).put("secondary_text", pl.opt("address")))
                    .put("terms", new JSONArray().put(new JSONObject().put("offset", 0).put("value", pl.opt("name"))))
                    .put("matched_substrings", new JSONArray().put(new JSONObject().put("offset", d.toLowerCase(Locale.ROOT).indexOf(in)).put("length", in.length())))
                    .put("types", new JSONArray().put("establishment")));
        }
        return new JSONObject().put("predictions", out).put("status", hits.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    /** A straight-line route through origin, waypoints and destination, driven at the seed's speed. */
    private Object directions(Call c) throws JSONException {
        List<String> stops = new ArrayList<>();
        stops.add(c.q.getOrDefault("origin", ""));
        // Google reorders waypoints when the list starts with optimize:true; here that token is
        // dropped and the stops keep the given order, so waypoint_order is always 0, 1, 2 and so
        // on.
        for (String w : c.q.getOrDefault("waypoints", "").split("\\|")) if (!w.isEmpty() && !w.startsWith("optimize:")) stops.add(w);
        stops.add(c.q.getOrDefault("destination", ""));
        List<double[]> pts = new ArrayList<>();
        JSONArray wps = new JSONArray(), legs = new JSONArray(), order = new JSONArray();
        for (String s : stops) {
            double[] p = s.isEmpty() ? null : point(s);
            if (p == null) return new JSONObject().put("geocoded_waypoints", new JSONArray()).put("routes", new JSONArray()).put("status", "NOT_FOUND");
            pts.add(p);
            wps.put(new JSONObject().put("geocoder_status", "OK").put("place_id", result(p).get("place_id")).put("types", new JSONArray().put("street_address")));
        }
        double speed = num(b.db.opt("speed_kmh")) / 3.6;
        for (int i = 0; i + 1 < pts.size(); i++) {
            double[] a = pts.get(i), z = pts.get(i + 1);
            // Google measures along roads and traffic; here each leg's length is km() between the
            // two stops and its time comes from one fixed seed speed, e.g. speed_kmh 36 gives 10
            // m/s, so a 10000 m leg takes 1000 s, shown as "17 mins".
            int m = (int) Math.round(km(a[0], a[1], z[0], z[1]) * 1000), s = (int) Math.round(m / speed);
            JSONObject dist = new JSONObject().put("text", String.format(Locale.ENGLISH, "%.1f km", m / 1000.0)).put("value", m);
            JSONObject dur = new JSONObject().put("text", Math.max(1, Math.round(s / 60.0)) + " mins").put("value", s);
            JSONObject step = new JSONObject().put("distance", dist).put("duration", dur).put("start_location", loc(a)).put("end_location", loc(z))
                    .put("html_instructions", "Head to <b>" + address(z) + "</b>").put("maneuver", "").put("travel_mode", "DRIVING")
                    .put("polyline", new JSONObject().put("points", encode(List.of(a, z))));
            legs.put(new JSONObject().put("distance", dist).put("duration", dur).put("duration_in_traffic", dur).put("start_address", address(a))
                    .put("end_address", address(z)).put("start_location", loc(a)).put("end_location", loc(z)).put("steps", new JSONArray().put(step))
                    .put("via_waypoint", new JSONArray()));
            if (i > 0) order.put(i - 1);
        }
        JSONObject route = new JSONObject().put("bounds", bounds(pts)).put("copyrights", "Local map data").put("legs", legs)
                .put("overview_polyline", new JSONObject().put("points", encode(pts))).put("summary", "Direct").put("warnings", new JSONArray()).put("waypoint_order", order);
        return new JSONObject().put("geocoded_waypoints", wps).put("routes", new JSONArray().put(route)).put("status", "OK");
    }

    /** Google's encoded polyline format. */
    static String encode(List<double[]> pts) {
        StringBuilder s = new StringBuilder();
        long lat = 0, lng = 0;
        for (double[] p : pts) {
            long a = Math.round(p[0] * 1e5), g = Math.round(p[1] * 1e5);
            for (long v : new long[]{a - lat, g - lng}) {
                v = v < 0 ? ~(v << 1) : v << 1;
                for (; v >= 0x20; v >>= 5) s.append((char) ((0x20 | (v & 0x1f)) + 63));
                s.append((char) (v + 63));
            }
            lat = a;
            lng = g;
        }
        return s.toString();
    }

    // ---- Stripe ----

    private Object stripe(Call c) throws JSONException {
        String auth = String.valueOf(c.headers.getFirst("Authorization")), key = auth.startsWith("Basic ")
                ? new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).replaceAll(":$", "") : auth.replaceFirst("^Bearer ", "");
        if (key.isEmpty() || !(key.equals(b.constant("stripe_s_key")) || key.equals(b.constant("stripe_s_dev_key")))) throw new Fail(401, "Invalid API Key provided");
        String id = c.m.group(1), op = c.m.group(2);
        if (id == null && "GET".equals(c.method)) {
            JSONArray data = new JSONArray();
            for (JSONObject pm : b.rows("cards")) if (pm.optString("customer").equals(req(c.q, "customer"))) data.put(pm);
            // has_more is always false and every card of the customer comes back in one page, and
            // no type filter is applied, unlike Stripe's paginated list.
            return new JSONObject().put("object", "list").put("data", data).put("has_more", false).put("url", "/v1/payment_methods");
        }
        if (id == null) {
            String n = req(c.q, "card[number]").replace(" ", "");
            // Stripe rejects numbers that fail the Luhn check; this stub only rejects numbers
            // shorter than 12 digits after removing spaces.
            if (n.length() < 12) throw new Fail(402, "Your card number is incorrect.");
            id = "pm_" + b.next("card");
            // Country and funding are fixed as US and credit, and the brand comes from the first
            // digit alone, so every number starting with 3 is reported as amex, unlike Stripe,
            // which derives these from the card's issuer range.
            b.t("cards").put(id, new JSONObject().put("id", id).put("object", "payment_method").put("type", "card").put("customer", JSONObject.NULL)
                    .put("created", System.currentTimeMillis() / 1000).put("card", new JSONObject().put("last4", n.substring(n.length() - 4))
                            .put("brand", n.startsWith("4") ? "visa" : n.startsWith("5") ? "mastercard" : n.startsWith("3") ? "amex" : "unknown")
                            .put("exp_month", (int) num(c.q.get("card[exp_month]"))).put("exp_year", (int) num(c.q.get("card[exp_year]")))
                            .put("country", "US").put("funding", "credit")));
        }
        JSONObject pm = b.t("cards").optJSONObject(id);
        if (pm == null) throw new Fail(404, "No such PaymentMethod: '" + id + "'");
        if ("attach".equals(op)) pm.put("customer", req(c.q, "customer"));
        if ("detach".equals(op)) pm.put("customer", JSONObject.NULL);
        return pm;
    }

    // ---- payment gateways: every payment stays unpaid until a test calls BackendServer.markPaid ----

    private JSONObject find(String gateway, String idOrRef) {
        JSONObject hit = null;
        for (JSONObject p : b.rows("payments"))
            if (p.optString("gateway").equals(gateway) && (idOrRef == null || idOrRef.equals(p.optString("id")) || idOrRef.equals(p.optString("reference")))) hit = p;
        return hit;
    }

    private static boolean paid(JSONObject p) { return "paid".equals(p.optString("status")); }

    private static JSONObject wompiTx(JSONObject p) throws JSONException {
        return new JSONObject().put("id", p.get("id")).put("reference", p.get("reference")).put("status", paid(p) ? "APPROVED" : "PENDING")
                .put("amount_in_cents", Math.round(p.optDouble("amount") * 100)).put("currency", p.opt("currency")).put("created_at", p.opt("created"))
                .put("finalized_at", p.opt("paid_at")).put("payment_method_type", "CARD").put("payment_method", new JSONObject().put("type", "CARD"))
                .put("customer_email", p.optString("customer_email")).put("redirect_url", "");
    }

    /** The webhook body a gateway sends when the payment is paid. */
    static JSONObject callback(JSONObject p) throws JSONException {
        double a = p.optDouble("amount");
        switch (p.optString("gateway")) {
            case "wompi":
                return new JSONObject().put("event", "transaction.updated").put("data", new JSONObject().put("transaction", wompiTx(p))).put("sent_at", now());
            case "utrust":
                return new JSONObject().put("event_type", "ORDER.PAYMENT.RECEIVED").put("state", "completed").put("signature", "")
                        .put("resource", new JSONObject().put("amount", amt(a)).put("currency", p.opt("currency")).put("reference", p.opt("reference")));
            case "flexpay":
                return new JSONObject().put("code", "0").put("reference", p.opt("reference")).put("orderNumber", p.opt("id")).put("amount", amt(a))
                        .put("amountCustomer", amt(a)).put("currency", p.opt("currency")).put("channel", "mobile money").put("createdAt", p.opt("created"))
                        .put("phone", p.optString("phone")).put("provider_reference", p.opt("id"));
            case "hubtel":
                return new JSONObject().put("ResponseCode", "0000").put("Status", "Success").put("Data", new JSONObject().put("ClientReference", p.opt("reference"))
                        .put("TransactionId", p.opt("id")).put("Amount", a).put("Status", "Paid"));
            default:
                return new JSONObject().put("status", "paid").put("id", p.opt("id")).put("reference", p.opt("reference")).put("amount", amt(a)).put("currency", p.opt("currency"));
        }
    }

    private Object wompi(Call c) throws JSONException {
        if ("POST".equals(c.method) && c.json != null) {
            JSONObject p = b.payment("wompi", c.json.optString("reference"), c.json.optDouble("amount_in_cents", 0) / 100, c.json.optString("currency", "COP"));
            return new JSONObject().put("data", wompiTx(p.put("customer_email", c.json.optString("customer_email"))));
        }
        if (c.m.group(1) != null) {
            JSONObject p = find("wompi", c.m.group(1));
            if (p == null) throw new Fail(404, "Transaction not found");
            return new JSONObject().put("data", wompiTx(p));
        }
        String ref = req(c.q, "reference");
        // A reference lookup that finds nothing creates a pending zero-amount COP payment so the
        // list is never empty, whereas Wompi's query would return an empty list.
        if (find("wompi", ref) == null) b.payment("wompi", ref, 0, "COP");
        JSONArray data = new JSONArray();
        for (JSONObject p : b.rows("payments")) if ("wompi".equals(p.optString("gateway")) && ref.equals(p.optString("reference"))) data.put(wompiTx(p));
        return new JSONObject().put("data", data);
    }

    private Object hubtel(Call c) throws JSONException {
        double a = num(req(c.q, "Amount")), fee = Math.round(a * 1.95) / 100.0;
        JSONObject p = b.payment("hubtel", req(c.q, "ClientReference"), a, "GHS").put("phone", req(c.q, "CustomerMsisdn")).put("channel", req(c.q, "Channel"));
        JSONObject data = new JSONObject().put("Amount", a).put("AmountAfterCharges", a - fee).put("AmountCharged", a).put("Charges", fee)
                .put("ClientReference", p.get("reference")).put("DeliveryFee", 0).put("Description", c.q.getOrDefault("Description", "")).put("TransactionId", p.get("id"));
        String msg = "Transaction pending. Expect callback request for final state";
        return new JSONObject().put("code", 200).put("message", "success").put("status", "OK").put("response", new JSONObject().put("ResponseCode", "0001")
                .put("responseCode", "0001").put("Message", msg).put("message", msg).put("Data", data).put("data", data));
    }

    private Object hubtelStatus(Call c) throws JSONException {
        JSONObject p = find("hubtel", req(c.q, "ClientReference")), r = new JSONObject();
        if (p == null) r.put("responseCode", "2001").put("message", "Transaction not found");
        else r.put("responseCode", "0000").put("message", "Successful").put("data", new JSONObject().put("status", paid(p) ? "Paid" : "Unpaid")
                .put("amount", (int) p.optDouble("amount")).put("amountAfterCharges", p.optDouble("amount")).put("charges", 0).put("clientReference", p.get("reference"))
                .put("currencyCode", "GHS").put("date", p.opt("created")).put("externalTransactionId", "").put("isFulfilled", paid(p) ? "true" : "false")
                .put("paymentMethod", "mobilemoney").put("transactionId", p.get("id")));
        return new JSONObject().put("code", 200).put("message", "success").put("status", "OK").put("response", r);
    }

    private Object flexPay(Call c) throws JSONException {
        JSONObject j = c.json != null ? c.json : new JSONObject(c.q);
        if (j.optString("reference").isEmpty() || num(j.opt("amount")) <= 0)
            return new JSONObject().put("code", "1").put("message", "Invalid request: reference and amount are required");
        JSONObject p = b.payment("flexpay", j.getString("reference"), num(j.opt("amount")), j.optString("currency", "CDF")).put("phone", j.optString("phone"));
        return new JSONObject().put("code", "0").put("message", "Transaction sent, confirm the payment on your phone").put("orderNumber", p.get("id"));
    }

    private Object flexCheck(Call c) throws JSONException {
        JSONObject p = find("flexpay", c.m.group(1));
        if (p == null) return new JSONObject().put("code", "1").put("message", "Transaction not found");
        String code = paid(p) ? "0" : "2";
        return new JSONObject().put("code", code).put("message", paid(p) ? "Transaction paid" : "Transaction pending").put("transaction", new JSONObject()
                .put("reference", p.get("reference")).put("amount", amt(p.optDouble("amount"))).put("amountCustomer", amt(p.optDouble("amount")))
                .put("currency", p.opt("currency")).put("channel", "mobile money").put("createdAt", p.opt("created")).put("status", code));
    }

    private Object payWay(Call c) throws JSONException {
        JSONObject j = c.json != null ? c.json : new JSONObject(c.q);
        if (j.optString("tran_id").isEmpty() || num(j.opt("amount")) <= 0)
            return new JSONObject().put("status", new JSONObject().put("code", "1").put("message", "Invalid tran_id or amount")).put("description", "Invalid request");
        JSONObject p = b.payment("payway", j.getString("tran_id"), num(j.opt("amount")), j.optString("currency", "KHR"));
        return new JSONObject().put("status", new JSONObject().put("code", "00").put("message", "Success!")).put("description", "Open your bank app to pay")
                .put("qrString", "payway:" + p.get("id")).put("abapay_deeplink", "abamobilebank://pay?qrcode=" + p.get("id")).put("app_store", "").put("play_store", "");
    }

    private Object payWayCheck(Call c) throws JSONException {
        JSONObject j = c.json != null ? c.json : new JSONObject(c.q), p = find("payway", j.optString("tran_id"));
        if (p == null) return new JSONObject().put("status", 3).put("description", "Transaction not found");
        int a = (int) p.optDouble("amount");
        return new JSONObject().put("status", paid(p) ? 0 : 2).put("description", paid(p) ? "Approved" : "Pending").put("amount", a).put("totalAmount", a)
                .put("datetime", p.opt("created")).put("apv", paid(p) ? p.get("id") : "").put("original_currency", p.opt("currency")).put("payout", new JSONArray());
    }

    private Object utrust(Call c) throws JSONException {
        if (c.m.group(1) == null) {
            JSONObject order = c.json.getJSONObject("data").getJSONObject("attributes").getJSONObject("order"), amount = order.getJSONObject("amount");
            JSONObject p = b.payment("utrust", order.getString("reference"), num(amount.opt("total")), amount.optString("currency"));
            return new JSONObject().put("data", new JSONObject().put("id", p.get("id")).put("type", "orders")
                    .put("attributes", new JSONObject().put("redirect_url", "https://pay.example.com/orders/" + p.get("id"))));
        }
        JSONObject p = find("utrust", c.m.group(1));
        if (p == null) throw new Fail(404, "Order not found");
        return new JSONObject().put("data", new JSONObject().put("id", p.get("id")).put("type", "orders").put("attributes", new JSONObject()
                .put("status", paid(p) ? "paid" : "pending").put("reference", p.get("reference")).put("amount", amt(p.optDouble("amount"))).put("currency", p.opt("currency"))));
    }

    /** A gateway webhook: stored on the matching pre-transaction; a paid one completes it. */
    private Object callbackIn(Call c) throws JSONException {
        JSONObject j = c.json != null ? c.json : new JSONObject(c.q), data = j.optJSONObject("data"), res = j.optJSONObject("resource");
        JSONObject tx = data == null ? null : data.optJSONObject("transaction");
        String ref = tx != null ? tx.optString("reference") : res != null ? res.optString("reference") : j.optString("reference", j.optString("ClientReference"));
        String id = tx != null ? tx.optString("id") : j.optString("orderNumber", j.optString("id"));
        boolean ok = tx != null ? "APPROVED".equals(tx.optString("status")) : res != null ? "completed".equalsIgnoreCase(j.optString("state"))
                : "0".equals(j.optString("code")) || "paid".equalsIgnoreCase(j.optString("status"));
        b.settle(j, ok, ref, id);
        return new JSONObject().put("status", "OK");
    }
}
