/*
 * Stand-in for the rewarded ads of Google Mobile Ads (com.google.android.gms:play-services-ads),
 * under the obfuscated names AndroidAdManager calls: a_2 = RewardItem (type, p = getAmount), b_2 =
 * RewardedAd (a = isLoaded, b = loadAd, c = show), c_2 = RewardedAdCallback, d_2 =
 * RewardedAdLoadCallback. There is no ad server: every load succeeds; showing reports opened,
 * the reward, and closed. Callbacks run on the main looper, as the real SDK's do.
 */
package com.google.android.gms.ads.c0

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.e_2
import com.google.android.gms.ads.postToMain

/** RewardItem. */
class a_2(val type: String, private val amount: Int) {
    /** getAmount() */
    fun p(): Int = amount
}

/** RewardedAd; it can be shown once per load. */
class b_2(private val context: Context, private val adUnitId: String) {
    private var loaded = false

    /** isLoaded() */
    fun a(): Boolean = loaded

    /** loadAd(request, callback) */
    fun b(request: e_2, callback: d_2) {
        postToMain {
            loaded = true
            callback.onRewardedAdLoaded()
        }
    }

    /** show(activity, callback): the ad unit's reward is one "reward". */
    fun c(activity: Activity, callback: c_2) {
        if (!loaded) {
            // ERROR_CODE_NOT_READY
            postToMain { callback.onRewardedAdFailedToShow(2) }
            return
        }
        loaded = false
        Log.i("MobileAds", "Showing rewarded ad $adUnitId")
        postToMain { callback.onRewardedAdOpened() }
        postToMain { callback.onUserEarnedReward(a_2("reward", 1)) }
        postToMain { callback.onRewardedAdClosed() }
    }
}

/** RewardedAdCallback. */
abstract class c_2 {
    open fun onRewardedAdOpened() {}
    open fun onRewardedAdClosed() {}
    abstract fun onUserEarnedReward(reward: a_2)
    open fun onRewardedAdFailedToShow(errorCode: Int) {}
}

/** RewardedAdLoadCallback. */
abstract class d_2 {
    open fun onRewardedAdLoaded() {}
    open fun onRewardedAdFailedToLoad(errorCode: Int) {}
}
