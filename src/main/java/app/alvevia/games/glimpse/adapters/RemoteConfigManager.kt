/*
 * Contract for a remote config source that is read by key as a string, double or boolean. The
 * companion holds the key names that callers pass in.
 */
package app.alvevia.games.glimpse.adapters

interface RemoteConfigManager {
    /**
     * Each key is a plain string, and nothing ties it to one getter, so the caller must pick the
     * typed accessor that matches the stored value.
     */
    companion object {
        const val REMOTE_CONFIG_APP_MINIMUM_VERSION = "app_minimum_version"

        const val REMOTE_CONFIG_SURVIVAL_DIFFICULTIES_01 = "survival_difficulties_01"
        const val REMOTE_CONFIG_SURVIVAL_DIFFICULTIES_02 = "survival_difficulties_02"
        const val REMOTE_CONFIG_SURVIVAL_DIFFICULTIES_03 = "survival_difficulties_03"
        const val REMOTE_CONFIG_JOURNEY_DIFFICULTIES_01 = "journey_difficulties_01"

        const val REMOTE_CONFIG_SURVIVAL_REVIVE_THRESHOLD = "survival_revive_threshold"
        const val REMOTE_CONFIG_LEVEL_INTERSTITIAL_PROBABILITY = "level_interstitial_probability"
        const val REMOTE_CONFIG_HIGHSCORE_AMOUNT = "highscore_amount"
    }

    fun initialize()
    fun getString(key: String): String
    fun getDouble(key: String): Double
    fun getBoolean(key: String): Boolean
}
