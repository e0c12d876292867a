/*
 * Ignores modelClass and always builds a MainViewModel from the stored Application and repository,
 * then casts it to the requested type T.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.viewModelRepository

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MainViewModelProviderFactory(val app: Application, val mainRepository: MainRepository) : ViewModelProvider.Factory {

    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return MainViewModel(app, mainRepository) as T
    }

}
