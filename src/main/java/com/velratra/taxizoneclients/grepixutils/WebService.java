/*
 * Sends HTTP requests through one shared request queue and hands each result to a
 * WebRequestResponseListener. The executeRequest overloads fill in defaults and pass into the
 * ten-argument version. That version packs the parameters into a single encrypted "req" form field
 * with getBodyParams and, on success, decrypts the "res" field of the reply. On an auth failure it
 * cancels requests tagged "tag" and forces a logout; other errors may be toasted and reach the
 * listener with null and false. The executeRequestThirdParty variants skip encryption and
 * decryption. Every request is given a retry policy and then added to the lazily created giKit
 * queue.
 */
package com.velratra.taxizoneclients.grepixutils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.utils.Localizer;
import com.velratra.taxizoneclients.utils.Utils;
import com.velratra.taxizoneclients.utils.UtilsKt;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.grepix.gikit.GIKit;
import com.grepix.gikit.GIKitListener;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebService {
    private static final String TAG = WebService.class.getSimpleName();

    /**
     * obj is the decrypted text for normal requests or the raw reply for the third-party variants,
     * and null on error. status is true whenever a reply string arrived. error is non-null only on
     * the error path, and the auth-failure logout path never calls back at all.
     */
    public interface WebRequestResponseListener {
        void onApiResponseListener(Object obj, boolean status, VolleyError error);
    }

    /**
     * Created lazily by whichever static helper runs first; later calls ignore the Context they
     * pass, because the instance already exists.
     */
    private static GIKit giKit;

    public static RequestQueue executeRequest(Context context, Map<String, String> params, String urlFormat, WebRequestResponseListener listener) {
        // Defaults used across these overloads: POST, a 60000 ms timeout, the tag "tag", showError
        // true and no custom headers. Each overload overrides only the values it takes.
        return executeRequest(context, Request.Method.POST, params, urlFormat, 60000, "tag", true, null, listener);
    }

    public static RequestQueue executeRequest(Context context, Map<String, String> params, String urlFormat, int timeOut, WebRequestResponseListener listener) {
        return executeRequest(context, Request.Method.POST, params, urlFormat, timeOut, "tag", true, null, listener);
    }

    public static RequestQueue executeRequest(Context context, Map<String, String> params, String urlFormat, boolean showError, WebRequestResponseListener listener) {
        return executeRequest(context, Request.Method.POST, params, urlFormat, 60000, "tag", showError, null, listener);
    }

    public static RequestQueue executeRequest(Context context, Map<String, String> params, String urlFormat, int timeOut, boolean showError, WebRequestResponseListener listener) {
        return executeRequest(context, Request.Method.POST, params, urlFormat, timeOut, "tag", showError, null, listener);
    }

    public static RequestQueue executeRequest(Context context, Map<String, String> params, String urlFormat, String requestTag, WebRequestResponseListener listener) {
        return executeRequest(context, Request.Method.POST, params, urlFormat, 60000, requestTag, true, null, listener);
    }

    public static RequestQueue executeRequest(Context context, Map<String, String> params, String urlFormat, int timeOut, String requestTag, WebRequestResponseListener listener) {
        return executeRequest(context, Request.Method.POST, params, urlFormat, timeOut, requestTag, true, null, listener);
    }

    public static RequestQueue executeRequest(Context context, Map<String, String> params, String urlFormat, boolean showError, String requestTag, WebRequestResponseListener listener) {
        return executeRequest(context, Request.Method.POST, params, urlFormat, 60000, requestTag, showError, null, listener);
    }

    public static RequestQueue executeRequest(Context context, Map<String, String> params, String urlFormat, int timeOut, String requestTag, boolean showError, WebRequestResponseListener listener) {
        return executeRequest(context, Request.Method.POST, params, urlFormat, timeOut, requestTag, showError, null, listener);
    }

    public static RequestQueue executeRequest(Context context, int method, Map<String, String> params, String urlFormat, boolean showError, WebRequestResponseListener listener) {
        return executeRequest(context, method, params, urlFormat, 60000, "tag", showError, null, listener);
    }

    public static RequestQueue executeRequest(Context context, int method, Map<String, String> params, String urlFormat, WebRequestResponseListener listener) {
        // Unlike its neighbours, this overload defaults showError to false, so errors are never
        // toasted through it.
        return executeRequest(context, method, params, urlFormat, 60000, "tag", false, null, listener);
    }

    public static RequestQueue executeRequest(Context context, int method, Map<String, String> params, String urlFormat, WebRequestResponseListener listener, int timeOut, boolean showError) {
        return executeRequest(context, method, params, urlFormat, timeOut, "tag", showError, null, listener);
    }

    public static RequestQueue executeRequest(Context context, int method, Map<String, String> params, String urlFormat, String requestTag, WebRequestResponseListener listener) {
        return executeRequest(context, method, params, urlFormat, 60000, requestTag, true, null, listener);
    }

    public static RequestQueue executeRequest(Context context, int method, Map<String, String> params, String urlFormat, int timeOut, String requestTag, WebRequestResponseListener listener) {
        return executeRequest(context, method, params, urlFormat, timeOut, requestTag, true, null, listener);
    }

    public static RequestQueue executeRequest(Context context, int method, Map<String, String> params, String urlFormat, boolean showError, String requestTag, WebRequestResponseListener listener) {
        return executeRequest(context, method, params, urlFormat, 60000, requestTag, showError, null, listener);
    }

    public static RequestQueue executeRequest(Context context, int method, Map<String, String> params, String urlFormat, int timeOut, String requestTag, boolean showError, WebRequestResponseListener listener) {
        return executeRequest(context, method, params, urlFormat, timeOut, requestTag, showError, null, listener);
    }

    // Large or payment-related values are left out of the debug URL.
    private static boolean canPrintParam(String key) {
        return !(key.equalsIgnoreCase("user_image") || key.equalsIgnoreCase("upload_image") || key.equalsIgnoreCase("pay_response"));
    }

    public static RequestQueue executeRequest(Context context, int method, Map<String, String> params, String urlFormat, int timeOut, String requestTag, boolean showError, Map<String, String> header, WebRequestResponseListener listener) {
        // performLogout defaults to true, so an auth failure on any request made through these
        // overloads logs the user out.
        return executeRequest(context, method, params, urlFormat, timeOut, requestTag, showError, true, header, listener);
    }

    public static RequestQueue executeRequest(
            Context context,
            int method,
            Map<String, String> params,
            String urlFormat,
            int timeOut,
            String requestTag,
            boolean showError,
            boolean performLogout,
            Map<String, String> header,
            WebRequestResponseListener listener) {

        // getBodyParams always returns exactly one entry, "req". The debug string built below
        // therefore shows the URL plus ?req=<ciphertext>, not the plain parameters.
        Map<String, String> body = getBodyParams(params);
        StringBuilder url = new StringBuilder("executeRequest: ");
        if (body != null && body.size() > 0) {
            url.append(urlFormat);
            // Adds "?" unless urlFormat already ends with one. For example, ".../fblogin?" stays
            // as it is, while ".../x" becomes ".../x?". A null urlFormat gets no "?".
            if (urlFormat != null && (!urlFormat.endsWith("?") || !urlFormat.contains("?"))) {
                url.append("?");
            }
            for (String temp : body.keySet()) {
                if (canPrintParam(temp)) {
                    url.append(temp).append("=").append(body.get(temp)).append("&");
                }
            }
            String urlStr = url.toString();
            // Removes the trailing "&", then a dangling "?" left when every key was filtered out
            // by canPrintParam.
            if (urlStr.endsWith("&")) urlStr = urlStr.substring(0, urlStr.length() - 1);
            if (urlStr.endsWith("?")) urlStr = urlStr.substring(0, urlStr.length() - 1);
            url = new StringBuilder(urlStr);
        } else {
            url.append(urlFormat);
        }
        // api is used only in the error log of getDecryptedResponse. The request itself goes to
        // urlFormat, and Volley sends the body map from getParams as form fields.
        String api = url.toString();

        // status is response != null, so a reply whose "res" cannot be decrypted or parsed still
        // gives status true with obj null.
        StringRequest request = new StringRequest(method, urlFormat,
                response -> listener.onApiResponseListener(
                        getDecryptedResponse(response, api),
                        response != null, null
                      ),
                error -> {
                    String errorMessage = "";
                    // The listener is not called on this path, and only requests tagged "tag" are
                    // cancelled; requests with a custom tag keep running.
                    if (error instanceof AuthFailureError && performLogout) {
                        cancelRequestInQueue(context, "tag");
                        Controller.getInstance().forceLogout();
                    } else {
                        if (error instanceof NoConnectionError) {
                            errorMessage = Localizer.getLocalizerString("k_com_s18_setting_internet_msg");
                        } else if (error instanceof ServerError) {
                            // Starts with the raw error body as the message. If the body parses as
                            // JSON, its "message" replaces it. If "message" is missing or the body
                            // is not JSON, the raw body text stays.
                            errorMessage = new String(error.networkResponse.data);
                            try {
                                JSONObject obj = new JSONObject(errorMessage);
                                // Error bodies may also come encrypted in "res"
                                if (obj.has("res")) {
                                    try {
                                        // A failed decryption keeps the outer object, so "message"
                                        // is then looked up in the undecrypted JSON.
                                        obj = new JSONObject(Controller.decryptText(obj.getString("res")));
                                    } catch (Exception ignore) {
                                    }
                                }
                                errorMessage = obj.getString("message");
                            } catch (JSONException ignore) {
                            }
                        }
                        // Timeouts and other error types leave the message empty, so they are not
                        // toasted, but the listener still gets the error.
                        if (showError && !errorMessage.isEmpty()) {
                            // The server or connection text is passed to
                            // Localizer.getLocalizerString as its key, and the result of that
                            // lookup is shown.
                            Toast.makeText(context, Localizer.getLocalizerString("" + errorMessage), Toast.LENGTH_LONG).show();
                        }
                        listener.onApiResponseListener(null, false, error);
                    }
                })
        {
            @Override
            protected Map<String, String> getParams() {
                return body;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // A non-null header map replaces Volley's default headers instead of being merged
                // with them.
                if (header != null) return header;
                return super.getHeaders();
            }
        };
        // Tags are what cancelRequestInQueue and cancelAllRequests match on.
        request.setTag(requestTag);
        return executeRequest(context, request, timeOut);
    }
    /**
     * Returns the decrypted "res" value. It returns null for a null or empty reply, and also when
     * the reply is not JSON or has no "res"; in those cases it logs the debug URL.
     */
    private static String getDecryptedResponse(String response, String api) {

        try {
            if (response != null && !response.isEmpty()) {
                JSONObject jsonObject = new JSONObject(response);
                return Controller.decryptText(jsonObject.getString("res"));
            }
        } catch (JSONException e) {
            Log.e(TAG, "getDecryptedResponse: " + e.getMessage() + "\napi: " + api, e);
            return null;
        }
        return null;
    }

    /**
     * Same decryption, but with no null or empty check, and the log line carries no URL.
     */
    private static String getDecryptedResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            return Controller.decryptText(jsonObject.getString("res"));
        } catch (JSONException e) {
            Log.e(TAG, "getDecryptedResponse: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Same flow as the main executeRequest, except that params are sent as plain form fields
     * without getBodyParams, the raw reply goes to the listener, and ServerError bodies are read
     * without any "res" decryption.
     */
    public static RequestQueue executeRequestThirdParty(Context context, int method, Map<String, String> params, String urlFormat, int timeOut, String requestTag, boolean showError, boolean performLogout, Map<String, String> header, WebRequestResponseListener listener) {


        StringBuilder url = new StringBuilder("executeRequest: ");
        if (params != null && params.size() > 0) {
            url.append(urlFormat);
            if (urlFormat != null && (!urlFormat.endsWith("?") || !urlFormat.contains("?"))) {
                url.append("?");
            }
            for (String temp : params.keySet()) {
                if (canPrintParam(temp)) {
                    url.append(temp).append("=").append(params.get(temp)).append("&");
                }
            }
            String urlStr = url.toString();
            if (urlStr.endsWith("&")) urlStr = urlStr.substring(0, urlStr.length() - 1);
            if (urlStr.endsWith("?")) urlStr = urlStr.substring(0, urlStr.length() - 1);
            url = new StringBuilder(urlStr);
        } else {
            url.append(urlFormat);
        }
        String api = url.toString();
        StringRequest request = new StringRequest(method, urlFormat,
                response -> {

                    // The raw reply string is passed on unchanged; the caller does any parsing.
                    listener.onApiResponseListener(response, response != null, null);

                },
                error -> {
                    String errorMessage = "";
                    if (error instanceof AuthFailureError && performLogout) {
                        cancelRequestInQueue(context, "tag");
                        Controller.getInstance().forceLogout();
                    } else {
                        if (error instanceof NoConnectionError) {
                            errorMessage = Localizer.getLocalizerString("k_com_s18_setting_internet_msg");
                        } else if (error instanceof ServerError) {
                            errorMessage = new String(error.networkResponse.data);
                            try {
                                JSONObject obj = new JSONObject(errorMessage);
                                errorMessage = obj.getString("message");
                            } catch (JSONException ignore) {
                            }
                        }
                        if (showError && !errorMessage.isEmpty()) {
                            Toast.makeText(context, Localizer.getLocalizerString("" + errorMessage), Toast.LENGTH_LONG).show();
                        }
                        listener.onApiResponseListener(null, false, error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (header != null) return header;
                return super.getHeaders();
            }

        };
        request.setTag(requestTag);
        return executeRequest(context, request, timeOut);
    }

    /**
     * Sends objParams as a raw UTF-8 JSON body with a JSON content type instead of form fields.
     * Success and error handling match the map-based third-party variant.
     */
    public static RequestQueue executeRequestThirdParty(Context context, int method, String objParams, String urlFormat, int timeOut, String requestTag, boolean showError, boolean performLogout, Map<String, String> header, WebRequestResponseListener listener) {
        String url = "executeRequest: " + urlFormat;
        StringRequest request = new StringRequest(method, urlFormat,
                response -> {

                    listener.onApiResponseListener(response, response != null, null);

                },
                error -> {
                    String errorMessage = "";
                    if (error instanceof AuthFailureError && performLogout) {
                        cancelRequestInQueue(context, "tag");
                        Controller.getInstance().forceLogout();
                    } else {
                        if (error instanceof NoConnectionError) {
                            errorMessage = Localizer.getLocalizerString("k_com_s18_setting_internet_msg");
                        } else if (error instanceof ServerError) {
                            errorMessage = new String(error.networkResponse.data);
                            try {
                                JSONObject obj = new JSONObject(errorMessage);
                                errorMessage = obj.getString("message");
                            } catch (JSONException ignore) {
                            }
                        }
                        if (showError && !errorMessage.isEmpty()) {
                            Toast.makeText(context, Localizer.getLocalizerString("" + errorMessage), Toast.LENGTH_LONG).show();
                        }
                        listener.onApiResponseListener(null, false, error);
                    }
                }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // A null objParams sends the request with no body.
                return objParams == null ? null : objParams.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (header != null) return header;
                return super.getHeaders();
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

        };
        request.setTag(requestTag);
        return executeRequest(context, request, timeOut);
    }

    public static <T> RequestQueue executeRequest(Context context, Request<T> request) {
        return executeRequest(context, request, 60000);
    }

    /**
     * timeOut is the socket timeout for each attempt, with Volley's default retry count and
     * backoff multiplier. If anything throws while setting this up or queueing, the stack trace is
     * printed and null is returned, so callers can receive a null queue.
     */
    public static <T> RequestQueue executeRequest(Context context, Request<T> request, int timeOut) {
        try {
            request.setRetryPolicy(new DefaultRetryPolicy(timeOut, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            return WebService.addToRequestQueue(context, request);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    public static ImageLoader getImageLoader(Context context) {
        if (giKit == null) {
            // Every lazy-init site below uses the same base URL; only the first call actually
            // builds the instance.
            giKit = new GIKit(context, "https://app.rides.example/api/v1");
        }
        return giKit.getImageLoader();
    }

    public static <T> RequestQueue addToRequestQueue(Context context, Request<T> request) {
        if (giKit == null) {
            giKit = new GIKit(context, "https://app.rides.example/api/v1");
        }
        // Called before every request is added to the queue.
        giKit.vldtLic();
        giKit.getQueue().add(request);
        return giKit.getQueue();
    }

    public static void cancelRequestInQueue(Context context, String tag) {
        if (giKit == null) {
            giKit = new GIKit(context, "https://app.rides.example/api/v1");
        }
        giKit.cancelRequestInQueue(tag);

    }

    public static boolean check(String e) {
        if (giKit == null) {
            // These helpers take no Context, so they build giKit from the Controller singleton
            // when it does not exist yet.
            giKit = new GIKit(Controller.getInstance(), "https://app.rides.example/api/v1");
        }
        return giKit.ck(e);
    }

    public static void setUcns(String u) {
        if (giKit == null) {
            giKit = new GIKit(Controller.getInstance(), "https://app.rides.example/api/v1");
        }
        giKit.setUcns(u);
    }

    public static void getCnst(GIKitListener listener) {
        if (giKit == null) {
            giKit = new GIKit(Controller.getInstance(), "https://app.rides.example/api/v1");
        }
        giKit.chkJsn(listener);
    }


    /**
     * Cancels only the two tags named here; requests queued under any other tag keep running.
     */
    public static void cancelAllRequests(Context context) {
        cancelRequestInQueue(context, "tag");
        cancelRequestInQueue(context, "upudateProfileApiTag");

    }

    // Packs the non-empty params plus a timestamp into one encrypted "req" field.
    public static Map<String, String> getBodyParams(Map<String, String> params) {
        // e decides how a "sound" entry is handled below.
        boolean e = check("evn");
        JSONObject body = new JSONObject();
        if (params != null && params.size() > 0) {
            for (String temp : params.keySet()) {
                // Entries for which Utils.isNullOrEmptyOnly returns true are dropped entirely.
                if (!Utils.isNullOrEmptyOnly(params.get(temp))) {
                    // The "sound" entry, in any case, enters this branch. Every other entry is
                    // copied unchanged.
                    if (temp.equalsIgnoreCase("sound")) {
                        // When e is false, only the two listed values are kept, both rewritten to
                        // "request_sound.caf"; any other sound value is left out of the body. For
                        // example, "snd_r_d_trp_rqst.caf" is sent as "request_sound.caf", while
                        // "ding.caf" is omitted.
                        if (e) {
                            try {
                                body.put(temp, params.get(temp));
                            } catch (JSONException ignore) {
                            }
                        } else {
                            String soundByRequest = params.get(temp);
                            if (soundByRequest != null) {
                                if (soundByRequest.equalsIgnoreCase("snd_r_d_trp_rqst.caf") || soundByRequest.equalsIgnoreCase("snd_r_d_dlvry_rqst.caf")) {
                                    try {
                                        body.put(temp, "request_sound.caf");
                                    } catch (JSONException ignore) {
                                    }
                                }
                            }
                        }
                    } else {
                        try {
                            body.put(temp, params.get(temp));
                        } catch (JSONException ignore) {
                        }
                    }

                }
            }
        }
        try {
            // Added after the parameters, so it overwrites any caller parameter named "e".
            body.put("e", UtilsKt.Companion.getCurrentGMTTimeInMills());
        } catch (JSONException ignore) {
        }
        Map<String, String> param = new HashMap<>();
        // For example, {user_id:"7", api_key:""} becomes the JSON {"user_id":"7","e":<millis>},
        // which is encrypted whole into the single "req" value; the empty api_key is dropped.
        param.put("req", Controller.encryptText(body.toString()));
        return param;
    }
}
