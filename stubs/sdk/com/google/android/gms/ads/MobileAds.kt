/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): the members
 * AndroidAdManager calls of MobileAds, RequestConfiguration, AdRequest, AdListener and
 * InterstitialAd. The rewarded ad is in rewarded/. There is no ad server: every load succeeds; showing an interstitial reports opened, impression
 * and closed. Callbacks run on the main looper, as the real SDK's do.
 */
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

internal fun postToMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

object MobileAds {
    private var requestConfiguration = RequestConfiguration(-1)

    @JvmStatic
    fun initialize(context: Context, appId: String) {
        Log.i("MobileAds", "Initialized for $appId")
    }

    @JvmStatic
    fun getRequestConfiguration(): RequestConfiguration = requestConfiguration

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }
}

class RequestConfiguration internal constructor(val tagForChildDirectedTreatment: Int) {
    companion object {
        const val TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1
    }

    fun toBuilder(): Builder = Builder(tagForChildDirectedTreatment)

    class Builder internal constructor(private var tagForChildDirectedTreatment: Int) {
        fun setTagForChildDirectedTreatment(tag: Int): Builder {
            tagForChildDirectedTreatment = tag
            return this
        }

        fun build(): RequestConfiguration = RequestConfiguration(tagForChildDirectedTreatment)
    }
}

class AdRequest private constructor(val testDevices: List<String>) {
    class Builder {
        private val testDevices = ArrayList<String>()

        fun addTestDevice(deviceId: String): Builder {
            testDevices.add(deviceId)
            return this
        }

        fun build(): AdRequest = AdRequest(testDevices.toList())
    }
}

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdImpression() {}
    open fun onAdLeftApplication() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}

/** It can be shown once per load. */
class InterstitialAd(private val context: Context) {
    private var adUnitId: String? = null
    private var listener: AdListener? = null
    private var loaded = false

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    /** Events go to the listener set when they fire. */
    fun setAdListener(listener: AdListener) {
        this.listener = listener
    }

    fun loadAd(request: AdRequest) {
        postToMain {
            loaded = true
            listener?.onAdLoaded()
        }
    }

    fun isLoaded(): Boolean = loaded

    /** Does nothing unless loaded, like the real one. */
    fun show() {
        if (!loaded) return
        loaded = false
        Log.i("MobileAds", "Showing interstitial $adUnitId")
        postToMain { listener?.onAdOpened() }
        postToMain { listener?.onAdImpression() }
        postToMain { listener?.onAdClosed() }
    }
}
