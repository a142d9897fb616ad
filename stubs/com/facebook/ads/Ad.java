package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's Ad: the ad that a listener callback is about.
 */
public interface Ad {
}
