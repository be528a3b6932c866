// Stand-in for the Audience Network load error passed to onError.
package com.facebook.ads;

/**
 * Holds no error code or message.
 */
public class AdError {
}
