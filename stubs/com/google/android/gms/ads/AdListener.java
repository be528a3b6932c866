// Stand-in for the Google Mobile Ads listener: its load-failure callback.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}
