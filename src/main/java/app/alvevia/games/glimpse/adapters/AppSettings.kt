/*
 * Immutable bundle of release mode, version code, version name and test-loop flag.
 */
package app.alvevia.games.glimpse.adapters

data class AppSettings(val releaseMode: Boolean, val versionCode: Long, val versionName: String, val testLoop: Boolean)
