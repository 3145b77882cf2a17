/*
 * Gathers the app's fixed values in a companion object: asset file names, layout sizes, viewport
 * dimensions, colours, durations, preference and analytics key strings, and a default question
 * category. Entries marked const are compile-time constants, while the Colors and DEFAULT_CATEGORY
 * are ordinary vals, since neither an object nor an enum entry can be const, and are created once
 * when the companion is first loaded. CanvasOptimizer reads ITEM_SIZE to set the distance beyond
 * which linked objects are pulled together.
 */
package app.alvevia.games.glimpse.utils

import app.alvevia.games.glimpse.models.question.QuestionCategory

import com.badlogic.gdx.graphics.Color

class Constants {
    companion object {
        // File Paths
        const val FILENAME_TEXTURE_ATLAS = "images/glimpse.atlas"
        const val FILENAME_LOGO_IMAGE = "glimpse_logo.png"
        const val FILENAME_ICON_IMAGE = "app_icon.png"
        const val FILENAME_PROGRESSBAR = "progressbar_ninepatch.9.png"
        const val FILENAME_FONT_FABADA = "fonts/Fabada-regular.ttf"

        // Size constants
        const val VERTICAL_VIEW_MARGIN = 40f
        const val GAMEDURATION_HEIGHT = 60f
        const val TASKVIEW_HEIGHT = 250f
        const val LOGO_PADDING_TOP = 70f
        const val PROGRESSBAR_HEIGHT = 16f
        const val CELL_PADDING = 50f
        const val SOLUTION_SEEKBAR_HEIGHT = 150f
        /**
         * CanvasOptimizer adds both objects' scale times this size and doubles the sum, so two
         * objects of scale 1 are pulled together only when more than 400 apart.
         */
        const val ITEM_SIZE = 100f
        /**
         * Tied to ITEM_SIZE, so changing ITEM_SIZE resizes this too.
         */
        const val HANDLE_SIZE = ITEM_SIZE

        // Virtual Viewport
        const val VIEWPORT_WIDTH = 1000f
        /**
         * Together with VIEWPORT_WIDTH this fixes a width-to-height ratio of 1000 / 1100, about
         * 0.91.
         */
        const val VIEWPORT_HEIGHT = 1100f
        const val VIEWPORT_PADDING = 30F

        // Colors
        val COLOR_WHITE = Color(255.0f, 255f, 255.0f, 255.0f)
        /**
         * valueOf reads the text as RRGGBBAA with the # optional, so a trailing FF means full
         * opacity. Every Color here is one mutable libGDX object shared by all readers; changing
         * its r, g, b or a fields changes it everywhere, so copy it with cpy before altering it.
         */
        val COLOR_BACKGROUND = Color.valueOf("#525C68FF")
        val COLOR_BACKGROUND_DARK = Color.valueOf("#454D56FF")
        /**
         * Color works with floats in the 0 to 1 range, hence each 0–255 component is divided by
         * 255.
         */
        val COLOR_COVER = Color(46f / 255f, 54f / 255f, 62f / 255f, 1f)
        val COLOR_APPLE = Color.valueOf("#C7F464FF")
        /**
         * This constructor reads a packed RGBA8888 int, written as 0xRRGGBBAA.
         */
        val COLOR_PACIFICA = Color(0x4ECDC4FF)
        val COLOR_CHEERY = Color.valueOf("#FF6B6BFF")
        val COLOR_PILLOW = Color.valueOf("#C44D58FF")

        // Durations
        const val ANIMATION_DISAPPEAR_DURATION = 0.2f
        const val ANIMATION_APPEAR_DURATION = 0.4f
        const val REVIVE_DURATION = 5f

        // Sku's
        const val SKU_NAME_REMOVE_ADS = "remove_ads"

        // Preferences names/keys
        const val GLIMPSE_PREFERENCES = "glimpse_preferences"
        /**
         * Being const, these strings are copied into each caller at compile time, so a changed
         * value reaches only code that is recompiled.
         */
        const val PREF_HIGHSCORE_UNLOCKED = "pref_highscore_unlocked"
        const val PREF_REMOVE_ADS = "pref_remove_ads"
        const val PREF_PLAY_MUSIC = "pref_play_music"
        const val PREF_PLAY_SOUNDS = "pref_play_sounds"
        const val PREF_ALLOW_ANALYTICS = "pref_allow_analytics"
        const val PREF_SURVIVAL_UNLOCKED = "pref_survival_unlocked"
        const val PREF_SURVIVAL_HIGHSCORE = "pref_survival_highscore"
        const val PREF_SURVIVAL2_HIGHSCORE = "pref_survival2_highscore"
        const val PREF_SURVIVAL3_HIGHSCORE = "pref_survival3_highscore"
        const val PREF_JOURNEY_HIGHSCORE = "pref_journey_highscore"
        const val PREF_SURVIVAL_HIGHEST_LEVEL = "pref_survival_highest_level"
        const val PREF_SURVIVAL2_HIGHEST_LEVEL = "pref_survival2_highest_level"
        const val PREF_SURVIVAL3_HIGHEST_LEVEL = "pref_survival3_highest_level"
        const val PREF_JOURNEY_HIGHEST_LEVEL = "pref_journey_highest_level"

        // Default Category
        val DEFAULT_CATEGORY = QuestionCategory.FRUITS

        const val MAX_QUESTION_REPEAT_COUNT = 10000

        // Analytics Events
        const val ANALYTICS_EVENT_INTERSTITIAL_CLICKED = "ads_interstitial_clicked"
        const val ANALYTICS_EVENT_INTERSTITIAL_FINISHED = "ads_interstitial_finished"
        const val ANALYTICS_EVENT_INTERSTITIAL_ABORT = "ads_interstitial_abort"
        const val ANALYTICS_EVENT_GAME_START = "game_start"
        const val ANALYTICS_EVENT_GAME_GAMEOVER = "game_gameover"
        const val ANALYTICS_EVENT_GAME_LEVELUP = "game_levelup"
        const val ANALYTICS_EVENT_GAME_REVIVE_USED = "game_revive_used"
        const val ANALYTICS_EVENT_GAME_QUESTION_PLAYED = "game_question_played"
        const val ANALYTICS_EVENT_SURVIVAL_UNLOCK_SUCCESS = "survival_unlock_success"
        const val ANALYTICS_EVENT_SURVIVAL_UNLOCK_ABORT = "survival_unlock_abort"
        const val ANALYTICS_EVENT_HIGHSCORE_SHOWALL_CLICKED = "highscore_showall_clicked"
        const val ANALYTICS_EVENT_HIGHSCORE_UNLOCK_SUCCESS = "highscore_unlock_success"
        const val ANALYTICS_EVENT_HIGHSCORE_UNLOCK_ABORT = "highscore_unlock_abort"
        const val ANALYTICS_EVENT_HIGHSCORE_MODE_CHANGED = "highscore_mode_changed"
        const val ANALYTICS_EVENT_REVIVE_FINISHED = "ads_revive_finished"
        const val ANALYTICS_EVENT_REVIVE_ABORT = "ads_revive_abort"
        const val ANALYTICS_EVENT_SETTINGS_CHANGE_MUSIC = "settings_music_enabled"
        const val ANALYTICS_EVENT_SETTINGS_CHANGE_SOUNDS = "settings_sounds_enabled"
        const val ANALYTICS_EVENT_SETTINGS_CHANGE_ANALYTICS = "settings_analytics_allow"
        const val ANALYTICS_EVENT_SETTINGS_CLICK_TOS = "settings_click_tos"
        const val ANALYTICS_EVENT_SETTINGS_CLICK_CONTACT = "settings_click_contact"
        const val ANALYTICS_EVENT_APP_OUTDATED_OPEN_STORE = "app_outdated_open_store"

        // Analytics User Properties
        const val ANALYTICS_PROPERTY_TOTAL_APP_LAUNCHES = "total_app_launches"
        const val ANALYTICS_PROPERTY_TOTAL_GAMES_STARTED = "total_games_started"
        const val ANALYTICS_PROPERTY_TOTAL_GAMES_GAMEOVER = "total_games_gameover"
        const val ANALYTICS_PROPERTY_TOTAL_REVIVE_USED = "total_revive_used"
        const val ANALYTICS_PROPERTY_TOTAL_QUESTIONS_PLAYED = "total_questions_played"
        const val ANALYTICS_PROPERTY_SURVIVAL_QUESTIONS_PLAYED = "survival_questions_play"
        const val ANALYTICS_PROPERTY_SURVIVAL2_QUESTIONS_PLAYED = "survival2_questions_play"
        const val ANALYTICS_PROPERTY_SURVIVAL3_QUESTIONS_PLAYED = "survival3_questions_play"
        const val ANALYTICS_PROPERTY_JOURNEY_QUESTIONS_PLAYED = "journey_questions_played"
        const val ANALYTICS_PROPERTY_SURVIVAL_HIGHSCORE = "survival_highscore"
        const val ANALYTICS_PROPERTY_JOURNEY_HIGHSCORE = "journey_highscore"
        const val ANALYTICS_PROPERTY_SURVIVAL_HIGHEST_LEVEL = "survival_highest_level"
        const val ANALYTICS_PROPERTY_JOURNEY_HIGHEST_LEVEL = "journey_highest_level"

        // User status
        const val USER_STATUS_BLOCKED = "BLOCKED"
    }
}
