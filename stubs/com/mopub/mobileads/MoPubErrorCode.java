package com.mopub.mobileads;

/**
 * Stand-in for MoPub's MoPubErrorCode: why a load failed.
 */
public enum MoPubErrorCode {
    NO_FILL
}
