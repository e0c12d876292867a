/*
 * Declares an empty class; MainViewModelProviderFactory passes an instance of it to MainViewModel.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.viewModelRepository

class MainRepository()
