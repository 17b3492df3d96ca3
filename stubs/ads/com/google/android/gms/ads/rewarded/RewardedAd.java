// Stand-in for AdMob rewarded ads (not served): a rewarded ad that always loads and, when shown,
// is watched to the end. Every callback is posted to the main looper.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;

public final class RewardedAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean loaded;

    /** The context and ad unit id are not needed by the stand-in. */
    public RewardedAd(Context context, String adUnitId) {
    }

    /** True once a load has been reported, until the ad is shown. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Posts to the main looper: marks the ad loaded, then calls onRewardedAdLoaded(). */
    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                callback.onRewardedAdLoaded();
            }
        });
    }

    /**
     * Posts to the main looper: onRewardedAdOpened(), onUserEarnedReward(item), onRewardedAdClosed(),
     * in that order. An ad is shown once: isLoaded() is false from this call on. If the ad is not
     * loaded, onRewardedAdFailedToShow(error) is posted instead.
     */
    public void show(Activity activity, final RewardedAdCallback callback) {
        if (!loaded) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onRewardedAdFailedToShow(new AdError());
                }
            });
            return;
        }
        // Nothing is displayed and the activity is ignored, unlike AdMob, which presents the ad
        // full screen and rewards only a watched ad.
        loaded = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRewardedAdOpened();
                callback.onUserEarnedReward(new RewardItem());
                callback.onRewardedAdClosed();
            }
        });
    }
}
