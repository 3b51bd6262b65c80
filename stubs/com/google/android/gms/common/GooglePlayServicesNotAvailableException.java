// Stand-in for Google Play services' missing-services exception (Play services, not served).
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
