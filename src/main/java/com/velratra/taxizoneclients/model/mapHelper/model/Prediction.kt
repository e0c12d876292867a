/*
 * Serializable place suggestion whose fields all default to null, so it can still be built from
 * partial input.
 */
package com.velratra.taxizoneclients.model.mapHelper.model

data class Prediction(
        val description: String? = null,
        val matched_substrings: List<MatchedSubstring>? = null,
        val place_id: String? = null,
        val reference: String? = null,
        val structured_formatting: StructuredFormatting? = null,
        val terms: List<Term>? = null,
        val types: List<String>? = null
) : java.io.Serializable
/**
 * Getter-style extensions that return the fields as they are, null included.
 */
fun Prediction.getPlace_id() = place_id
fun Prediction.getDescription() = description
fun Prediction.getStructured_formatting() = structured_formatting
