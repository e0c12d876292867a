/*
 * Thin facade over WebService that adds defaults (POST, timeout 60000, tag "tag", errors shown)
 * and forwards every argument unchanged. The JSON-body variant shows a progress dialog and wraps
 * the caller's listener so the dialog is dismissed before that listener runs. getVolleyErrorMsg
 * turns a Volley error into a user-facing message: a fixed text for no connection, the server's
 * "message" field (decrypted first if it is wrapped in "res") for server and auth errors, and an
 * empty string otherwise.
 */
package com.velratra.taxizoneclients.grepixutils

import android.content.Context
import com.velratra.taxizoneclients.app.Controller
import com.velratra.taxizoneclients.utils.custom.CustomProgressDialog
import com.android.volley.AuthFailureError
import com.android.volley.NoConnectionError
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.ServerError
import com.android.volley.VolleyError
import org.json.JSONException
import org.json.JSONObject

object WebServiceHelper {

    fun executeRequest(
        context: Context?,
        method: Int = Request.Method.POST,
        params: Map<String, String?>? = null,
        url: String,
        timeout: Int = 60000,
        tag: String? = "tag",
        showError: Boolean = true,
        checkAuth: Boolean = true,
        headers: Map<String, String?>? = null,
        listener: WebService.WebRequestResponseListener?
    ): RequestQueue {
       return WebService.executeRequest(context, method,params, url, timeout, tag, showError, checkAuth, headers, listener )
    }



    /**
     * Unlike the other two entry points, checkAuth defaults to false here, and the params map must
     * have non-null values.
     */
    fun executeRequestThirdParty(context:Context?, method:Int = Request.Method.POST, params: Map<String, String>? = null, url:String, timeout:Int = 60000, tag:String? = "tag", showError:Boolean = true, checkAuth:Boolean = false, headers: Map<String, String?>? = null, listener: WebService.WebRequestResponseListener?): RequestQueue {
        return WebService.executeRequestThirdParty(context, method,params, url, timeout, tag, showError, checkAuth, headers, listener )

    }


    /**
     * Passing bodyData as a String selects WebService's body-string overload instead of the
     * params-map overload.
     */
    fun executeRequestWithJSONBodyThirdParty(context: Context?, method:Int = Request.Method.POST, bodyData: String? = null,url:String, timeout:Int = 60000, tag:String? = "tag", showError:Boolean = true, checkAuth:Boolean = true, headers: Map<String, String?>? = null, showProgress: Boolean = false, progressDialog: CustomProgressDialog? = null, listener: WebService.WebRequestResponseListener?): RequestQueue {
        // The dialog is shown before the request is queued; it is dismissed only if showProgress
        // is true and a dialog was given.
        if (showProgress) progressDialog?.showDialog()
        return WebService.executeRequestThirdParty(context, method,bodyData, url, timeout, tag, showError, checkAuth, headers) { r, s, e -> if (showProgress) progressDialog?.dismiss(); listener?.onApiResponseListener(r, s, e) }

    }

    /**
     * For example, a ServerError whose body is {"message":"Invalid"} gives "Invalid", while a
     * TimeoutError falls through to the empty string.
     */
    fun getVolleyErrorMsg(error: VolleyError?): String {
        val errorString: String
        if (error is NoConnectionError) {
            errorString = "Internet connection issue, please check you connection and try again"
        } else if (error is ServerError || error is AuthFailureError) {
            val response = error!!.networkResponse
            // Decodes the body with the platform default charset; this path expects
            // networkResponse and its data to be present.
            val response_string = String(response.data!!)
            errorString = try {
                val obj = JSONObject(response_string)
                // When a "res" field exists, its decrypted text is parsed as the real payload; if
                // decryption or parsing throws, the outer object is used instead.
                val ex = if (obj.has("res")) {
                    try {
                        JSONObject(Controller.decryptText(obj.getString("res")))
                    } catch (ignored: Exception) {
                        obj
                    }
                } else {
                    obj
                }
                // A missing "message" key throws JSONException, so the catch below returns the raw
                // body text.
                ex.getString("message")
            } catch (e: JSONException) {
                // Not a JSON body: return the raw response text
                response_string
            }
        } else {
            errorString = ""
        }
        return errorString
    }
}
