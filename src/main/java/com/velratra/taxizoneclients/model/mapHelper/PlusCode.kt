/*
 * Holds a plus code in its compound and global string forms.
 */
package com.velratra.taxizoneclients.model.mapHelper

import java.io.Serializable

class PlusCode(
    val compound_code: String,
    val global_code: String) : Serializable
