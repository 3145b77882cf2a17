/*
 * Contract for ads looked up by ad unit id: load a unit, ask whether it has loaded, then show it
 * with optional interstitial or rewarded listeners.
 */
package app.alvevia.games.glimpse.adapters

interface AdManager {
    fun initialize()
    fun loadAd(adUnitId: String)
    fun isAdLoaded(adUnitId: String): Boolean
    /**
     * Both listeners default to null, so a caller can pass either one, both or neither.
     */
    fun showAd(adUnitId: String, interstitialListener: OnInterstitialAdListener? = null, rewardedListener: OnRewaredVideoListener? = null)

    interface OnRewaredVideoListener {
        fun onUserEarnedReward(type: String, amount: Int)
        fun onRewardedAdClosed()
        fun onRewardedAdOpened()
        fun onRewardedAdFailedToShow(errorCode: Int)
    }

    interface OnInterstitialAdListener {
        fun onAdLoaded()
        fun onAdClosed()
        fun onAdFailedToLoad(errorCode: Int)
        fun onAdLeftApplication()
        fun onAdOpened()
        fun onAdClicked()
        fun onAdImpression()
    }
}
