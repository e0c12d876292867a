package com.velratra.taxizoneclients.model;

import java.io.Serializable;

/**
 * Base of the Gson-parsed reply envelopes; subclasses map their own "response".
 */
public class BaseResponse implements Serializable {
}
