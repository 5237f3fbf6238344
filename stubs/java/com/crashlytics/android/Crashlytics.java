// Stand-in for Crashlytics (a crash-reporting service that can't be had here): a kit with no work.
package com.crashlytics.android;

public class Crashlytics {
}
