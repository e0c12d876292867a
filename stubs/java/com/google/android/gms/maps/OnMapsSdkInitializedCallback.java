// Stand-in for Google Maps SDK OnMapsSdkInitializedCallback.
package com.google.android.gms.maps;

import androidx.annotation.NonNull;

public interface OnMapsSdkInitializedCallback {
    void onMapsSdkInitialized(@NonNull MapsInitializer.Renderer renderer);
}
