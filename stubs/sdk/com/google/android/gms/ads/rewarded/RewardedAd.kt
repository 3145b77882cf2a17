/*
 * Stand-in for the rewarded ads of Google Mobile Ads (com.google.android.gms:play-services-ads):
 * the members AndroidAdManager calls of RewardItem, RewardedAd, RewardedAdCallback and
 * RewardedAdLoadCallback. There is no ad server: every load succeeds; showing reports opened,
 * the reward, and closed. Callbacks run on the main looper, as the real SDK's do.
 */
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.postToMain

class RewardItem(val type: String, val amount: Int)

/** It can be shown once per load. */
class RewardedAd(private val context: Context, private val adUnitId: String) {
    private var loaded = false

    fun isLoaded(): Boolean = loaded

    fun loadAd(request: AdRequest, callback: RewardedAdLoadCallback) {
        postToMain {
            loaded = true
            callback.onRewardedAdLoaded()
        }
    }

    /** The ad unit's reward is one "reward". */
    fun show(activity: Activity, callback: RewardedAdCallback) {
        if (!loaded) {
            // ERROR_CODE_NOT_READY
            postToMain { callback.onRewardedAdFailedToShow(2) }
            return
        }
        loaded = false
        Log.i("MobileAds", "Showing rewarded ad $adUnitId")
        postToMain { callback.onRewardedAdOpened() }
        postToMain { callback.onUserEarnedReward(RewardItem("reward", 1)) }
        postToMain { callback.onRewardedAdClosed() }
    }
}

abstract class RewardedAdCallback {
    open fun onRewardedAdOpened() {}
    open fun onRewardedAdClosed() {}
    abstract fun onUserEarnedReward(reward: RewardItem)
    open fun onRewardedAdFailedToShow(errorCode: Int) {}
}

abstract class RewardedAdLoadCallback {
    open fun onRewardedAdLoaded() {}
    open fun onRewardedAdFailedToLoad(errorCode: Int) {}
}
