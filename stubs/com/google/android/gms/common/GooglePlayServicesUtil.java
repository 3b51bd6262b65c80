// Stand-in for Google Play services' availability check (Play services, not served):
// answers SUCCESS unless a test has set another status.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
    public static int status = ConnectionResult.SUCCESS;

    /**
     * Returns the static status and ignores the context, unlike the real check of the device.
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        return status;
    }
}
