/*
 * A single no-argument callback, onRegisterComplete, that listeners implement.
 */
package com.velratra.taxizoneclients.utils;

public interface RegisterCompleteListener {
       void onRegisterComplete();
}
