/*
 * Stand-in for the Google Mobile Ads SDK (an ad service is not rebuilt here): only what PicClone calls.
 */
package com.google.android.gms.internal;

/** Marks the SDK's internal classes; it carries nothing. */
public @interface ak {
}
