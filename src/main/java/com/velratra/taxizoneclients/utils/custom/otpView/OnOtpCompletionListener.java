package com.velratra.taxizoneclients.utils.custom.otpView;

/**
 * Told the whole code once every box of an OtpView is filled.
 */
public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
