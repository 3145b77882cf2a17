/*
 * Immutable user record with a nullable email and an anonymous flag.
 */
package app.alvevia.games.glimpse.adapters

data class AppFirebaseUser(val uid: String, val email: String?, val anonymous: Boolean)
