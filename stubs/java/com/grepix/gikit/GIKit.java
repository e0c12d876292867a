// Stand-in for the maker's GIKit: the Volley queue and image loader, the kit's constants, and the module switches behind the licence check.
package com.grepix.gikit;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

public class GIKit {
    /** System property naming the base (e.g. http://127.0.0.1:8765) that every request is sent to, path and query kept. */
    public static final String BASE_URL_SETTING = "gikit.base.url";
    private static final String TAG = "GIKit";
    private final Context context;
    private final String baseUrl;
    private RequestQueue queue;
    private ImageLoader imageLoader;
    private JSONObject constants = new JSONObject(), userSwitches = new JSONObject();
    private boolean licensed;

    public GIKit(Context context, String baseUrl) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.baseUrl = baseUrl;
    }

    private static String setting() {
        String base = System.getProperty(BASE_URL_SETTING);
        return base == null || base.trim().isEmpty() ? null : base.trim().replaceAll("/+$", "");
    }

    static String rewrite(String url) {
        String base = setting();
        if (base == null) return url;
        try {
            return base + new URL(url).getFile();
        } catch (MalformedURLException e) {
            return url;
        }
    }

    public synchronized RequestQueue getQueue() {
        if (queue == null) queue = Volley.newRequestQueue(context, new HurlStack(GIKit::rewrite));
        return queue;
    }

    public synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            LruCache<String, Bitmap> cache = new LruCache<>(40);
            imageLoader = new ImageLoader(getQueue(), new ImageLoader.ImageCache() {
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }

    public void cancelRequestInQueue(String tag) {
        getQueue().cancelAll(tag);
    }

    /** POSTs to <base>/gikit/chkjsn; a reply {"status":"OK","response":{...}} keeps the response as the kit's constants. */
    public void chkJsn(GIKitListener listener) {
        String base = setting() != null ? setting() : baseUrl.replaceAll("/+$", "");
        getQueue().add(new StringRequest(Request.Method.POST, base + "/gikit/chkjsn", reply -> {
            try {
                JSONObject json = new JSONObject(reply);
                if (!"OK".equalsIgnoreCase(json.optString("status"))) {
                    listener.error(json);
                    return;
                }
                constants = json.optJSONObject("response") != null ? json.optJSONObject("response") : new JSONObject();
                listener.success(constants);
            } catch (JSONException e) {
                listener.error(e);
            }
        }, listener::error) {
            @Override
            protected Map<String, String> getParams() {
                return Collections.singletonMap("pkg", context.getPackageName());
            }
        });
    }

    /** The logged-in user's switches (JSON object of key -> 1/0); null clears them. */
    public void setUcns(String json) {
        try {
            userSwitches = json == null || json.trim().isEmpty() ? new JSONObject() : new JSONObject(json);
        } catch (JSONException e) {
            userSwitches = new JSONObject();
        }
    }

    /** The licence check: asks the licence server, which refuses; requests still go out. */
    public void vldtLic() {
        licensed = LicenceServer.accepts(context.getPackageName(), 0);
        if (!licensed) Log.w(TAG, "licence not valid: purchased modules stay off");
    }

    /** Whether a purchased module switch is on: always false while unlicensed. */
    public boolean ck(String key) {
        return licensed && userSwitches.optInt(key, constants.optInt(key)) == 1;
    }
}
