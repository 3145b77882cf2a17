/*
 * Shows the end-of-game summary: the logo, points, level and highscore panels, an animated "game
 * over" title and a play-again button. init builds every actor plus a hidden game menu, so the
 * lateinit fields are set before onShow uses them. onShow starts the staggered entrance animations
 * and reads the level, points and highscore from the current session. It plays the game-over sound
 * and only then calls gameOver() on the session. Play again hides the menu, moves to whatever
 * screen the session names in returnAfterGameOverScreen, and disposes this screen.
 */
package app.alvevia.games.glimpse.screens

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.AudioManager
import app.alvevia.games.glimpse.utils.Constants
import app.alvevia.games.glimpse.utils.hwratio
import app.alvevia.games.glimpse.utils.setPositionCentered
import app.alvevia.games.glimpse.views.ValueView

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha
import com.badlogic.gdx.scenes.scene2d.actions.Actions.delay
import com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo
import com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence
import com.badlogic.gdx.scenes.scene2d.ui.Button
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
import com.badlogic.gdx.utils.Align

class GameOverScreen(game: Glimpse) : BaseGameScreen(game) {
    /**
     * These fields are all assigned in init. Reading one before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var logoImage: Image
    private lateinit var gameOverLabelGroup: Group
    private lateinit var pointsView: ValueView
    private lateinit var levelView: ValueView
    private lateinit var highscoreView: ValueView
    private lateinit var playAgainButton: Button

    init {
        placeLogoImage()
        placePointsView()
        placeLevelView()
        placeHighScoreView()
        placeContinueButton()
        placeGameOverLabel()

        // The menu is built here so that the hideMenu(true) call in goToReturnAfterGameOverScreen
        // has a menu to act on.
        createDefaultGameMenu("game_menu_label_empty")
        hideMenu(false)
        addMenuButton()

    }

    private fun placeContinueButton() {
        playAgainButton = TextButton(gameService.language.lang.get("button_gameover_play_again"), gameService.ui.textButtonStyle)
        // For the 1000 × 200 button, Align.bottom puts the origin at (500, 0). The y passed in is
        // therefore 40, which leaves the bottom edge 40 units above the stage bottom, centred
        // horizontally.
        playAgainButton.setSize(1000f, 200f)
        playAgainButton.setOrigin(Align.bottom)
        playAgainButton.setPositionCentered(stage.width / 2f, 40 + playAgainButton.originY, playAgainButton.originX, playAgainButton.originY)

        playAgainButton.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent, actor: Actor) {
                Gdx.app.log("Menu", "Play button clicked")
                gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)
                goToReturnAfterGameOverScreen()
            }
        })

        stage.addActor(playAgainButton)
    }

    private fun placeGameOverLabel() {
        val text = Label(gameService.language.lang.get("game_over"), gameService.fonts.getLabelStyle("fabadaCheery150.ttf"))
        text.setOrigin(Align.center)
        // Wrapping the label in a group sized to the text makes the Align.bottom origin the text's
        // bottom centre. The scale animation in onShow then grows the title upward from the middle
        // of the stage.
        text.setAlignment(Align.center, Align.center)
        gameOverLabelGroup = Group()
        gameOverLabelGroup.addActor(text)
        gameOverLabelGroup.setSize(text.width, text.height)
        gameOverLabelGroup.setOrigin(Align.bottom)
        gameOverLabelGroup.setPosition(stage.width / 2f, stage.height * 0.5f, Align.bottom)
        stage.addActor(gameOverLabelGroup)
    }

    private fun placeHighScoreView() {
        highscoreView = ValueView()
        // No alignment is given, so the view's bottom-left corner lands at the stage fractions.
        // For example, on a 1080 × 1920 stage highscore sits at (540, 480), points at (270, 1440)
        // and level at (810, 1440).
        highscoreView.setPosition(stage.width * 0.5f, stage.height * 0.25f)
        highscoreView.setLabel(gameService.language.lang.get("game_gameover_highscore"))
        stage.addActor(highscoreView)
    }

    private fun placeLevelView() {
        levelView = ValueView()
        levelView.setPosition(stage.width * 0.75f, stage.height * 0.75f)
        levelView.setLabel(gameService.language.lang.get("game_levelview_label"))
        stage.addActor(levelView)
    }

    private fun placeLogoImage() {
        logoImage = Image(gameService.assets.get("glimpse_logo.png", Texture::class.java))
        logoImage.setSize(stage.width / 2f, stage.width / 2f * logoImage.hwratio())
        logoImage.setOrigin(logoImage.width / 2, logoImage.height / 2)
        logoImage.setScale(0.75f)
        logoImage.setPositionCentered(stage.width / 2f, (stage.height - logoImage.height) + logoImage.originY - Constants.LOGO_PADDING_TOP, logoImage.originX, logoImage.originY)
        stage.addActor(logoImage)
    }

    private fun placePointsView() {
        pointsView = ValueView()
        pointsView.setPosition(stage.width * 0.25f, stage.height * 0.75f)
        pointsView.setLabel(gameService.language.lang.get("game_pointsview_label"))
        stage.addActor(pointsView)
    }

    fun goToReturnAfterGameOverScreen() {
        hideMenu(true)
        val gameSession = gameService.sessionManager.currentGameSession
        // The next screen is decided by the session rather than by this screen, so each game mode
        // can return to its own place.
        game.setScreen(gameSession?.returnAfterGameOverScreen(game))
        dispose()
    }

    override fun onPreRender(delta: Float) {
    }

    override fun onPostRender(delta: Float) {
    }

    override fun hide() {

    }


    override fun onShow() {
        // The timeline runs as follows: the title scales from 0 to 1 over the first 0.4 s. The
        // highscore view waits 0.5 s and finishes at 0.9 s. The button, made transparent at once,
        // fades in from 1.0 s to 1.4 s. All three use exp10 easing.
        gameOverLabelGroup.addAction(sequence(scaleTo(0f, 0f), scaleTo(1f, 1f, 0.4f, Interpolation.exp10)))
        highscoreView.addAction(sequence(scaleTo(0f, 0f), delay(0.5f), scaleTo(1f, 1f, 0.4f, Interpolation.exp10)))
        playAgainButton.addAction(sequence(alpha(0f), delay(1f), alpha(1f, 0.4f, Interpolation.exp10)))
        val gameSession = gameService.sessionManager.currentGameSession
        if (gameSession != null) {
            // Level and points are numbers turned into text, while highscoreForGameMode is passed
            // in unchanged.
            levelView.setValue(gameSession.currentLevel.toString())
            pointsView.setValue(gameSession.currentPoints.toString())
            gameService.audioManager.playSound(AudioManager.SoundEffect.GAMEOVER)
            highscoreView.setValue(gameSession.highscoreForGameMode)
            // gameOver() is called only after every value has been read, so the panels show the
            // figures from the finished round.
            gameSession.gameOver()
        }
    }

    override fun getScreenName(): String {
        return "GameOverScreen"
    }
}
