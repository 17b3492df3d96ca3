// Stand-in for AdMob rewarded ads (not served): the reward passed to onUserEarnedReward.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
    RewardItem() {
    }
}
