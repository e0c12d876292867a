// Stand-in for the maker's licence server: it refuses every licence (no key, setting or date changes that).
package com.grepix.gikit;

public final class LicenceServer {
    private LicenceServer() {
    }

    /** Whether the licence of this app package for this SDK product is accepted: never. */
    public static boolean accepts(String packageName, int product) {
        return false;
    }
}
