/*
 * Holds a profile response: id, name variants, email and a nested picture whose data gives height,
 * url and width. Every setter is private, so values can be set only from inside the class or by
 * reflection. Picture and Data are inner classes, so each instance is bound to an outer instance.
 */
package com.velratra.taxizoneclients.modules.newAuthModule.viewModelRepository

class FacebookResponse {
    var id: String? = null
        private set
    var name: String? = null
        private set
    var first_name: String? = null
        private set
    var middle_name: String? = null
        private set
    var last_name: String? = null
        private set
    var email: String? = null
        private set
    var short_name: String? = null
        private set
    var picture: Picture? = null
        private set

    inner class Picture {
        var data: Data? = null
            private set

        inner class Data {
            var height: Int? = null
                private set
            var url: String? = null
                private set
            var width: Int? = null
                private set
        }
    }
}
