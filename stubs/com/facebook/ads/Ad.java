package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's Ad: any ad the listeners are told about.
 */
public interface Ad {
    void destroy();
}
