/*
 * Callback that hands back an entered country code and phone number.
 */
package com.velratra.taxizoneclients.modules.phoneAuthModule.utils;

public interface PhoneAuthCallbacks {
    void onPhoneEntered(String cCode, String phoneNo);
}
