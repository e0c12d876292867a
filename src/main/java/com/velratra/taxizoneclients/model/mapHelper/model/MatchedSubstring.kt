/*
 * The same nullable offset and length span, kept as its own serializable type.
 */
package com.velratra.taxizoneclients.model.mapHelper.model

data class MatchedSubstring(
        val length: Int? = null,
        val offset: Int? = null
) : java.io.Serializable
