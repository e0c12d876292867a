/*
 * Keeps a temporary camera image path, a picture Bitmap and a user SingleLiveEvent in a ViewModel,
 * so they outlive configuration changes.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.viewModelRepository

import android.graphics.Bitmap

import androidx.lifecycle.ViewModel

import com.velratra.taxizoneclients.model.User
import com.velratra.taxizoneclients.utils.SingleLiveEvent

class ProfileViewModel: ViewModel() {
    var tempCameraImagePath: String?= null
    var pictureBitmap: Bitmap? = null
    val user: SingleLiveEvent<User> = SingleLiveEvent()
}
