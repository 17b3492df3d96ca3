// Stand-in for AdMob rewarded ads (not served): error passed to onRewardedAdFailedToLoad.
// The stand-in never fails to load, so nothing creates one.
package com.google.android.gms.ads;

public class LoadAdError {
    public LoadAdError() {
    }
}
