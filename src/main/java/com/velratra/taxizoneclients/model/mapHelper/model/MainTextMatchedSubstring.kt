/*
 * Serializable span made of an offset and a length, both optional.
 */
package com.velratra.taxizoneclients.model.mapHelper.model

data class MainTextMatchedSubstring(
        val length: Int? = null,
        val offset: Int? = null
) : java.io.Serializable
