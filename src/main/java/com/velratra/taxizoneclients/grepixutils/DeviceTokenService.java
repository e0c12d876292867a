/*
 * Builds request maps for the user profile-update endpoint and two login endpoints, sends them
 * through WebService.executeRequest as POST requests, and hands the result to the caller's
 * listener. The profile-update variants take the logged-in user from Controller and add its
 * api_key and user_id to every request. The overloads differ in where the parameters come from,
 * whether a listener is called, and whether WebService may toast server errors. When no user is
 * logged in, the map-taking variant without a Controller argument is the only one that still calls
 * back; the others return silently.
 */
package com.velratra.taxizoneclients.grepixutils;

import android.os.Build;
import android.util.Log;

import com.velratra.taxizoneclients.app.Controller;
import com.velratra.taxizoneclients.model.User;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class DeviceTokenService {

    private static final String TAG = DeviceTokenService.class.getSimpleName();

    /**
     * Reads the user from the given controller; with no logged-in user nothing is sent and the
     * listener is never called. The boolean overload used below passes showError false, so
     * failures reach only the listener and no toast is shown; it defaults to a 60000 ms timeout
     * and the tag "tag".
     */
    public static void sendDeviceTokenToServer(Controller controller, String fireId, String deviceToken,
                                               final WebService.WebRequestResponseListener listener) {

        final User user = controller.getLoggedUser();
        if (user != null) {
            Map<String, String> updateDeviceTokenReq = new HashMap<>();
            updateDeviceTokenReq.put("api_key", user.getApiKey());
            updateDeviceTokenReq.put("user_id", user.getUserId());
            updateDeviceTokenReq.put("u_device_type", "Android");
            updateDeviceTokenReq.put("u_device_token", deviceToken);
            updateDeviceTokenReq.put("fire_id", fireId);
            // dev_type joins Build.BRAND, Build.PRODUCT and Build.MODEL with single spaces, and
            // os_ver is SDK_INT as text, so an SDK level of 33 is sent as "33".
            updateDeviceTokenReq.put("dev_type", Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL);
            updateDeviceTokenReq.put("os_ver", "" + Build.VERSION.SDK_INT);
            updateDeviceTokenReq.put("app_ver", "2.1.3");
            // Sends "1" here, while logout below sends "0" for the same key.
            updateDeviceTokenReq.put("u_is_available", String.valueOf(1));
            String URL_USER_UPDEATE_PROFILE = "https://app.rides.example/api/v1/userapi/updateuserprofile?";
            Log.d(TAG, "URL_USER_UPDEATE_PROFILE: 38");
            WebService.executeRequest(controller, updateDeviceTokenReq, URL_USER_UPDEATE_PROFILE, false, new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object obj, boolean status, VolleyError error) {
                    listener.onApiResponseListener(obj, status, error);
                }
            });
        }
    }

    /**
     * Writes into the caller's map rather than a copy, so the caller sees these keys afterwards.
     * It also sets the in-memory User's device type and availability before the request is queued,
     * so those fields change whatever the server answers. No device token is added here; anything
     * else must already be in the map. This call uses the overload whose showError default is
     * true.
     */
    public static void sendDeviceTokenToServer(Controller controller, User user, Map<String, String> updateDeviceTokenReq,
                                               final WebService.WebRequestResponseListener listener) {

        if (user != null) {
            updateDeviceTokenReq.put("api_key", user.getApiKey());
            updateDeviceTokenReq.put("user_id", user.getUserId());
            updateDeviceTokenReq.put("u_device_type", "Android");
            user.setUDeviceType("Android");

            updateDeviceTokenReq.put("dev_type", Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL);
            updateDeviceTokenReq.put("os_ver", "" + Build.VERSION.SDK_INT);
            updateDeviceTokenReq.put("app_ver", "2.1.3");
            updateDeviceTokenReq.put("u_is_available", String.valueOf(1));
            user.setUIsAvailable("1");
            String URL_USER_UPDEATE_PROFILE = "https://app.rides.example/api/v1/userapi/updateuserprofile?";
            Log.d(TAG, "URL_USER_UPDEATE_PROFILE: 59");
            WebService.executeRequest(controller, updateDeviceTokenReq, URL_USER_UPDEATE_PROFILE, new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object obj, boolean status, VolleyError error) {
                    listener.onApiResponseListener(obj, status, error);
                }
            });
        }
    }


    /**
     * Sends without a listener: the reply is only written to the debug log. Unlike the first
     * overload, it sends neither fire_id nor u_is_available.
     */
    public static void sendDeviceTokenToServer(Controller controller, String deviceToken) {

        final User user = controller.getLoggedUser();
        if (user != null) {
            Map<String, String> updateDeviceTokenReq = new HashMap<>();
            updateDeviceTokenReq.put("api_key", user.getApiKey());
            updateDeviceTokenReq.put("user_id", user.getUserId());
            updateDeviceTokenReq.put("u_device_type", "Android");
            updateDeviceTokenReq.put("u_device_token", deviceToken);
            updateDeviceTokenReq.put("dev_type", Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL);
            updateDeviceTokenReq.put("os_ver", "" + Build.VERSION.SDK_INT);
            updateDeviceTokenReq.put("app_ver", "2.1.3");
            String URL_USER_UPDEATE_PROFILE = "https://app.rides.example/api/v1/userapi/updateuserprofile?";
            Log.d(TAG, "URL_USER_UPDEATE_PROFILE: 81");
            WebService.executeRequest(controller, updateDeviceTokenReq, URL_USER_UPDEATE_PROFILE, false, new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object obj, boolean status, VolleyError error) {
                    Log.d(TAG, "onApiResponseListener: " + obj);
                }
            });
        }
    }

    /**
     * Takes the user from the Controller singleton and adds only api_key and user_id to the
     * caller's map. With no logged-in user, it calls the listener at once with null, false and a
     * VolleyError, before any network work.
     */
    public static void sendDeviceTokenToServer(Map<String, String> params, WebService.WebRequestResponseListener listener) {
        User user = Controller.getInstance().getLoggedUser();
        if (user != null) {
            params.put("api_key", user.getApiKey());
            params.put("user_id", user.getUserId());
            WebService.executeRequest(Controller.getInstance(), params, "https://app.rides.example/api/v1/userapi/updateuserprofile?", (obj, status, error) -> {
                listener.onApiResponseListener(obj, status, error);
            });
        } else {
            listener.onApiResponseListener(null, false, new VolleyError("User not logged in"));
        }

    }

    /**
     * Needs no logged-in user and sends only u_fbid. The overload used keeps showError true, so a
     * server error message is toasted as well as passed to the listener.
     */
    public static void loginWithFacebook(Controller controller, String facebookId, final WebService.WebRequestResponseListener listener) {

        Map<String, String> fbLoginReq = new HashMap<>();
        fbLoginReq.put("u_fbid", facebookId);
        String URL_USER_FACEBOOK_LOGIN = "https://app.rides.example/api/v1/userapi/fblogin?";
        WebService.executeRequest(controller, fbLoginReq, URL_USER_FACEBOOK_LOGIN, (obj, status, error) -> {
            listener.onApiResponseListener(obj, status, error);
        });
    }


    /**
     * Same flow as the Facebook login, but sends social_id to the sociallogin endpoint.
     */
    public static void loginWithSocialMedia(Controller controller, String socialId, final WebService.WebRequestResponseListener listener) {

        Map<String, String> fbLoginReq = new HashMap<>();
        fbLoginReq.put("social_id", socialId);
        String URL_USER_SOCIAL_LOGIN = "https://app.rides.example/api/v1/userapi/sociallogin?";
        WebService.executeRequest(controller, fbLoginReq, URL_USER_SOCIAL_LOGIN, (obj, status, error) -> {
            listener.onApiResponseListener(obj, status, error);
        });
    }

    /**
     * Only reports the user as unavailable ("0") through the profile-update endpoint; no local
     * session state is touched here. With no logged-in user the listener is not called. showError
     * is false.
     */
    public static void logout(Controller controller, final WebService.WebRequestResponseListener listener) {

        final User user = controller.getLoggedUser();
        if (user != null) {
            Map<String, String> logoutRequest = new HashMap<>();
            logoutRequest.put("api_key", user.getApiKey());
            logoutRequest.put("user_id", user.getUserId());
            logoutRequest.put("u_is_available", String.valueOf(0));
            String URL_USER_UPDEATE_PROFILE = "https://app.rides.example/api/v1/userapi/updateuserprofile?";
            WebService.executeRequest(controller, logoutRequest, URL_USER_UPDEATE_PROFILE, false, new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object obj, boolean status, VolleyError error) {
                    listener.onApiResponseListener(obj, status, error);
                }
            });
        }
    }
}
