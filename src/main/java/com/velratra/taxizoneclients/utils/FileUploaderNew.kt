/*
 * Installs a WebChromeClient whose onShowFileChooser builds the page's chooser intent and checks
 * media read permission. That permission is READ_MEDIA_IMAGES from API 33 and
 * READ_EXTERNAL_STORAGE before. The client then either opens the chooser at once or first asks for
 * the permission through permissionLauncher. Chosen files return through activityLauncher and
 * FileChooserParams.parseResult to the page's ValueCallback. The listener is told just before each
 * chooser launch and before each permission request.
 */
package com.velratra.taxizoneclients.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat

/**
 * Lets the pages of a WebView pick files: asks for read permission when needed, then opens the
 * page's file chooser and hands the chosen files back to the page.
 */
class FileUploaderNew {
    interface callBackListner {
        fun onOpenedChooser(filePathCallback: ValueCallback<Array<Uri?>?>, callingActivity: Activity)
        fun pendingOpenedChooserForPermission(filePathCallback: ValueCallback<Array<Uri?>?>, callingActivity: Activity)
    }

    /**
     * This replaces any WebChromeClient already set on webView.
     */
    fun Chooser(
        webView: WebView, activity: Activity,
        activityLauncher: BetterActivityResult<Intent, ActivityResult>,
        permissionLauncher: BetterActivityResult<Array<String>, Map<String, Boolean>>,
        listener: callBackListner
    ) {
        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                view: WebView?, filePathCallback: ValueCallback<Array<Uri?>?>?, params: FileChooserParams?
            ): Boolean {
                // Returning false without a callback or intent tells the WebView that this client
                // is not handling the request.
                val callback = filePathCallback ?: return false
                val intent = params?.createIntent() ?: return false
                // These steps are deferred in a lambda so the same code runs either immediately or
                // after the permission is granted.
                val openChooser = {
                    listener.onOpenedChooser(callback, activity)
                    activityLauncher.launch(intent) { result ->
                        callback.onReceiveValue(FileChooserParams.parseResult(result.resultCode, result.data))
                    }
                }
                val permission = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES
                else Manifest.permission.READ_EXTERNAL_STORAGE
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    openChooser()
                } else {
                    listener.pendingOpenedChooserForPermission(callback, activity)
                    // A denial of any requested permission answers the page with null, so the
                    // pending file request still gets its one reply.
                    permissionLauncher.launch(arrayOf(permission)) { granted ->
                        if (granted.values.all { it }) openChooser() else callback.onReceiveValue(null)
                    }
                }
                // True means this client now owns the callback, which is answered on every path
                // above, with null when the picker is cancelled.
                return true
            }
        }
    }
}
