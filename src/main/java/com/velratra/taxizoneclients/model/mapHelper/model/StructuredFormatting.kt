/*
 * Serializable main and secondary text with optional match spans; every field defaults to null.
 */
package com.velratra.taxizoneclients.model.mapHelper.model

data class StructuredFormatting(
        val main_text: String? = null,
        val main_text_matched_substrings: List<MainTextMatchedSubstring>? = null,
        val secondary_text: String? = null
) : java.io.Serializable
fun StructuredFormatting.getMain_text() = main_text
