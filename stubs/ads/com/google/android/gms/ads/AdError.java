// Stand-in for AdMob rewarded ads (not served): error passed to onRewardedAdFailedToShow.
package com.google.android.gms.ads;

public class AdError {
    public AdError() {
    }
}
