/*
 * Abstract fragment base whose two hooks, for receiving a Bundle and handling back presses, do
 * nothing until a subclass overrides them.
 */
package com.velratra.taxizoneclients.modules.phoneAuthModule.pages;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public void incomingData(final Bundle bundle) {

    }

    public void onBackPressed(){

    }
}
