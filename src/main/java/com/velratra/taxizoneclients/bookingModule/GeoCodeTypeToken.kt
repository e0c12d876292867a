/*
 * Gson type token for deserializing a nullable GeoCode from JSON.
 */
package com.velratra.taxizoneclients.bookingModule

import com.velratra.taxizoneclients.model.mapHelper.GeoCode
import com.google.gson.reflect.TypeToken

class GeoCodeTypeToken : TypeToken<GeoCode?>()
