package app.alvevia.games.glimpse.screens

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.AudioManager
import app.alvevia.games.glimpse.utils.Constants

import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener

import pl.mk5.gdx.fireapp.GdxFIRAnalytics

/**
 * Shown by LoadScreen when the remote minimum version is above this build. UserBlockedScreen's
 * layout with its own texts, and a button to the store entry between the text and the version.
 */
class AppIsOutdatedScreen(game: Glimpse) : UserBlockedScreen(game, "app_outdated_title", "app_outdated_content") {

    override fun placeButtons() {
        val storeButton = TextButton(gameService.language.lang.get("app_outdated_button_store"), gameService.ui.textButtonStyle)
        storeButton.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent, actor: Actor) {
                gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)
                game.urlManager.openStoreEntry()
                if (gameService.userManager.allowAnalytics()) {
                    GdxFIRAnalytics.instance().logEvent(Constants.ANALYTICS_EVENT_APP_OUTDATED_OPEN_STORE, mapOf("amount" to "1"))
                }
            }
        })
        scrollContainer.row().padTop(40F)
        scrollContainer.add(storeButton).width(1000F).height(200F)
    }

    override fun getScreenName() = "AppIsOutdatedScreen"
}
