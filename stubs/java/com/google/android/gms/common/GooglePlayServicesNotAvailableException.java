package com.google.android.gms.common;

/**
 * Stand-in for Play services' exception thrown when the services are missing.
 */
public class GooglePlayServicesNotAvailableException extends Exception {
}
