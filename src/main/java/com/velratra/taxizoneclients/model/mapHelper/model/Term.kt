/*
 * Serializable pair of an offset and a text value, either of which may be null.
 */
package com.velratra.taxizoneclients.model.mapHelper.model

data class Term(
        val offset: Int? = null,
        val value: String? = null
) : java.io.Serializable
