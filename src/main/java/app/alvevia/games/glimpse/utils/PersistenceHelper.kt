/*
 * Records player activity in two places: Firebase Analytics events and user properties through
 * GdxFIRAnalytics, and per-user counters and best results written through
 * gameService.databaseManager under paths built from the signed-in user's uid. Every analytics
 * call is gated on userManager.allowAnalytics(), while database writes happen only when
 * userManager.firebaseUser is non-null. New values come from the cached
 * userManager.userInformation combined with the current run, are collected into one map per call
 * and are sent in a single updateDatabaseChildren call. Nothing here writes back to
 * userInformation, so counters advance correctly only if that cache matches the stored record
 * before the next call. Leaderboard entries use a separate highscore path per mode.
 */
package app.alvevia.games.glimpse.utils

import app.alvevia.games.glimpse.base.GameService
import app.alvevia.games.glimpse.manager.GameSessionManager.GameMode

import com.badlogic.gdx.Gdx

import pl.mk5.gdx.fireapp.GdxFIRAnalytics

/**
 * Stateless object: each method reads what it needs from gameService at call time, holds no fields
 * and returns nothing.
 */
object PersistenceHelper {

    /**
     * Counts one more app launch from the previous count the caller passes in, not from
     * userInformation. It writes the new count and the start time under the user node and mirrors
     * the count to the total_app_launches user property.
     */
    fun trackUserInitialized(gameService: GameService, previousAppLaunches: Long?) {
        // apply makes firebaseUser the receiver, so uid below is that user's id. With no signed-in
        // user the whole block is skipped, including the analytics property.
        gameService.userManager.firebaseUser?.apply {
            // Null gives 1 and 4 gives 5. lastAppStart below holds epoch milliseconds.
            val totalAppLaunches = (previousAppLaunches ?: 0L).plus(1)
            gameService.databaseManager.updateDatabaseChildren(
                    "/glimpse/users/${uid}", mutableMapOf<String, Any>(
                    Pair("totalAppLaunches", totalAppLaunches),
                    Pair("lastAppStart", System.currentTimeMillis())
            ))

            if (gameService.userManager.allowAnalytics())
                GdxFIRAnalytics.instance().setUserProperty("total_app_launches",
                        totalAppLaunches.toString())
        }
    }

    /**
     * Logs game_start before the firebaseUser check, so the event is reported even without a
     * signed-in user. The database part then raises the overall counter and, for the four known
     * modes, one per-mode counter. Example: cached totalGamesStarted 9, mode JOURNEY and a null
     * journeyGamesStarted give totalGamesStarted 10 and journeyGamesStarted 1 in one write.
     */
    fun trackGameStartEvent(gameService: GameService, currentSelectedMode: GameMode) {
        if (gameService.userManager.allowAnalytics())
            // Event parameter values are all strings: amount is always "1" and mode is the enum
            // constant's name.
            GdxFIRAnalytics.instance().logEvent("game_start", mapOf(
                    Pair("amount", 1.toString()),
                    Pair("mode", currentSelectedMode.name)
            ))

        gameService.userManager.firebaseUser?.apply {
            // userInformation may be null even for a signed-in user; every read then falls back to
            // 0, so the first start writes 1.
            val userInformation = gameService.userManager.userInformation
            val data = mutableMapOf<String, Any>()

            // generally track total of all modes
            val totalGamesStarted = (userInformation?.totalGamesStarted ?: 0L).plus(1)
            data.put("totalGamesStarted", totalGamesStarted)
            // only needed for analitics

            if (gameService.userManager.allowAnalytics())
                GdxFIRAnalytics.instance().setUserProperty("total_games_started",
                        totalGamesStarted.toString())

            // track special modes
            when (currentSelectedMode) {
                // Each of the four cases adds one mode counter. Any other mode adds none, so the
                // write then carries totalGamesStarted alone.
                GameMode.SURVIVAL_01 -> {
                    data.put("survivalGamesStarted", (userInformation?.survivalGamesStarted ?: 0L).plus(1))
                }
                GameMode.SURVIVAL_02 -> {
                    data.put("survival2GamesStarted", (userInformation?.survival2GamesStarted ?: 0L).plus(1))
                }
                GameMode.SURVIVAL_03 -> {
                    data.put("survival3GamesStarted", (userInformation?.survival3GamesStarted ?: 0L).plus(1))
                }
                GameMode.JOURNEY -> {
                    data.put("journeyGamesStarted", (userInformation?.journeyGamesStarted ?: 0L).plus(1))
                }
                else -> {}
            }

            // update database
            gameService.databaseManager.updateDatabaseChildren(
                    "/glimpse/users/${uid}", data)
        }
    }

    /**
     * Follows the same pattern as trackGameStartEvent, but for a single question: it logs the
     * game_question_played event and raises the total question counter and one per-mode counter.
     * Each per-mode count is also mirrored to its own user property when analytics is allowed.
     */
    fun saveQuestionPlayed(gameService: GameService, currentSelectedMode: GameMode) {
        if (gameService.userManager.allowAnalytics())
            GdxFIRAnalytics.instance().logEvent("game_question_played", mapOf(
                    Pair("amount", 1.toString()),
                    Pair("mode", currentSelectedMode.name)
            ))

        gameService.userManager.firebaseUser?.apply {
            val userInformation = gameService.userManager.userInformation
            val data = mutableMapOf<String, Any>()

            // generally track total of all modes
            val totalQuestionsPlayed = (userInformation?.totalQuestionsPlayed ?: 0L).plus(1)
            data.put("totalQuestionsPlayed", totalQuestionsPlayed)
            // only needed for analitics
            if (gameService.userManager.allowAnalytics())
                GdxFIRAnalytics.instance().setUserProperty("total_questions_played", totalQuestionsPlayed.toString())

            // track special modes
            when (currentSelectedMode) {
                // The property names are not uniform across branches (survival_questions_play
                // versus journey_questions_played). They are kept as written because a changed
                // string reports under a different property.
                GameMode.SURVIVAL_01 -> {
                    val survivalQuestionsPlayed = (userInformation?.survivalQuestionsPlayed ?: 0L).plus(1)
                    data.put("survivalQuestionsPlayed", survivalQuestionsPlayed)
                    // only needed for analitics
                    if (gameService.userManager.allowAnalytics())
                        GdxFIRAnalytics.instance().setUserProperty("survival_questions_play", survivalQuestionsPlayed.toString())
                }
                GameMode.SURVIVAL_02 -> {
                    val survival2QuestionsPlayed = (userInformation?.survival2QuestionsPlayed ?: 0L).plus(1)
                    data.put("survival2QuestionsPlayed", survival2QuestionsPlayed)
                    // only needed for analitics
                    if (gameService.userManager.allowAnalytics())
                        GdxFIRAnalytics.instance().setUserProperty("survival2_questions_play", survival2QuestionsPlayed.toString())
                }
                GameMode.SURVIVAL_03 -> {
                    val survival3QuestionsPlayed = (userInformation?.survival3QuestionsPlayed ?: 0L).plus(1)
                    data.put("survival3QuestionsPlayed", survival3QuestionsPlayed)
                    // only needed for analitics
                    if (gameService.userManager.allowAnalytics())
                        GdxFIRAnalytics.instance().setUserProperty("survival3_questions_play", survival3QuestionsPlayed.toString())
                }
                GameMode.JOURNEY -> {
                    val journeyQuestionsPlayed = (userInformation?.journeyQuestionsPlayed ?: 0L).plus(1)
                    data.put("journeyQuestionsPlayed", journeyQuestionsPlayed)
                    // only needed for analitics
                    if (gameService.userManager.allowAnalytics())
                        GdxFIRAnalytics.instance().setUserProperty("journey_questions_played", journeyQuestionsPlayed.toString())
                }
                else -> {}
            }


            // One write per question carries the total and at most one mode counter.
            gameService.databaseManager.updateDatabaseChildren(
                    "/glimpse/users/${uid}", data)
        }
    }

    /**
     * Logs the level-up with its points, level and difficulty, then keeps per-mode bests.
     * Highscore, highest level and highest difficulty are each raised to the run's value only if
     * that value is larger, so a stored value never drops. Example: a stored survivalHighscore of
     * 300 with points 250 writes 300 again; points 420 writes 420.
     */
    fun saveLevelUpEvents(gameService: GameService, currentSelectedMode: GameMode, points: Int, currentLevel: Int, difficulty: Int) {
        if (gameService.userManager.allowAnalytics())
            GdxFIRAnalytics.instance().logEvent("game_levelup", mapOf(
                    Pair("amount", 1.toString()),
                    Pair("mode", currentSelectedMode.name),
                    Pair("points", points.toString()),
                    Pair("level", currentLevel.toString()),
                    Pair("difficulty", difficulty.toString())
            ))

        gameService.userManager.firebaseUser?.apply {
            val userInformation = gameService.userManager.userInformation
            val data = mutableMapOf<String, Any>()

            // generally track total of all modes
            // none necessary
            when (currentSelectedMode) {
                // No total counter is updated here, so for a mode outside the four cases the map
                // stays empty and an empty update is sent.
                GameMode.SURVIVAL_01 -> {
                    // update highscore if needed
                    val currentHighscore = Math.max((userInformation?.survivalHighscore ?: 0L), points.toLong())

                    // track level and difficulty
                    val playedHighestLevel = Math.max((userInformation?.survivalHighestLevel ?: 0L), currentLevel.toLong())
                    // get difficulty which was highest for reaching this level
                    val playedHighestDifficulty = Math.max((userInformation?.survivalHighestDifficulty ?: 0L), difficulty.toLong())

                    // Each maximum is taken on its own, so the written highscore, level and
                    // difficulty can come from different runs. Example: a stored level 7 at
                    // difficulty 2 and a run at level 5, difficulty 3 write level 7 and difficulty
                    // 3.
                    data.put("survivalHighscore", currentHighscore)
                    data.put("survivalHighestLevel", playedHighestLevel)
                    data.put("survivalHighestDifficulty", playedHighestDifficulty)

                    // only needed for analitics
                    if (gameService.userManager.allowAnalytics()) {
                        // Only SURVIVAL_01 and JOURNEY mirror their bests to user properties; the
                        // SURVIVAL_02 and SURVIVAL_03 branches only fill the database map.
                        GdxFIRAnalytics.instance().setUserProperty("survival_highscore", currentHighscore.toString())
                        GdxFIRAnalytics.instance().setUserProperty("survival_highest_level", playedHighestLevel.toString())
                    }
                }
                GameMode.SURVIVAL_02 -> {
                    // update highscore if needed
                    val currentHighscore = Math.max((userInformation?.survival2Highscore ?: 0L), points.toLong())
                    // track level and difficulty
                    val playedHighestLevel = Math.max((userInformation?.survival2HighestLevel ?: 0L), currentLevel.toLong())
                    // get difficulty which was highest for reaching this level
                    val playedHighestDifficulty = Math.max((userInformation?.survival2HighestDifficulty ?: 0L), difficulty.toLong())

                    // update data map
                    data.put("survival2Highscore", currentHighscore)
                    data.put("survival2HighestLevel", playedHighestLevel)
                    data.put("survival2HighestDifficulty", playedHighestDifficulty)
                }
                GameMode.SURVIVAL_03 -> {
                    // update highscore if needed
                    val currentHighscore = Math.max((userInformation?.survival3Highscore ?: 0L), points.toLong())
                    // track level and difficulty
                    val playedHighestLevel = Math.max((userInformation?.survival3HighestLevel ?: 0L), currentLevel.toLong())
                    // get difficulty which was highest for reaching this level
                    val playedHighestDifficulty = Math.max((userInformation?.survival3HighestDifficulty ?: 0L), difficulty.toLong())

                    // update data map
                    data.put("survival3Highscore", currentHighscore)
                    data.put("survival3HighestLevel", playedHighestLevel)
                    data.put("survival3HighestDifficulty", playedHighestDifficulty)
                }
                GameMode.JOURNEY -> {
                    // update highscore if needed
                    val currentHighscore = Math.max((userInformation?.journeyHighscore ?: 0L), points.toLong())
                    // track level and difficulty
                    val playedHighestLevel = Math.max((userInformation?.journeyHighestLevel ?: 0L), currentLevel.toLong())
                    // get difficulty which was highest for reaching this level
                    val playedHighestDifficulty = Math.max((userInformation?.journeyHighestDifficulty ?: 0L), difficulty.toLong())

                    // update data map
                    data.put("journeyHighscore", currentHighscore)
                    data.put("journeyHighestLevel", playedHighestLevel)
                    data.put("journeyHighestDifficulty", playedHighestDifficulty)

                    // only needed for analitics
                    if (gameService.userManager.allowAnalytics()) {
                        GdxFIRAnalytics.instance().setUserProperty("journey_highscore", currentHighscore.toString())
                        GdxFIRAnalytics.instance().setUserProperty("journey_highest_level", playedHighestLevel.toString())
                    }
                }
                else -> {}
            }

            gameService.databaseManager.updateDatabaseChildren(
                    "/glimpse/users/${uid}", data)
        }
    }

    /**
     * Combines the best-value tracking of saveLevelUpEvents with counters. For a signed-in user
     * the total game-over count always rises by one. Each known mode also raises its own game-over
     * count and reapplies the max rules to highscore, level and difficulty, so a final score
     * reached after the last level-up is still kept.
     */
    fun saveGameOverEvents(gameService: GameService, currentSelectedMode: GameMode, points: Int, currentLevel: Int, difficulty: Int) {
        if (gameService.userManager.allowAnalytics())
            GdxFIRAnalytics.instance().logEvent("game_gameover", mapOf(
                    Pair("amount", 1.toString()),
                    Pair("mode", currentSelectedMode.name),
                    Pair("points", points.toString()),
                    Pair("level", currentLevel.toString()),
                    Pair("difficulty", difficulty.toString())
            ))

        gameService.userManager.firebaseUser?.apply {
            val userInformation = gameService.userManager.userInformation
            val data = mutableMapOf<String, Any>()

            // generally track total of all modes
            val totalGamesGameOver = (userInformation?.totalGamesGameOver ?: 0L).plus(1)
            data.put("totalGamesGameOver", totalGamesGameOver)
            // only needed for analitics
            if (gameService.userManager.allowAnalytics())
                GdxFIRAnalytics.instance().setUserProperty("total_games_gameover",
                        totalGamesGameOver.toString())

            // Unlike saveLevelUpEvents, no branch here sets per-mode user properties; only the
            // total goes to analytics.
            when (currentSelectedMode) {
                GameMode.SURVIVAL_01 -> {
                    // update highscore if needed
                    val currentHighscore = Math.max((userInformation?.survivalHighscore ?: 0L), points.toLong())
                    // track level and difficulty
                    val playedHighestLevel = Math.max((userInformation?.survivalHighestLevel ?: 0L), currentLevel.toLong())
                    // get difficulty which was highest for reaching this level
                    val playedHighestDifficulty = Math.max((userInformation?.survivalHighestDifficulty ?: 0L), difficulty.toLong())

                    // Example: a cached survivalGamesGameOver of 4 becomes 5 and is written
                    // together with the three bests in the same map.
                    val survivalGamesGameOver = (userInformation?.survivalGamesGameOver ?: 0L).plus(1)

                    data.put("survivalHighscore", currentHighscore)
                    data.put("survivalHighestLevel", playedHighestLevel)
                    data.put("survivalHighestDifficulty", playedHighestDifficulty)
                    data.put("survivalGamesGameOver", survivalGamesGameOver)

                }
                GameMode.SURVIVAL_02 -> {
                    // update highscore if needed
                    val currentHighscore = Math.max((userInformation?.survival2Highscore ?: 0L), points.toLong())
                    // track level and difficulty
                    val playedHighestLevel = Math.max((userInformation?.survival2HighestLevel ?: 0L), currentLevel.toLong())
                    // get difficulty which was highest for reaching this level
                    val playedHighestDifficulty = Math.max((userInformation?.survival2HighestDifficulty ?: 0L), difficulty.toLong())

                    val survival2GamesGameOver = (userInformation?.survival2GamesGameOver ?: 0L).plus(1)

                    // update data map
                    data.put("survival2Highscore", currentHighscore)
                    data.put("survival2HighestLevel", playedHighestLevel)
                    data.put("survival2HighestDifficulty", playedHighestDifficulty)
                    data.put("survival2GamesGameOver", survival2GamesGameOver)

                }
                GameMode.SURVIVAL_03 -> {
                    // update highscore if needed
                    val currentHighscore = Math.max((userInformation?.survival3Highscore ?: 0L), points.toLong())
                    // track level and difficulty
                    val playedHighestLevel = Math.max((userInformation?.survival3HighestLevel ?: 0L), currentLevel.toLong())
                    // get difficulty which was highest for reaching this level
                    val playedHighestDifficulty = Math.max((userInformation?.survival3HighestDifficulty ?: 0L), difficulty.toLong())

                    val survival3GamesGameOver = (userInformation?.survival3GamesGameOver ?: 0L).plus(1)

                    // update data map
                    data.put("survival3Highscore", currentHighscore)
                    data.put("survival3HighestLevel", playedHighestLevel)
                    data.put("survival3HighestDifficulty", playedHighestDifficulty)
                    data.put("survival3GamesGameOver", survival3GamesGameOver)

                }
                GameMode.JOURNEY -> {
                    // update highscore if needed
                    val currentHighscore = Math.max((userInformation?.journeyHighscore ?: 0L), points.toLong())
                    // track level and difficulty
                    val playedHighestLevel = Math.max((userInformation?.journeyHighestLevel ?: 0L), currentLevel.toLong())
                    // get difficulty which was highest for reaching this level
                    val playedHighestDifficulty = Math.max((userInformation?.journeyHighestDifficulty ?: 0L), difficulty.toLong())

                    val journeyGamesGameOver = (userInformation?.journeyGamesGameOver ?: 0L).plus(1)

                    // update data map
                    data.put("journeyHighscore", currentHighscore)
                    data.put("journeyHighestLevel", playedHighestLevel)
                    data.put("journeyHighestDifficulty", playedHighestDifficulty)
                    data.put("journeyGamesGameOver", journeyGamesGameOver)
                }
                else -> {}
            }

            // All fields for this game over go out in this single call under the user node.
            gameService.databaseManager.updateDatabaseChildren(
                    "/glimpse/users/${uid}", data)
        }
    }

    /**
     * Builds this user's all-time leaderboard entry for the mode. It compares the run's points
     * with the best known score, which is the larger of the remote userInformation value and the
     * locally stored preference. Nothing is reported to analytics.
     */
    fun saveNewHighscores(gameService: GameService, currentSelectedMode: GameMode, points: Int, currentLevel: Int, difficulty: Int) {
        gameService.userManager.firebaseUser?.apply {
            // get user information
            val userInformation = gameService.userManager.userInformation

            val data = mutableMapOf<String, Any>()

            // These starting values match the fallbacks used in each branch: 0 for scores, 1 for
            // level and difficulty. A mode outside the four cases therefore compares against them.
            var userHighscore: Long = 0L
            var localHighscore: Long = 0L

            var userHighestLvl: Long = 1L
            var localHighestLvl: Long = 1L

            var userHighestDiff: Long = 1L

            var gameModePath = ""

            when (currentSelectedMode) {
                GameMode.SURVIVAL_01 ->{
                    userHighscore = userInformation?.survivalHighscore ?: 0L
                    // The local best is read from the glimpse_preferences store as an Integer and
                    // widened to Long; a missing key yields the default given here.
                    localHighscore = Gdx.app.getPreferences("glimpse_preferences")
                            .getInteger("pref_survival_highscore", 0).toLong()

                    userHighestLvl = userInformation?.survivalHighestLevel ?: 1L
                    localHighestLvl = Gdx.app.getPreferences("glimpse_preferences")
                            .getInteger("pref_survival_highest_level", 1).toLong()

                    // Difficulty has no local counterpart, so only the remote value is used.
                    userHighestDiff = userInformation?.survivalHighestDifficulty ?: 1L

                    // gameModePath picks the leaderboard branch under /glimpse/highscore, and its
                    // spelling differs from the enum names.
                    gameModePath = "survival01"
                }
                GameMode.SURVIVAL_02 ->{
                    userHighscore = userInformation?.survival2Highscore ?: 0L
                    localHighscore = Gdx.app.getPreferences("glimpse_preferences")
                            .getInteger("pref_survival2_highscore", 0).toLong()

                    userHighestLvl = userInformation?.survival2HighestLevel ?: 1L
                    localHighestLvl = Gdx.app.getPreferences("glimpse_preferences")
                            .getInteger("pref_survival2_highest_level", 1).toLong()

                    userHighestDiff = userInformation?.survival2HighestDifficulty ?: 1L

                    gameModePath = "survival02"
                }
                GameMode.SURVIVAL_03 ->{
                    userHighscore = userInformation?.survival3Highscore ?: 0L
                    localHighscore = Gdx.app.getPreferences("glimpse_preferences")
                            .getInteger("pref_survival3_highscore", 0).toLong()

                    userHighestLvl = userInformation?.survival3HighestLevel ?: 1L
                    localHighestLvl = Gdx.app.getPreferences("glimpse_preferences")
                            .getInteger("pref_survival3_highest_level", 1).toLong()

                    userHighestDiff = userInformation?.survival3HighestDifficulty ?: 1L

                    gameModePath = "survival03"
                }
                GameMode.JOURNEY ->{
                    userHighscore = userInformation?.journeyHighscore ?: 0L
                    localHighscore = Gdx.app.getPreferences("glimpse_preferences")
                            .getInteger("pref_journey_highscore", 0).toLong()

                    userHighestLvl = userInformation?.journeyHighestLevel ?: 1L
                    localHighestLvl = Gdx.app.getPreferences("glimpse_preferences")
                            .getInteger("pref_journey_highest_level", 1).toLong()

                    userHighestDiff = userInformation?.journeyHighestDifficulty ?: 1L

                    gameModePath = "journey"
                }
                else -> {
                }
            }

            // hs and lvl each take the larger of the remote and local values, independently of
            // each other.
            val hs = Math.max(userHighscore, localHighscore)
            val lvl = Math.max(userHighestLvl, localHighestLvl)

            // values are stored negated so that an ascending order lists the best first
            if (points >= hs) {
                // A run that ties the best counts as new (>=), so its level, its difficulty and a
                // fresh timestamp replace the entry. Example: remote 120, local 150 and points 150
                // write highscore -150 with this run's level. Points of 140 fall to the else
                // branch, which writes -150 with the stored bests.
                data.put("highscore", -points.toLong())
                data.put("level", -currentLevel.toLong())
                data.put("difficulty", -difficulty.toLong())
                // The timestamp is negated like the other fields; the else branch writes none.
                data.put("timestamp", -System.currentTimeMillis())

                // username is added only when the cached user information has one; inside this
                // apply, this is the username string.
                userInformation?.username?.apply {
                    data.put("username", this)
                }
            } else {
                // Restates the known bests rather than the run. Level is the combined remote and
                // local maximum, but difficulty comes from the remote value alone.
                data.put("highscore", -hs)
                data.put("level", -lvl)
                data.put("difficulty", -userHighestDiff)

                userInformation?.username?.apply {
                    data.put("username", this)
                }
            }

            // update children
            gameService.databaseManager.updateDatabaseChildren(
                    "/glimpse/highscore/${gameModePath}/alltime/${uid}",
                    data
            )
        }
    }

    /**
     * Counts one revive. The database write and the total_revive_used property happen only for a
     * signed-in user, while the game_revive_used event is logged afterwards regardless of sign-in.
     * The other event methods log their event first instead.
     */
    fun saveReviveUsed(gameService: GameService, currentSelectedMode: GameMode) {
        gameService.userManager.firebaseUser?.apply {
            val userInformation = gameService.userManager.userInformation
            val data = mutableMapOf<String, Any>()

            // reviveUsed is one counter across all modes; currentSelectedMode appears only in the
            // event.
            val reviveUsed = (userInformation?.reviveUsed ?: 0L).plus(1)
            data.put("reviveUsed", reviveUsed)
            // update database
            gameService.databaseManager.updateDatabaseChildren(
                    "/glimpse/users/${uid}", data)

            // only needed for analitics
            if (gameService.userManager.allowAnalytics())
                GdxFIRAnalytics.instance().setUserProperty("total_revive_used",
                        (reviveUsed.toString()))
        }

        if (gameService.userManager.allowAnalytics())
            GdxFIRAnalytics.instance().logEvent("game_revive_used", mapOf(
                    Pair("amount", 1.toString()),
                    Pair("mode", currentSelectedMode.name)
            ))

    }

    /**
     * This and the remaining methods only log events: they write nothing to the database and need
     * no sign-in, only allowAnalytics().
     */
    fun trackHighscoreModeSelected(gameService: GameService, selectedGameMode: GameMode) {
                if (gameService.userManager.allowAnalytics())
                    GdxFIRAnalytics.instance().logEvent("highscore_mode_changed", mapOf(
                            Pair("amount", 1.toString()),
                            Pair("mode", selectedGameMode.name)
                    ))
    }

    fun trackHighscoreShowAllClicked(gameService: GameService, selectedGameMode: GameMode) {
        if (gameService.userManager.allowAnalytics())
            GdxFIRAnalytics.instance().logEvent("highscore_showall_clicked", mapOf(
                    Pair("amount", 1.toString()),
                    Pair("mode", selectedGameMode.name)
            ))
    }

    /**
     * Success events carry just amount "1"; the abort variants add a reason.
     */
    fun trackHighscoreUnlockSuccess(gameService: GameService) {
        if (gameService.userManager.allowAnalytics())
            GdxFIRAnalytics.instance().logEvent("highscore_unlock_success", mapOf(
                    Pair("amount", 1.toString())
            ))
    }

    /**
     * reason defaults to -1 when the caller supplies none, so the event always carries a reason
     * parameter.
     */
    fun trackHighscoreUnlockAbort(gameService: GameService, reason: Int = -1) {
        if (gameService.userManager.allowAnalytics())
            GdxFIRAnalytics.instance().logEvent("highscore_unlock_abort", mapOf(
                    Pair("amount", 1.toString()),
                    Pair("reason", reason.toString())
            ))
    }

    fun trackSurvivalUnlockSuccess(gameService: GameService) {
        if (gameService.userManager.allowAnalytics())
            GdxFIRAnalytics.instance().logEvent("survival_unlock_success", mapOf(
                    Pair("amount", 1.toString())
            ))
    }

    /**
     * Works like trackHighscoreUnlockAbort but for the survival unlock, with the same -1 default
     * for reason.
     */
    fun trackSurvivalUnlockAbort(gameService: GameService, reason: Int = -1) {
        if (gameService.userManager.allowAnalytics())
            GdxFIRAnalytics.instance().logEvent("survival_unlock_abort", mapOf(
                    Pair("amount", 1.toString()),
                    Pair("reason", reason.toString())
            ))
    }
}
