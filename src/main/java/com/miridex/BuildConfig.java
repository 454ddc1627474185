package com.miridex;

/**
 * The build constants that the Android Gradle plugin would generate; this Maven build has no such
 * step, so they are written here. VERSION_NAME is the project's version in pom.xml.
 */
public final class BuildConfig {
    public static final String VERSION_NAME = "1.0-SNAPSHOT";
}
