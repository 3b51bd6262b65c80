// Stand-in for the Google Maps initializer (a renderer, not served): there is nothing to set up.
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

public class MapsInitializer {
    /**
     * Sets up nothing and never throws, unlike the real initializer.
     */
    public static void initialize(Context context) throws GooglePlayServicesNotAvailableException {
    }
}
