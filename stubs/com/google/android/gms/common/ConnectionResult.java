// Stand-in for Google Play services' status codes (Play services, not served).
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
