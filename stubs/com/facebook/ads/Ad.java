// Stand-in for the Audience Network ad type: the ad a listener callback is about.
package com.facebook.ads;

public interface Ad {
}
