// Stand-in for Google Maps SDK RoundCap.
package com.google.android.gms.maps.model;

public final class RoundCap extends Cap {
}
