/*
 * Holds one user's identity text and per-mode play statistics as a single mutable record. It has
 * no logic of its own. Equality, hashing, copy and string form come from the data class, so they
 * cover every property declared in the constructor.
 */
package app.alvevia.games.glimpse.models.user

/**
 * Every parameter has a default, so the class can be built with no arguments. Text fields start as
 * null and counters start at 0, but the counters are also nullable, so readers must still handle
 * null.
 */
data class UserInformation(
    var status: String? = null,
    var username: String? = null,
    var uid: String? = null,

    var totalAppLaunches: Long? = 0,
    var lastAppStart: Long? = 0,
    var reviveUsed: Long? = 0,
    var totalGamesStarted: Long? = 0,
    var totalGamesGameOver: Long? = 0,
    var totalQuestionsPlayed: Long? = 0,
    var survivalHighscore: Long? = 0,
    var survival2Highscore: Long? = 0,
    var survival3Highscore: Long? = 0,
    var survivalHighestLevel: Long? = 0,
    var survival2HighestLevel: Long? = 0,
    var survival3HighestLevel: Long? = 0,
    var survivalHighestDifficulty: Long? = 0,
    var survival2HighestDifficulty: Long? = 0,
    var survival3HighestDifficulty: Long? = 0,
    var survivalGamesStarted: Long? = 0,
    var survival2GamesStarted: Long? = 0,
    var survival3GamesStarted: Long? = 0,
    var survivalGamesGameOver: Long? = 0,
    var survival2GamesGameOver: Long? = 0,
    var survival3GamesGameOver: Long? = 0,
    var survivalQuestionsPlayed: Long? = 0,
    var survival2QuestionsPlayed: Long? = 0,
    var survival3QuestionsPlayed: Long? = 0,
    var journeyGamesStarted: Long? = 0,
    var journeyGamesGameOver: Long? = 0,
    var journeyQuestionsPlayed: Long? = 0,
    var journeyHighscore: Long? = 0,
    var journeyHighestLevel: Long? = 0,
    var journeyHighestDifficulty: Long? = 0
)
