// Stand-in for the app's backend server (all /api/v1/ endpoints) and the outside web APIs it calls (Google, Stripe, gateways).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velratra.taxizoneclients.utils.AesCipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * In-memory backend on 127.0.0.1. Encrypted endpoints take the form field "req" = AesCipher(JSON) and answer
 * {"res": AesCipher(envelope)}; outside APIs take and answer plain text. State is one JSON tree, {@link #state()}.
 */
public class BackendServer {
    interface Handler { Object handle(Map<String, String> p) throws Exception; }

    interface Plain { Object handle(Call c) throws Exception; }

    /** A plain request: method, path, query/form params, JSON body (or null), path match, headers. */
    static final class Call {
        String method; Map<String, String> q; JSONObject json; Matcher m; com.sun.net.httpserver.Headers headers;
    }

    /** A handled failure: HTTP status and message. */
    static final class Fail extends RuntimeException {
        final int status;
        Fail(int status, String message) { super(message); this.status = status; }
    }

    /** A reply envelope built by a handler itself (other handlers' results are wrapped by {@link #env}). */
    static final class Env extends JSONObject { }

    final AesCipher aes = new AesCipher();
    final JSONObject db;
    final JSONObject texts = new JSONObject();
    final Map<String, Handler> enc = new HashMap<>();
    final Map<Pattern, Plain> plain = new LinkedHashMap<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    BackendServer() throws IOException, JSONException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            db = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        JSONArray keys = db.getJSONArray("keys");
        for (int i = 0; i < keys.length(); i++) texts.put(keys.getString(i), text(keys.getString(i), db.getJSONObject("abbrev")));
        for (Iterator<String> it = db.getJSONObject("texts").keys(); it.hasNext(); ) {
            String k = it.next();
            texts.put(k, db.getJSONObject("texts").getString(k));
        }
        new Api(this);
        new Outside(this);
    }

    /** Readable text from a localisation key's own words, e.g. k_r50_s3_plz_sel_pickup_loc gives "Please select pickup location". */
    static String text(String key, JSONObject abbrev) {
        if (!key.contains("_") || key.contains(" ")) return key;
        StringBuilder s = new StringBuilder();
        for (String w : key.split("_"))
            if (!w.matches("[a-z]?\\d+[a-z]?\\d*|[b-hj-z]")) s.append(s.length() > 0 ? " " : "").append(abbrev.optString(w.toLowerCase(Locale.ROOT), w));
        return s.length() == 0 ? key : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    // ---- public API ----

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer();
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.http.createContext("/", s::serve);
            s.pool = Executors.newCachedThreadPool();
            s.http.setExecutor(s.pool);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** SMS and e-mail messages sent so far (type sms|email, to, msg, time), oldest first. */
    public synchronized List<Map<String, String>> outbox() {
        List<Map<String, String>> out = new ArrayList<>();
        for (JSONObject o : rows("outbox")) out.add(map(o));
        return out;
    }

    /** The live state: users, drivers, trips, mtrips, trans, pretrans, payments, cards, favs, members, recurring,
     * tripdata, images, referrals, notifications, pushes, sos, outbox, log, plus the seed (constants, settings, ...).
     * Synchronize on the server while reading or changing it. */
    public JSONObject state() { return db; }

    /** Billing side: the gateway payment with this id or reference is paid (a Wompi one is created if unknown). */
    public synchronized void markPaid(String id) {
        try {
            JSONObject pay = null;
            for (JSONObject o : rows("payments")) if (id.equals(o.optString("id")) || id.equals(o.optString("reference"))) pay = o;
            if (pay == null) pay = payment("wompi", id, 0, "COP");
            pay.put("status", "paid").put("paid_at", now());
            settle(Outside.callback(pay), true, pay.getString("id"), pay.getString("reference"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next request whose path ends with path (e.g. "localisationapi/getlocalisations") fails with status. */
    public synchronized void failNext(String path, int status) { failures.put(path.replaceAll("[?/]+$", ""), status); }

    /** Calls an encrypted endpoint directly (e.g. to play the driver's app); returns the plain envelope. */
    public synchronized JSONObject call(String path, Map<String, String> params) {
        try {
            return run(path, new HashMap<>(params));
        } catch (Fail f) {
            return new JSONObject(Map.of("status", "Error", "code", f.status, "message", String.valueOf(f.getMessage())));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println("Backend at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8765).url());
    }

    // ---- transport ----

    private void serve(HttpExchange x) throws IOException {
        int status = 200;
        String body, type = "application/json; charset=utf-8";
        try {
            String path = x.getRequestURI().getPath().replaceAll("[?/]+$", "");
            Call c = new Call();
            c.method = x.getRequestMethod();
            c.headers = x.getRequestHeaders();
            c.q = form(x.getRequestURI().getRawQuery());
            String in = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), ct = c.headers.getFirst("Content-Type");
            if (ct != null && ct.contains("json") && !in.isBlank()) c.json = new JSONObject(in);
            else c.q.putAll(form(in));
            synchronized (this) {
                int i = path.indexOf("/api/v1/");
                String key = i < 0 ? "" : path.substring(i + 8);
                for (Iterator<Map.Entry<String, Integer>> it = failures.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<String, Integer> f = it.next();
                    if (path.endsWith(f.getKey())) {
                        it.remove();
                        throw new Fail(f.getValue(), "HTTP " + f.getValue());
                    }
                }
                if (enc.containsKey(key)) {
                    Map<String, String> p = new HashMap<>();
                    try {
                        if (c.q.containsKey("req")) p = map(new JSONObject(aes.decrypt(c.q.get("req"))));
                    } catch (Exception e) {
                        throw new Fail(400, "Invalid request");
                    }
                    body = new JSONObject().put("res", aes.encrypt(run(key, p).toString())).toString();
                } else {
                    Object r = null;
                    for (Map.Entry<Pattern, Plain> e : plain.entrySet())
                        if ((c.m = e.getKey().matcher(path)).matches()) {
                            log(path, c.json != null ? c.json : new JSONObject(c.q));
                            r = e.getValue().handle(c);
                            break;
                        }
                    if (r == null) throw new Fail(404, "Not found: " + path);
                    body = r.toString();
                    if (body.startsWith("<")) type = "text/html; charset=utf-8";
                }
            }
        } catch (Fail f) {
            status = f.status;
            body = error(f.getMessage());
        } catch (Exception e) {
            status = 500;
            body = error(String.valueOf(e.getMessage()));
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(out);
        }
    }

    private String error(String m) {
        try {
            String inner = new JSONObject().put("message", m).toString();
            return new JSONObject().put("message", m).put("res", aes.encrypt(inner)).put("resDecrypt", inner).toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    /** Runs an encrypted endpoint (path after /api/v1/) and returns its plain envelope. */
    JSONObject run(String key, Map<String, String> p) throws Exception {
        Handler h = enc.get(key);
        if (h == null) throw new Fail(404, "Not found: " + key);
        JSONObject shown = new JSONObject(p);
        for (String k : new String[]{"user_image", "upload_image", "u_password", "new_password"}) shown.remove(k);
        log(key, shown);
        Object r = h.handle(p);
        return r instanceof Env ? (JSONObject) r : env(r, "success");
    }

    private void log(String path, JSONObject params) throws JSONException {
        l("log").put(new JSONObject().put("path", path).put("params", params).put("time", now()));
    }

    static Env env(Object response, String message) throws JSONException {
        Env e = new Env();
        e.put("status", "OK").put("code", 200).put("message", message).put("response", response);
        return e;
    }

    // ---- state helpers ----

    JSONObject t(String name) throws JSONException {
        JSONObject o = db.optJSONObject(name);
        if (o == null) db.put(name, o = new JSONObject());
        return o;
    }

    JSONArray l(String name) throws JSONException {
        JSONArray a = db.optJSONArray(name);
        if (a == null) db.put(name, a = new JSONArray());
        return a;
    }

    /** Rows of a table (object of id → row) or list, in order. */
    List<JSONObject> rows(String name) {
        List<JSONObject> out = new ArrayList<>();
        Object v = db.opt(name);
        if (v instanceof JSONArray) for (int i = 0; i < ((JSONArray) v).length(); i++) out.add(((JSONArray) v).optJSONObject(i));
        if (v instanceof JSONObject) for (Iterator<String> it = ((JSONObject) v).keys(); it.hasNext(); ) out.add(((JSONObject) v).optJSONObject(it.next()));
        return out;
    }

    String next(String kind) throws JSONException {
        JSONObject seq = t("seq");
        seq.put(kind, seq.optInt(kind, 100) + 1);
        return String.valueOf(seq.getInt(kind));
    }

    String constant(String key) { return db.optJSONObject("constants").optString(key, ""); }

    JSONObject payment(String gateway, String reference, double amount, String currency) throws JSONException {
        String id = gateway.substring(0, 2).toUpperCase(Locale.ROOT) + "-" + next("payment");
        JSONObject p = new JSONObject().put("id", id).put("gateway", gateway).put("reference", reference).put("amount", amount)
                .put("currency", currency).put("status", "pending").put("created", now());
        t("payments").put(id, p);
        return p;
    }

    /** A gateway's callback: stored on the matching pre-transactions; when paid, their end_point_url runs with trans_json. */
    void settle(JSONObject callback, boolean paid, String... refs) throws JSONException {
        for (JSONObject pt : rows("pretrans")) {
            boolean hit = false;
            for (String r : refs) hit |= !r.isEmpty() && (r.equals(pt.optString("unqiue_identifier")) || r.equals(pt.optString("idFromGU")));
            if (!hit) continue;
            pt.put("callback_response", callback.toString()).put("modified", now());
            if (!paid || "1".equals(pt.optString("is_completed"))) continue;
            Map<String, String> q = map(new JSONObject(pt.optString("trans_json", "{}")));
            JSONObject u = t("users").optJSONObject(pt.optString("user_id"));
            if (u != null) q.putIfAbsent("api_key", u.optString("api_key"));
            q.put("pay_response", callback.toString());
            String url = pt.optString("end_point_url").replaceAll("[?/]+$", "");
            try {
                run(url.substring(url.indexOf("/api/v1/") + 8), q);
                pt.put("is_completed", "1");
            } catch (Exception e) {
                pt.put("error", e.getMessage());
            }
        }
    }

    // ---- small utilities ----

    static Map<String, String> map(JSONObject o) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String k = it.next();
            m.put(k, String.valueOf(o.opt(k)));
        }
        return m;
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s != null) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date());
    }

    static long millis(String date) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            f.setTimeZone(TimeZone.getTimeZone("GMT"));
            return f.parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static double num(Object v) {
        try {
            return Double.parseDouble(String.valueOf(v).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static String amt(double d) { return String.format(Locale.ENGLISH, "%.2f", d); }

    static boolean on(Object v) { return "1".equals(String.valueOf(v)); }

    static String sha(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject copy(JSONObject o) {
        try {
            return o == null ? null : new JSONObject(o.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static String req(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new Fail(400, key + " is required");
        return v;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dl = Math.toRadians(lat2 - lat1), dg = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dl / 2) * Math.sin(dl / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dg / 2) * Math.sin(dg / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
