/*
 * Mutable score record: points, time, level, difficulty and username, all nullable.
 */
package app.alvevia.games.glimpse.models

data class Highscore(
    var highscore: Long? = null,
    var timestamp: Long? = null,
    var level: Long? = null,
    var difficulty: Long? = null,
    var username: String? = null,
)
