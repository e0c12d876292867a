package com.velratra.taxizoneclients.modules.newAuthModule.viewModelRepository

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * State of MainActivity that outlives its fragments: whether the activity is in the foreground and
 * whether the splash timer has started.
 */
class MainViewModel(app: Application, mainRepository: MainRepository) : AndroidViewModel(app) {
    private val inForeground = MutableLiveData<Boolean>()
    var isSplashTimerCalled = false

    fun isInForeground(): MutableLiveData<Boolean> = inForeground
}
