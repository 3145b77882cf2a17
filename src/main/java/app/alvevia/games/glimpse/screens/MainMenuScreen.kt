/*
 * Builds the game's main menu on a scene2d stage, with a survival and a journey play button, each
 * with its own high-score badge, plus shop, high-score and settings buttons along the bottom, and
 * test-only editor and difficulty-picker buttons outside release mode. The init block creates and
 * places every actor, and most start at alpha 0. onShow then fades them in, fills the badges from
 * the larger of the server user record and local preferences, and preloads unlock ads. Placement
 * order matters because later actors are positioned from earlier ones: the username label uses the
 * logo, the badges and arrow use the play buttons, and the picker uses the editor button. Animated
 * navigation calls animateOut with a runnable. That runnable sets game.screen and then disposes
 * this screen.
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
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.Actions.*
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent
import com.badlogic.gdx.utils.Align

import kotlin.math.max

/**
 * Every lateinit field is assigned in init, except editorButton and gameModeButton, so the rest
 * can be read from any callback. The nullable fields stay null when their condition in init is not
 * met.
 */
class MainMenuScreen(game: Glimpse) : BaseGameScreen(game) {
    private lateinit var survivalHighScore: ValueView
    private lateinit var journeyHighScore: ValueView
    private lateinit var survivalLabel: Label
    private lateinit var survivalPlayButton: ImageButton
    /**
     * Stays null when the player has started more than three games, so every use goes through a
     * safe call.
     */
    private var survivalArrowGroup: Group? = null
    private lateinit var journeyLabel: Label
    private lateinit var journeyPlayButton: ImageButton
    private lateinit var logoImage: Image
    /**
     * Created only when the user information holds a username. onShow fades it in through a safe
     * call.
     */
    private var usernameLabel: Label? = null
    /**
     * Assigned only when Glimpse.isReleaseMode() is false. Reading it in a release build throws
     * UninitializedPropertyAccessException, and the same holds for gameModeButton.
     */
    private lateinit var editorButton: ImageButton
    private lateinit var gameModeButton: ImageButton
    private lateinit var shopButton: ImageButton
    private lateinit var shopLabel: Label
    private lateinit var highscoreButton: ImageButton
    private lateinit var highscoreLabel: Label
    private lateinit var settingsButton: ImageButton
    private lateinit var settingsLabel: Label

    /**
     * The order of these calls is a rule. Each place function reads the position or size of actors
     * placed before it, so moving a call earlier can read an uninitialized lateinit field.
     */
    init {
        placeLogoImage()
        // The non-null check on the same chain is what makes the later !! hold, as long as
        // userInformation does not change between the two reads.
        if (gameService.userManager.userInformation?.username != null) {
            placeUsernameLabel(gameService.userManager.userInformation?.username!!)
        }

        placeSurvivalPlayButton()
        placeSurvivalHighScoreView()

        // A missing user record or count counts as 0, so the "start here" arrow shows for 0
        // through 3 games started. For example, 3 shows it and 4 does not.
        if ((gameService.userManager.userInformation?.totalGamesStarted ?: 0L) <= 3) {
            placeSurvivalArrowView()
        }

        placeJourneyPlayButton()
        placeJourneyHighScoreView()
        placeShopButton()
        placeSettingsButton()
        placeHighscoreButton()

        // FORINTERNALTESTING
        if (!Glimpse.isReleaseMode()) {
            // The editor button must be placed before the difficulty picker, because the picker
            // aligns its top to editorButton.y.
            placeEditorButton()
            placeDifficultyPickerButton()
        }

    }

    /**
     * Fades the listed menu actors over 0.2 s. The navigation runnable is appended only to
     * survivalPlayButton's sequence, after its fade and a 0.05 s delay. It therefore runs once,
     * about 0.25 s after the call. The logo and username label get no fade action here.
     */
    private fun animateOut(action: RunnableAction) {
        journeyPlayButton.addAction(Actions.sequence(Actions.fadeOut(0.2f)))
        journeyHighScore.addAction(Actions.sequence(Actions.fadeOut(0.2f)))
        journeyLabel.addAction(Actions.sequence(Actions.fadeOut(0.2f)))
        settingsButton.addAction(Actions.sequence(Actions.fadeOut(0.2f)))
        settingsLabel.addAction(Actions.sequence(Actions.fadeOut(0.2f)))
        shopButton.addAction(Actions.sequence(Actions.fadeOut(0.2f)))
        shopLabel.addAction(Actions.sequence(Actions.fadeOut(0.2f)))
        highscoreButton.addAction(Actions.sequence(Actions.fadeOut(0.2f)))
        highscoreLabel.addAction(Actions.sequence(Actions.fadeOut(0.2f)))
        survivalHighScore.addAction(Actions.sequence(Actions.fadeOut(0.2f)))
        // The arrow group carries two forever-repeating actions. Clearing them first stops the
        // wobble and pulse before its alpha is taken to 0.
        survivalArrowGroup?.clearActions()
        survivalArrowGroup?.addAction(Actions.sequence(Actions.alpha(0.0f, 0.2f)))
        survivalLabel.addAction(Actions.sequence(Actions.fadeOut(0.2f)))
        survivalPlayButton.addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.delay(0.05f), action))
    }

    override fun getScreenName(): String = "MainMenuScreen"

    /**
     * Leaves the app from the main menu. Returning true reports that the back press was handled.
     */
    override fun onBackButtonPressed(): Boolean {
        Gdx.app.exit()
        return true
    }

    private fun goToHighscoreScreen() {
        Gdx.app.log(getScreenName(), "Going to highscore screen")
        val navigation = Actions.run {
            // The unlock flag picks the destination. If the flag was never stored it defaults to
            // false, which leads to HighscoreUnlockScreen.
            if (Gdx.app.getPreferences("glimpse_preferences")
                    .getBoolean("pref_highscore_unlocked", false)
            ) {
                game.screen = HighscoreScreen(game)
            } else {
                game.screen = HighscoreUnlockScreen(game)
            }
            // Disposal happens only after game.screen has been switched, so this screen's stage is
            // no longer the active one.
            dispose()
        }
        animateOut(navigation)
    }

    private fun goToJourneyScreen() {
        Gdx.app.log(getScreenName(), "Going to journey mode screen")
        val navigation = Actions.run {
            game.screen = JourneyScreen(game)
            // Unlike the other navigations, disposal here is posted with postRunnable. It
            // therefore runs on a later pass of the render loop, not inside the action currently
            // being acted on.
            Gdx.app.postRunnable {
                dispose()
            }
        }
        animateOut(navigation)
    }

    private fun goToRemoveAdsScreen() {
        Gdx.app.log(getScreenName(), "Going to remove ads screen")
        val navigation = Actions.run {
            game.screen = RemoveAdsScreen(game)
            dispose()
        }
        animateOut(navigation)
    }

    private fun goToSettingsScreen() {
        Gdx.app.log(getScreenName(), "Going to settings screen")
        val navigation = Actions.run {
            game.screen = SettingsScreen(game)
            dispose()
        }
        animateOut(navigation)
    }

    private fun goToSurvivalModeScreen() {
        Gdx.app.log(getScreenName(), "Going to survival mode screen")
        val navigation = Actions.run {
            game.screen = SurvivalModeScreen(game)
            dispose()
        }
        animateOut(navigation)
    }

    /**
     * Test-only button. It switches screens at once in its listener, with no animateOut fade,
     * after starting the difficulty-picker session.
     */
    private fun placeDifficultyPickerButton() {
        val buttonStyle = ImageButtonStyle(gameService.ui.imageButtonStyle)
        buttonStyle.imageUp = gameService.images.getDrawable("button_settings")
        buttonStyle.imageDown = gameService.images.getDrawable("button_settings")
        gameModeButton = ImageButton(buttonStyle)
        gameModeButton.setSize(stage.width / 7, stage.width / 7)
        gameModeButton.imageCell.width(gameModeButton.width / 2).height(gameModeButton.height / 2)
        gameModeButton.setOrigin(Align.bottom)
        gameModeButton
            .setPosition(stage.width * (5f / 6), editorButton.y, Align.top)
        gameModeButton.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent, actor: Actor) {
                Gdx.app.log("Menu", "Difficulty Picker button clicked")
                gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)
                gameService.sessionManager.startDifficultyPickerGameMode()
                game.screen = DifficultyPickerScreen(game)
                dispose()
            }
        })
        stage.addActor(gameModeButton)
    }

    /**
     * Test-only square button, one seventh of the stage width per side, centered at five sixths of
     * the width and 90% of the height. It starts the editor session and opens LevelGeneratorScreen
     * without the fade-out.
     */
    private fun placeEditorButton() {
        val buttonStyle = ImageButtonStyle(gameService.ui.imageButtonStyle)
        buttonStyle.imageUp = gameService.images.getDrawable("button_settings")
        buttonStyle.imageDown = gameService.images.getDrawable("button_settings")
        editorButton = ImageButton(buttonStyle)
        editorButton.setSize(stage.width / 7, stage.width / 7)
        editorButton.imageCell.width(editorButton.width / 2).height(editorButton.height / 2)
        editorButton.setOrigin(Align.bottom)
        editorButton.setPosition(stage.width * (5f / 6), stage.height * 0.9f, Align.center)
        editorButton.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent, actor: Actor) {
                Gdx.app.log("Menu", "Editor button clicked")
                gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)
                gameService.sessionManager.startEditorGameMode()
                game.screen = LevelGeneratorScreen(game)
                dispose()
            }
        })
        stage.addActor(editorButton)
    }

    /**
     * The label is placed first because the button sits 20 units above the label's top. The
     * label's bottom edge is at y = 40, and both are centered at 3/6 of the width, the middle of
     * three columns with shop at 1/6 and settings at 5/6.
     */
    private fun placeHighscoreButton() {
        highscoreLabel = Label(
            gameService.language.lang.get("menu_button_highscore"),
            gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
        )
        highscoreLabel.color.a = 0f
        highscoreLabel.setOrigin(Align.top)
        highscoreLabel.setAlignment(Align.bottom)
        highscoreLabel.setPosition(stage.width / 6 * 3f, 40f, Align.bottom)
        stage.addActor(highscoreLabel)

        val buttonStyle = ImageButtonStyle(gameService.ui.imageButtonStyle)
        buttonStyle.imageUp = gameService.images.getDrawable("button_highscore")
        buttonStyle.imageDown = gameService.images.getDrawable("button_highscore")
        highscoreButton = ImageButton(buttonStyle)
        highscoreButton.color.a = 0f
        // Bottom-row buttons are one fifth of the stage width, with the image cell at half of
        // that. On a 720-wide stage that is a 144 button around a 72 image.
        highscoreButton.setSize(stage.width / 5, stage.width / 5)
        highscoreButton.imageCell.width(highscoreButton.width / 2).height(highscoreButton.height / 2)
        highscoreButton.setOrigin(Align.bottom)
        highscoreButton.setPosition(stage.width / 6 * 3f, 20f + highscoreLabel.top, Align.bottom)
        highscoreButton.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent, actor: Actor) {
                Gdx.app.log("Menu", "Highscore button clicked")
                gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)
                goToHighscoreScreen()
            }
        })
        stage.addActor(highscoreButton)
    }

    /**
     * The badge sits 150 units right of the journey button. Its y is the button's bottom plus 0.8
     * of its centered originY, which is 40% of the button height. It is rotated 30° about its
     * center. onShow sets its scale to 0 and grows it back.
     */
    private fun placeJourneyHighScoreView() {
        journeyHighScore = ValueView()
        journeyHighScore.setOrigin(Align.center)
        journeyHighScore.rotation = 30f
        journeyHighScore.setLabel(gameService.language.lang.get("menu_journey_highscore"))
        journeyHighScore.setPosition(
            journeyPlayButton.right + 150, journeyPlayButton.y + journeyPlayButton.originY * 0.8f
        )
        stage.addActor(journeyHighScore)
    }

    /**
     * Square button, one quarter of the stage width, with its origin at its center so that
     * setPositionCentered can place it around 40% of the stage height. The survival button uses
     * the same scheme at 65%, so survival sits above journey.
     */
    private fun placeJourneyPlayButton() {
        val buttonStyle = ImageButtonStyle(gameService.ui.imageButtonStyle)
        buttonStyle.imageUp = gameService.images.getDrawable("button_journey")
        buttonStyle.imageDown = gameService.images.getDrawable("button_journey")
        journeyPlayButton = ImageButton(buttonStyle)
        journeyPlayButton.color.a = 0f
        journeyPlayButton.setSize(stage.width / 4, stage.width / 4)
        journeyPlayButton.imageCell.width(journeyPlayButton.width / 2)
            .height(journeyPlayButton.height / 2)
        journeyPlayButton.setOrigin(journeyPlayButton.width / 2, journeyPlayButton.height / 2)
        journeyPlayButton.setPositionCentered(
            stage.width / 2,
            stage.height * 0.40f,
            journeyPlayButton.originX,
            journeyPlayButton.originY
        )
        journeyPlayButton.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent, actor: Actor) {
                Gdx.app.log("Menu", "Play Journey button clicked")
                gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)

                // XXX: Create new game session
                gameService.sessionManager.startJourneyGameMode()
                // Navigation happens only when startJourneyGameMode left a current session that
                // already has a question. Otherwise the screen stays on the menu and only logs an
                // error.
                val session = gameService.sessionManager.currentGameSession

                if (session != null && session.currentQuestion != null) {
                    goToJourneyScreen()
                } else {
                    // XXX: COULDN'T START GAME FOR SOME REASON!
                    // NEED TO LOG AND ALSO SHOW TO USER!
                    Gdx.app.error(
                        "MainMenuScreen",
                        "COULDN'T START GAME!!! SHOW TO USER AND LOG!"
                    )
                }
            }
        })
        stage.addActor(journeyPlayButton)
        journeyLabel = Label(
            gameService.language.lang.get("menu_button_journey"),
            gameService.fonts.getLabelStyle("fabadaWhite60.ttf")
        )
        journeyLabel.color.a = 0f
        journeyLabel.setOrigin(Align.top)
        journeyLabel.setAlignment(Align.bottom)
        // The label's bottom edge is 40 units above the button's top, centered horizontally on the
        // stage.
        journeyLabel.setPosition(stage.width / 2f, journeyPlayButton.top + 40f, Align.bottom)
        stage.addActor(journeyLabel)
    }

    private fun placeLogoImage() {
        logoImage = Image(gameService.assets.get("glimpse_logo.png", Texture::class.java))
        // The width is half the stage and the height keeps the texture's aspect through hwratio().
        // With a 720-wide stage and a ratio of 0.5, the size is 360×180.
        logoImage.setSize(
            stage.width / 2,
            (stage.width / 2 * logoImage.hwratio())
        )
        logoImage.setOrigin(logoImage.width / 2, logoImage.height / 2)
        // Scaling by 0.75 about the centered origin shrinks the drawn logo around its center. Its
        // layout width, height and y stay unscaled, and those unscaled values are what the
        // username label uses.
        logoImage.setScale(0.75f)
        logoImage.setPositionCentered(
            stage.width / 2,
            stage.height - logoImage.height + logoImage.originY - Constants.LOGO_PADDING_TOP,
            logoImage.originX,
            logoImage.originY
        )
        stage.addActor(logoImage)
    }

    /**
     * Right-hand bottom column at 5/6 of the width. It follows the same label-then-button layout
     * as the high-score column and opens SettingsScreen after the fade-out.
     */
    private fun placeSettingsButton() {
        settingsLabel = Label(
            gameService.language.lang.get("menu_button_settings"),
            gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
        )
        settingsLabel.color.a = 0f
        settingsLabel.setOrigin(Align.top)
        settingsLabel.setAlignment(Align.bottom)
        settingsLabel.setPosition(stage.width / 6 * 5f, 40f, Align.bottom)
        stage.addActor(settingsLabel)

        val buttonStyle = ImageButtonStyle(gameService.ui.imageButtonStyle)
        buttonStyle.imageUp = gameService.images.getDrawable("button_settings")
        buttonStyle.imageDown = gameService.images.getDrawable("button_settings")
        settingsButton = ImageButton(buttonStyle)
        settingsButton.color.a = 0f
        settingsButton.setSize(stage.width / 5, stage.width / 5)
        settingsButton.imageCell.width(settingsButton.width / 2).height(settingsButton.height / 2)
        settingsButton.setOrigin(Align.bottom)
        settingsButton.setPosition(stage.width / 6 * 5f, 20f + settingsLabel.top, Align.bottom)
        settingsButton.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent, actor: Actor) {
                Gdx.app.log("Menu", "Settings button clicked")
                gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)
                goToSettingsScreen()
            }
        })
        stage.addActor(settingsButton)

    }

    /**
     * Left-hand bottom column at 1/6 of the width. Its button leads to RemoveAdsScreen through the
     * animated navigation.
     */
    private fun placeShopButton() {
        shopLabel = Label(
            gameService.language.lang.get("menu_button_shop"),
            gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
        )
        shopLabel.color.a = 0f
        shopLabel.setOrigin(Align.top)
        shopLabel.setAlignment(Align.bottom)
        shopLabel.setPosition(stage.width / 6f, 40f, Align.bottom)
        stage.addActor(shopLabel)

        val buttonStyle = ImageButtonStyle(gameService.ui.imageButtonStyle)
        buttonStyle.imageUp = gameService.images.getDrawable("button_shop")
        buttonStyle.imageDown = gameService.images.getDrawable("button_shop")
        shopButton = ImageButton(buttonStyle)
        shopButton.color.a = 0f
        shopButton.setSize(stage.width / 5, stage.width / 5)
        shopButton.imageCell.width(shopButton.width / 2).height(shopButton.height / 2)
        shopButton.setOrigin(Align.bottom)
        shopButton.setPosition(stage.width / 6f, 20f + shopLabel.top, Align.bottom)
        shopButton.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent, actor: Actor) {
                Gdx.app.log("Menu", "Shop button clicked")
                gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)
                goToRemoveAdsScreen()
            }
        })
        stage.addActor(shopButton)

    }

    /**
     * Builds the "start here" hint as a group so that the label and the arrow rotate, scale and
     * fade together around the group's origin.
     */
    private fun placeSurvivalArrowView() {
        val arrowGroup = Group()
        survivalArrowGroup = arrowGroup
        val startLabel = Label(
            gameService.language.lang.get("menu_label_starthere"),
            gameService.fonts.getLabelStyle("fabadaCheery60.ttf")
        )
        startLabel.setOrigin(Align.center)
        startLabel.setAlignment(Align.center)
        // The label is centered on the group origin, and the arrow's top edge sits 40 units below
        // it and 50 to the right.
        startLabel.setPosition(0f, 0f, Align.center)
        arrowGroup.addActor(startLabel)

        val arrow =
            Image(gameService.images.getDrawable("menu_arrow_starthere"))
        arrow.setSize(100f, 100f)
        arrow.setOrigin(Align.top)
        arrow.setPosition(50f, -40f, Align.top)
        arrowGroup.addActor(arrow)

        // The group origin is 200 units left of the survival button's left edge, at the button's
        // vertical center.
        arrowGroup.setPosition(
            survivalPlayButton.x - 200f,
            survivalPlayButton.y + survivalPlayButton.originY
        )
        arrowGroup.rotation = 30f
        // Rotation wobble: +5° then −5° over 2 s each, then a pause. MathUtils.random runs once
        // while the actions are built, so the start delay and the pause keep the same values on
        // every repeat.
        arrowGroup.addAction(
            delay(
                MathUtils.random(0.5f, 2f), repeat(
                    RepeatAction.FOREVER, sequence(
                        rotateBy(5f, 2f, Interpolation.sine), rotateBy(-5f, 2f, Interpolation.sine),
                        delay(MathUtils.random(2f, 4f))
                    )
                )
            )
        )
        // Scale pulse, independent of the wobble, with its own random start delay of 0.5 to 4 s.
        // The two loops therefore drift out of step.
        arrowGroup.addAction(
            delay(
                MathUtils.random(0.5f, 4f), repeat(
                    RepeatAction.FOREVER, sequence(
                        scaleTo(1.05f, 1.05f, 2f, Interpolation.sine),
                        scaleTo(
                            1f, 1f, 2f, Interpolation.sine
                        ), delay(MathUtils.random(1f, 3f))
                    )
                )
            )
        )

        // Start invisible, then fade in
        arrowGroup.color.a = 0f
        // Fades in 1 s after the screen is built, over 0.4 s. animateOut later clears this and the
        // loops.
        arrowGroup.addAction(delay(1f, alpha(1f, 0.4f)))
        stage.addActor(arrowGroup)
    }

    /**
     * Mirror of the journey badge, placed against the survival button: 150 units right and 40% of
     * the button height up, rotated 30°.
     */
    private fun placeSurvivalHighScoreView() {
        survivalHighScore = ValueView()
        survivalHighScore.setOrigin(Align.center)
        survivalHighScore.rotation = 30f
        survivalHighScore.setLabel(gameService.language.lang.get("menu_survival_highscore"))
        survivalHighScore.setPosition(
            survivalPlayButton.right + 150,
            survivalPlayButton.y + survivalPlayButton.originY * 0.8f
        )
        stage.addActor(survivalHighScore)
    }

    private fun placeSurvivalPlayButton() {
        val buttonStyle = ImageButtonStyle(gameService.ui.imageButtonStyle)
        buttonStyle.imageUp =
            gameService.images.getDrawable("button_new_game")
        buttonStyle.imageDown =
            gameService.images.getDrawable("button_new_game")
        survivalPlayButton = ImageButton(buttonStyle)
        survivalPlayButton.color.a = 0f
        survivalPlayButton.setSize(stage.width / 4, stage.width / 4)
        survivalPlayButton.imageCell.width(survivalPlayButton.width / 2)
            .height(survivalPlayButton.height / 2)
        survivalPlayButton.setOrigin(survivalPlayButton.width / 2, survivalPlayButton.height / 2)
        // Centered at half the width and 65% of the height, above the journey button at 40%.
        survivalPlayButton.setPositionCentered(
            stage.width / 2,
            stage.height * 0.65f,
            survivalPlayButton.originX,
            survivalPlayButton.originY
        )
        survivalPlayButton.addListener(object : ChangeListener() {
            override fun changed(event: ChangeEvent, actor: Actor) {
                Gdx.app.log("Menu", "Survival button clicked")
                gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)
                goToSurvivalModeScreen()
            }
        })
        stage.addActor(survivalPlayButton)

        survivalLabel = Label(
            gameService.language.lang.get("menu_button_survival"),
            gameService.fonts.getLabelStyle("fabadaWhite60.ttf")
        )
        survivalLabel.color.a = 0f
        survivalLabel.setOrigin(Align.top)
        survivalLabel.setAlignment(Align.bottom)
        // Placed 40 units above the button's top, like the journey label.
        survivalLabel.setPosition(stage.width / 2f, survivalPlayButton.top + 40f, Align.bottom)
        stage.addActor(survivalLabel)
    }

    private fun placeUsernameLabel(username: String) {
        usernameLabel = Label(
            gameService.language.lang.format("main_menu_welcome_user", username),
            gameService.fonts.getLabelStyle("fabadaWhite40.ttf")
        )
        // Centered 50 units below logoImage.y, which is the logo's unscaled bottom edge.
        usernameLabel!!.setPosition(stage.width / 2, logoImage.y - 50, Align.center)
        usernameLabel!!.color.a = 0f
        stage.addActor(usernameLabel!!)
    }

    override fun onPreRender(delta: Float) {
    }

    override fun onPostRender(delta: Float) {
    }

    /**
     * Runs each time the screen is shown. The badges scale up from 0 after 1 s over 0.4 s, and the
     * buttons and labels fade in after 0.2 s over 0.4 s. The logo is not animated, because its
     * alpha was never lowered.
     */
    override fun onShow() {
        survivalHighScore.setScale(0f)
        journeyHighScore.setScale(0f)
        survivalHighScore.addAction(delay(1f, scaleTo(1f, 1f, 0.4f)))
        journeyHighScore.addAction(delay(1f, scaleTo(1f, 1f, 0.4f)))

        survivalPlayButton.addAction(delay(0.2f, alpha(1f, 0.4f)))
        survivalLabel.addAction(delay(0.2f, alpha(1f, 0.4f)))

        journeyPlayButton.addAction(delay(0.2f, alpha(1f, 0.4f)))
        journeyLabel.addAction(delay(0.2f, alpha(1f, 0.4f)))

        usernameLabel?.addAction(delay(0.2f, alpha(1f, 0.4f)))

        settingsLabel.addAction(delay(0.2f, alpha(1f, 0.4f)))
        settingsButton.addAction(delay(0.2f, alpha(1f, 0.4f)))
        shopLabel.addAction(delay(0.2f, alpha(1f, 0.4f)))
        shopButton.addAction(delay(0.2f, alpha(1f, 0.4f)))
        highscoreLabel.addAction(delay(0.2f, alpha(1f, 0.4f)))
        highscoreButton.addAction(delay(0.2f, alpha(1f, 0.4f)))
        // Each score is the larger of the server record and the locally stored int widened to
        // Long. A missing user record counts as 0. For example, a server value of 120 and a
        // preference of 150 give 150.
        val survivalHighScore1: Long =
            max(
                gameService.userManager.userInformation?.survivalHighscore ?: 0L, Gdx.app.getPreferences(
                    "glimpse_preferences"
                ).getInteger("pref_survival_highscore", 0).toLong()
            )
        val survivalHighScore2 : Long =
            max(
                gameService.userManager.userInformation?.survival2Highscore ?: 0L, Gdx.app.getPreferences(
                    "glimpse_preferences"
                ).getInteger("pref_survival2_highscore", 0).toLong()
            )
        val survivalHighScore3 : Long =
            max(
                gameService.userManager.userInformation?.survival3Highscore ?: 0L, Gdx.app.getPreferences(
                    "glimpse_preferences"
                ).getInteger("pref_survival3_highscore", 0).toLong()
            )
        // The survival badge shows the best of the three survival variants. For example, 150, 200
        // and 90 give 200.
        val bestSurvivalHighScore : Long = max(survivalHighScore1,max(survivalHighScore2,survivalHighScore3))
        val bestJourneyHighScore : Long =
            max(
                gameService.userManager.userInformation?.journeyHighscore ?: 0L, Gdx.app.getPreferences(
                    "glimpse_preferences"
                ).getInteger("pref_journey_highscore", 0).toLong()
            )
        survivalHighScore.setValue(bestSurvivalHighScore.toString())
        journeyHighScore.setValue(bestJourneyHighScore.toString())
        if (!Gdx.app.getPreferences("glimpse_preferences")
                .getBoolean("pref_highscore_unlocked", false)
        ) {
            // The ad is preloaded only while the high-score unlock flag is false, and the stored
            // flag defaults to false.
            game.adManager.loadAd("highscore_unlock")
        }
        if (!Gdx.app.getPreferences("glimpse_preferences")
                .getBoolean("pref_survival_unlocked", false)
        ) {
            // Also preloads the content-unlock ad while the survival-unlock flag is false or
            // missing.
            game.adManager.loadAd("content_unlock")
        }
    }

    /**
     * Nothing is released here. Disposal is done by the navigation paths after they switch
     * screens.
     */
    override fun hide() {
    }
}
