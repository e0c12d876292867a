/*
 * Defines string labels for connectivity state; the change receiver checks NOT_CONNECT to detect
 * disconnection.
 */
package com.velratra.taxizoneclients.grepixutils.network_helper.network_data;

public class NetworkConstants {
    public static final String NOT_CONNECT = "NOT_CONNECT";
    public static final String CONNECT_TO_WIFI = "WIFI";
    public static final String CONNECT_TO_MOBILE = "MOBILE";
}
