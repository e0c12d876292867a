package com.velratra.taxizoneclients.utils;

/**
 * Receives the newly selected car type as an int code.
 */
public interface NotifyCarTypeChangeCallback {
    /** Notify Car Type change. **/
    void notifyCarTypeChange(int type);
}
