// Stand-in for Google Maps SDK SquareCap.
package com.google.android.gms.maps.model;

public final class SquareCap extends Cap {
}
