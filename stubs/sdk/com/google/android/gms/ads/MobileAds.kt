/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), under the obfuscated
 * names AndroidAdManager calls: n = MobileAds, RequestConfiguration (e = toBuilder; its Builder:
 * c = setTagForChildDirectedTreatment, a = build), e_2 = AdRequest (e_2.a_2 = its Builder: c =
 * addTestDevice, d = build), c_2 = AdListener, k_2 = InterstitialAd (f = setAdUnitId, d =
 * setAdListener, c = loadAd, b = isLoaded, i = show). The rewarded ad is in c0/.
 * There is no ad server: every load succeeds; showing an interstitial reports opened, impression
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

/** MobileAds. */
object n {
    private var requestConfiguration = RequestConfiguration(-1)

    /** initialize(context, appId) */
    @JvmStatic
    fun b(context: Context, appId: String) {
        Log.i("MobileAds", "Initialized for $appId")
    }

    /** getRequestConfiguration() */
    @JvmStatic
    fun a(): RequestConfiguration = requestConfiguration

    /** setRequestConfiguration(configuration) */
    @JvmStatic
    fun d(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }
}

class RequestConfiguration internal constructor(val tagForChildDirectedTreatment: Int) {
    /** toBuilder() */
    fun e(): Builder = Builder(tagForChildDirectedTreatment)

    class Builder internal constructor(private var tagForChildDirectedTreatment: Int) {
        /** setTagForChildDirectedTreatment(tag) */
        fun c(tag: Int): Builder {
            tagForChildDirectedTreatment = tag
            return this
        }

        /** build() */
        fun a(): RequestConfiguration = RequestConfiguration(tagForChildDirectedTreatment)
    }
}

/** AdRequest. */
class e_2 private constructor(val testDevices: List<String>) {
    /** AdRequest.Builder */
    class a_2 {
        private val testDevices = ArrayList<String>()

        /** addTestDevice(deviceId) */
        fun c(deviceId: String): a_2 {
            testDevices.add(deviceId)
            return this
        }

        /** build() */
        fun d(): e_2 = e_2(testDevices.toList())
    }
}

/** AdListener. */
abstract class c_2 {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdImpression() {}
    open fun onAdLeftApplication() {}
    open fun onAdLoaded() {}
    open fun onAdOpened() {}
}

/** InterstitialAd; it can be shown once per load. */
class k_2(private val context: Context) {
    private var adUnitId: String? = null
    private var listener: c_2? = null
    private var loaded = false

    /** setAdUnitId(id) */
    fun f(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    /** setAdListener(listener): events go to the listener set when they fire. */
    fun d(listener: c_2) {
        this.listener = listener
    }

    /** loadAd(request) */
    fun c(request: e_2) {
        postToMain {
            loaded = true
            listener?.onAdLoaded()
        }
    }

    /** isLoaded() */
    fun b(): Boolean = loaded

    /** show(): does nothing unless loaded, like the real one. */
    fun i() {
        if (!loaded) return
        loaded = false
        Log.i("MobileAds", "Showing interstitial $adUnitId")
        postToMain { listener?.onAdOpened() }
        postToMain { listener?.onAdImpression() }
        postToMain { listener?.onAdClosed() }
    }
}
