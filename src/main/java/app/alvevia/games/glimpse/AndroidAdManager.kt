/*
 * Connects the game's AdManager interface to Google Mobile Ads on Android for four ad slots chosen
 * by string name: three rewarded ads and one interstitial. Calls are expected in order: initialize
 * once, then loadAd for a slot, then isAdLoaded or showAd. Showing a slot that has not finished
 * loading shows nothing. Loading and showing are always switched onto the activity's UI thread.
 * Every event sent back to the game's listeners is posted to the libGDX application thread with
 * Gdx.app.postRunnable. The four nullable ad fields are the only shared state, and each load
 * replaces its slot's object.
 */
package app.alvevia.games.glimpse

import android.app.Activity
import android.util.Log
import app.alvevia.games.glimpse.adapters.AdManager
import com.badlogic.gdx.Gdx
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class AndroidAdManager(val activity: Activity) : AdManager {

    /**
     * Null until the first loadAd for "level_interstitial". It is written on the UI thread by
     * loadInterstitialAd and read by isAdLoaded on whatever thread calls it.
     */
    private var interstitialAd: InterstitialAd? = null

    /**
     * Rewarded slots, one object per name. Each stays null until its first load and is replaced,
     * not reused, by every later load of the same name.
     */
    private var reviveRewardAd: RewardedAd? = null
    private var unlockHighscoreRewardAd: RewardedAd? = null
    private var unlockContentRewardAd: RewardedAd? = null


    override fun initialize() {
        MobileAds.initialize(activity, "YOUR_ADMOB_APP_ID")
        // The child-directed tag goes into the global request configuration, which applies to
        // requests built afterwards, so initialize has to run before any loadAd for the tag to be
        // sent.
        val configuration = MobileAds.getRequestConfiguration().toBuilder()
        configuration.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)

        MobileAds.setRequestConfiguration(configuration.build())
    }

    override fun isAdLoaded(name: String): Boolean {
        // Unknown names and never-loaded slots both give false. For example,
        // isAdLoaded("revive_advert") before any loadAd reads a null field, so null ?: false
        // yields false.
        return when (name) {
            "highscore_unlock" -> unlockHighscoreRewardAd?.isLoaded() ?: false
            "revive_advert" -> reviveRewardAd?.isLoaded() ?: false
            "level_interstitial" -> interstitialAd?.isLoaded() ?: false
            "content_unlock" -> unlockContentRewardAd?.isLoaded() ?: false
            else -> false
        }
    }

    override fun loadAd(name: String) {
        // Names not in this list are ignored silently. The work is posted to the UI thread, so the
        // slot field may still hold the old object when this returns.
        when (name) {
            "highscore_unlock" -> loadUnlockHighscoreRewardedAdvert()
            "revive_advert" -> loadReviveAdvert()
            "level_interstitial" -> loadInterstitialAd()
            "content_unlock" -> loadUnlockContentRewardedAdvert()
        }
    }

    override fun showAd(
        name: String,
        listener: AdManager.OnInterstitialAdListener?,
        rewardedListener: AdManager.OnRewaredVideoListener?
    ) {
        // Only one listener is used per name: rewardedListener for the three rewarded slots and
        // listener for the interstitial, so the other may be null. The rewarded ad object is read
        // from its field here, on the caller's thread, before the UI-thread runnable runs.
        when (name) {
            "highscore_unlock" -> showRewardAd(unlockHighscoreRewardAd, rewardedListener)
            "revive_advert" -> showRewardAd(reviveRewardAd, rewardedListener)
            "level_interstitial" -> showInterstitialAd(listener)
            "content_unlock" -> showRewardAd(unlockContentRewardAd, rewardedListener)
        }
    }

    private fun loadInterstitialAd() {
        activity.runOnUiThread(object : Runnable {
            override fun run() {

                // A new object is created on each load, so an interstitial that was loaded but not
                // shown is dropped. isAdLoaded reports false until the new one finishes loading.
                interstitialAd = InterstitialAd(activity)
                interstitialAd?.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID")

                // This load-time listener only logs. showInterstitialAd replaces it with one that
                // forwards events to the game, so load results are never delivered to a game
                // listener from here.
                interstitialAd?.setAdListener(object: AdListener() {
                    override fun onAdClicked() {
                        super.onAdClicked()

                        Gdx.app.log("AndroidAds","OnAdClicked" )
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()

                        Gdx.app.log("AndroidAds","OnAdClosed" )
                    }

                    override fun onAdFailedToLoad(loadAdError: Int) {
                        super.onAdFailedToLoad(loadAdError)
                        Gdx.app.error("AndroidAds","OnAdFailedToLoad $loadAdError" )
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                        Gdx.app.log("AndroidAds","OnAdImpression" )
                    }

                    override fun onAdLeftApplication() {
                        super.onAdLeftApplication()
                        Gdx.app.log("AndroidAds","OnAdLeftApplication" )
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        Gdx.app.log("AndroidAds","Interstitial OnAdLoaded" )
                    }

                    override fun onAdOpened() {
                        super.onAdOpened()
                        Gdx.app.log("AndroidAds","OnAdOpened" )
                    }
                })

                interstitialAd?.loadAd(
                    AdRequest.Builder()
                        .apply { addTestDevice("YOUR_TEST_DEVICE_ID") }
                        .build())
            }
        })
    }

    private fun loadReviveAdvert() {
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                // Same replacement rule as the interstitial: the fresh object reports not loaded
                // until its load callback fires onRewardedAdLoaded.
                reviveRewardAd = RewardedAd(activity, "YOUR_REVIVE_AD_UNIT_ID")

                // The load callback only logs, and the adError code goes nowhere else. The game
                // learns about readiness only by polling isAdLoaded, and it has to call loadAd
                // again itself after a failure.
                val loadCallback = object : RewardedAdLoadCallback() {
                    override fun onRewardedAdLoaded() {
                        Gdx.app.log("AndroidAds","Revive OnRewardedAdLoaded" )
                    }

                    override fun onRewardedAdFailedToLoad(adError: Int) {
                        Gdx.app.error("AndroidAds","Revive OnRewaredAdFailedToLoad" )
                    }
                }

                reviveRewardAd?.loadAd(AdRequest.Builder()
                    .apply { addTestDevice("YOUR_TEST_DEVICE_ID") }
                    .build(), loadCallback)
            }
        })
    }

    private fun loadUnlockContentRewardedAdvert() {
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                // Same flow as loadReviveAdvert, differing only in the slot field, the ad unit and
                // the log text.
                unlockContentRewardAd = RewardedAd(activity, "YOUR_CONTENT_UNLOCK_AD_UNIT_ID")

                val loadCallback = object : RewardedAdLoadCallback() {
                    override fun onRewardedAdLoaded() {
                        Gdx.app.log("AndroidAds","Content Unlock OnRewardedAdLoaded" )
                    }

                    override fun onRewardedAdFailedToLoad(adError: Int) {
                        Gdx.app.error("AndroidAds","Content Unlock OnRewaredAdFailedToLoad" )
                    }
                }

                unlockContentRewardAd?.loadAd(AdRequest.Builder()
                    .apply { addTestDevice("YOUR_TEST_DEVICE_ID") }
                    .build(), loadCallback)
            }
        })
    }

    private fun loadUnlockHighscoreRewardedAdvert() {
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                // Same flow as loadReviveAdvert, for the highscore-unlock slot.
                unlockHighscoreRewardAd = RewardedAd(activity, "YOUR_HIGHSCORE_UNLOCK_AD_UNIT_ID")

                val loadCallback = object : RewardedAdLoadCallback() {
                    override fun onRewardedAdLoaded() {
                        Gdx.app.log("AndroidAds","Highscore Unlock OnRewardedAdLoaded" )
                    }

                    override fun onRewardedAdFailedToLoad(adError: Int) {
                        Gdx.app.error("AndroidAds","Highscore Unlock OnRewaredAdFailedToLoad" )
                    }
                }

                unlockHighscoreRewardAd?.loadAd(AdRequest.Builder()
                    .apply { addTestDevice("YOUR_TEST_DEVICE_ID") }
                    .build(), loadCallback)
            }
        })
    }

    private fun showInterstitialAd(callback: AdManager.OnInterstitialAdListener?) {
        activity.runOnUiThread(object: Runnable {
            override fun run() {
                // The loaded check runs on the UI thread, so it sees the state at the moment of
                // showing, not at the moment of the caller's isAdLoaded. When the ad is not
                // loaded, nothing is shown and callback receives no event at all.
                if (interstitialAd?.isLoaded() == true) {

                    // The listener is swapped just before show so that this showing's events reach
                    // callback. A later loadInterstitialAd builds a new object with its own
                    // logging-only listener.
                    interstitialAd?.setAdListener(object: AdListener() {
                        override fun onAdClicked() {
                            super.onAdClicked()

                            Gdx.app.log("AndroidAds","OnAdClicked" )

                            // Each event is posted rather than called directly, so the game
                            // listener runs on the libGDX application thread and not on the
                            // Android UI thread.
                            Gdx.app.postRunnable(object: Runnable {
                                override fun run() {
                                    callback?.onAdClicked()
                                }
                            })
                        }

                        override fun onAdClosed() {
                            super.onAdClosed()

                            Gdx.app.log("AndroidAds","OnAdClosed" )

                            Gdx.app.postRunnable(object: Runnable {
                                override fun run() {
                                    callback?.onAdClosed()
                                }
                            })
                        }

                        override fun onAdFailedToLoad(loadAdError: Int) {
                            super.onAdFailedToLoad(loadAdError)
                            Gdx.app.error("AndroidAds","OnAdFailedToLoad $loadAdError" )

                            Gdx.app.postRunnable(object: Runnable {
                                override fun run() {
                                    callback?.onAdFailedToLoad(loadAdError)
                                }
                            })
                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            Gdx.app.log("AndroidAds","OnAdImpression" )

                            Gdx.app.postRunnable(object: Runnable {
                                override fun run() {
                                    callback?.onAdImpression()
                                }
                            })
                        }

                        override fun onAdLeftApplication() {
                            super.onAdLeftApplication()
                            Gdx.app.log("AndroidAds","OnAdLeftApplication" )

                            Gdx.app.postRunnable(object: Runnable {
                                override fun run() {
                                    callback?.onAdLeftApplication()
                                }
                            })
                        }

                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            Gdx.app.log("AndroidAds","OnAdLoaded" )

                            Gdx.app.postRunnable(object: Runnable {
                                override fun run() {
                                    callback?.onAdLoaded()
                                }
                            })
                        }

                        override fun onAdOpened() {
                            super.onAdOpened()
                            Gdx.app.log("AndroidAds","OnAdOpened" )

                            Gdx.app.postRunnable(object: Runnable {
                                override fun run() {
                                    callback?.onAdOpened()
                                }
                            })
                        }
                    })

                    // Reached only when isLoaded returned true on this same thread a moment
                    // earlier.
                    interstitialAd?.show()
                }
            }
        })
    }

    private fun showRewardAd(ad: RewardedAd?, callback: AdManager.OnRewaredVideoListener?) {
        activity.runOnUiThread(object: Runnable {
            override fun run() {
                // Same guard as for the interstitial, except that the not-loaded case writes an
                // Android debug log line; callback still receives nothing.
                if (ad?.isLoaded() == true) {

                    // A new callback object is made for each show and captures this call's
                    // listener, so each showing reports only to the listener passed with it.
                    val adCallback = object : RewardedAdCallback() {
                        override fun onRewardedAdOpened() {
                            super.onRewardedAdOpened()
                            Gdx.app.log("AndroidAds","OnRewaredAdOpened" )

                            Gdx.app.postRunnable(object: Runnable {
                                override fun run() {
                                    callback?.onRewardedAdOpened()
                                }
                            })
                        }

                        // The reward's type and amount go to the listener unchanged. The object
                        // is captured and read again when the posted runnable runs.
                        override fun onUserEarnedReward(reward: RewardItem) {
                            Gdx.app.log("AndroidAds","OnUserEarnedReward ${reward.type} ${reward.amount}" )

                            Gdx.app.postRunnable(object: Runnable {
                                override fun run() {
                                    callback?.onUserEarnedReward(reward.type, reward.amount)
                                }
                            })
                        }

                        override fun onRewardedAdClosed() {
                            super.onRewardedAdClosed()
                            Gdx.app.log("AndroidAds","OnRewaredAdClosed" )

                            Gdx.app.postRunnable(object: Runnable {
                                override fun run() {
                                    callback?.onRewardedAdClosed()
                                }
                            })
                        }

                        // Show failures reach the listener with the SDK's integer error code. Load
                        // failures never do, because only the load methods handle them.
                        override fun onRewardedAdFailedToShow(adError: Int) {
                            super.onRewardedAdFailedToShow(adError)
                            Gdx.app.error("AndroidAds","OnRewaredAdFailedToShow $adError" )

                            Gdx.app.postRunnable(object: Runnable {
                                override fun run() {
                                    callback?.onRewardedAdFailedToShow(adError)
                                }
                            })
                        }
                    }

                    // The activity is passed as the host for the full-screen ad.
                    ad?.show(activity, adCallback)
                } else {
                    Log.d("TAG", "The rewarded ad wasn't loaded yet.")
                }
            }
        })
    }
}
