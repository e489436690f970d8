package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics crash reporter kit: a marker handed to Fabric.with, reports nothing.
 */
public class Crashlytics {
}
