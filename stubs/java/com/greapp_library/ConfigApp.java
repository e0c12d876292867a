// Stand-in for the maker's ConfigApp: what the app tells the helper library about itself.
package com.greapp_library;

public class ConfigApp {
    /** The activity started again when the network comes back while the splash is held. */
    public static Class<?> activitySplash;
    public static int appIcon;
}
