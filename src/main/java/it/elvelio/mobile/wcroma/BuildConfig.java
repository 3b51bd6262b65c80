package it.elvelio.mobile.wcroma;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
