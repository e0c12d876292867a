// Stand-in for Google Maps SDK MapStyleOptions: the style JSON, read from a raw resource.
package com.google.android.gms.maps.model;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class MapStyleOptions {
    public final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            return new MapStyleOptions(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed read throws IllegalStateException here, unlike the SDK, which throws
            // Resources.NotFoundException.
            throw new IllegalStateException("Unable to read the map style resource", e);
        }
    }
}
