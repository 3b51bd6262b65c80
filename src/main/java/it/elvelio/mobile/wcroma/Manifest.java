/*
 * Declares a single permission name as a string constant.
 */
package it.elvelio.mobile.wcroma;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "com.example.mappegoogle.permission.MAPS_RECEIVE";
    }
}
