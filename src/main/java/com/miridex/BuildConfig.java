package com.miridex;

/**
 * The build constants that the Android Gradle plugin would generate; this Maven build has no such
 * step, so they are written here. VERSION_NAME is the app's version, the one its update check was
 * built with.
 */
public final class BuildConfig {
    public static final String VERSION_NAME = "7.0.1-beta07";
}
