/*
 * Builds the survival menu: a logo, a title label and three play buttons stacked down the screen,
 * each with a tilted high-score badge to its right. Buttons 2 and 3 stay disabled under a wobbling
 * lock panel until survival mode counts as unlocked, which is a stored preference flag or a
 * positive mode 2 or mode 3 high score. The panel's button shows a rewarded ad. A reward flushes
 * the flag and replaces this screen with a fresh instance, whose init runs the lock check again. A
 * play button asks the session manager for a new survival session and moves to the question screen
 * with its first question, and onShow fades everything in and fills each badge with the higher of
 * the account and local scores.
 */
package app.alvevia.games.glimpse.screens

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.adapters.AdManager
import app.alvevia.games.glimpse.base.AudioManager
import app.alvevia.games.glimpse.game.GameSession
import app.alvevia.games.glimpse.manager.GameSessionManager
import app.alvevia.games.glimpse.models.question.Question
import app.alvevia.games.glimpse.utils.Constants
import app.alvevia.games.glimpse.utils.PersistenceHelper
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
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
import com.badlogic.gdx.utils.Align

class SurvivalModeScreen(game: Glimpse): BaseGameScreen(game) {


    /**
     * All eight lateinit fields are assigned by the place calls in init (survivalLabel inside
     * placeSurvivalPlayButton). Reading one before its place call has run throws.
     */
    private lateinit var logoImage: Image
    private lateinit var survivalLabel: Label
    private lateinit var survival1PlayButton: TextButton
    private lateinit var survival2PlayButton: TextButton
    private lateinit var survival3PlayButton: TextButton
    private lateinit var survival1HighScore: ValueView
    private lateinit var survival2HighScore: ValueView
    private lateinit var survival3HighScore: ValueView

    /**
     * Order matters: each badge reads its button's right, y and originY, the lock panel reads
     * buttons 2 and 3, and the arrow reads button 1. So all three buttons must exist before those
     * views are placed.
     */
    init {
        this.placeLogoImage()
        this.placeSurvivalPlayButton()
        this.placeSurvival2PlayButton()
        this.placeSurvival3PlayButton()
        this.placeSurvival1HighScoreView()
        this.placeSurvival2HighScoreView()
        this.placeSurvival3HighScoreView()


        // The elvis binds tighter than <=, so missing user info counts as 0 games. The arrow
        // appears for 0 to 3 games started, e.g. 3 shows it and 4 does not.
        if (gameService.userManager.userInformation?.totalGamesStarted ?: 0L <= 3) {
            this.placeSurvivalArrowView()
        }

        checkPlaceSurvivalUnlockView()

        this.addBackButton()
    }

    /**
     * Builds the lock panel only when locked. Inside the group the lock sits above y 170, the
     * wrapped 1000-wide label starts at y 20, and the button hangs below y 0, so the group's own
     * origin lies between label and button.
     */
    private fun checkPlaceSurvivalUnlockView() {
        if (!hasUnlockedSurvivalMode()) {

            val group = Group()

            val imgLock = Image(gameService.images.getDrawable("game_lock"))
            imgLock.setSize(150f, 150f)
            imgLock.setPosition(0f, 170f, Align.bottom)
            group.addActor(imgLock)

            val labelUnlock = Label(gameService.language.lang["game_survival_unlock"], gameService.fonts.getLabelStyle("fabadaWhite60.ttf"))
            labelUnlock.setOrigin(Align.center)
            labelUnlock.setWrap(true)
            labelUnlock.setAlignment(Align.center)
            labelUnlock.width = 1000f
            labelUnlock.setPosition(0f, 20f, Align.bottom)
            group.addActor(labelUnlock)

            val buttonUnlock = TextButton(gameService.language.lang["game_survival_unlock_button"], gameService.ui.textButtonStyle)
            buttonUnlock.setSize(600f, 200f)
            buttonUnlock.setOrigin(Align.center)
            buttonUnlock.addListener(object: ChangeListener() {
                override fun changed(event: ChangeEvent?, actor: Actor?) {
                    Gdx.app.log(getScreenName(), "Play button clicked")
                    showAd()

                }
            })
            buttonUnlock.setPosition(0f, 0f, Align.top)
            group.addActor(buttonUnlock)

            group.rotation = 15f

            // A Group has zero size, so Align.center adds no offset and the group's origin lands
            // on this point. With a 1920 tall stage, button 2's top is 672+100=772 and button 3's
            // bottom is 384-100=284, giving (772+284)/2-50=478.
            group.setPosition(stage.width / 2f, (survival2PlayButton.top + survival3PlayButton.y)/2f - 50f, Align.center)


            // -1 repeats forever. The random start delay keeps the wobble from starting on a fixed
            // beat, but the inner random pause is picked once when the action is built, so every
            // cycle reuses it.
            group.addAction(Actions.delay(
                MathUtils.random(0.5f, 2f),
                Actions.repeat(-1,
                    Actions.sequence(
                        Actions.rotateBy(5f, 2f, Interpolation.bounce),
                        Actions.rotateBy(-5f, 2f, Interpolation.bounce),
                        Actions.delay(MathUtils.random(1f, 2f))
                    )
                )
            ))

            // Disabled buttons ignore touches, so their ChangeListeners cannot start a locked
            // mode. onShow also fades them only to 0.3 alpha.
            survival2PlayButton.isDisabled = true
            survival3PlayButton.isDisabled = true

            stage.addActor(group)
        }
    }


    /**
     * Swaps the screen first and then disposes this one, so the new screen is already active when
     * this screen's resources are released.
     */
    private fun goToQuestionScreen(question: Question){
        Gdx.app.log("Load", "Going to question screen")
        game.screen = QuestionScreen(game, question)
        dispose()
        Gdx.app.log("Load", "Called Going to question screen")
    }


    /**
     * Unlocked if the flag is set or either the mode 2 or the mode 3 high score is above 0. A mode
     * 1 score never unlocks.
     */
    private fun hasUnlockedSurvivalMode() : Boolean {

        // Each score is the larger of the account value (0 when user info is null) and the local
        // preference int widened to Long. For example, no account and a local value of 5 gives 5,
        // which unlocks.
        val highscore = Math.max(gameService.userManager.userInformation?.survival2Highscore ?: 0L, Gdx.app.getPreferences("glimpse_preferences").getInteger("pref_survival2_highscore", 0).toLong())

        val highscore3 = Math.max(gameService.userManager.userInformation?.survival3Highscore ?: 0L, Gdx.app.getPreferences("glimpse_preferences").getInteger("pref_survival3_highscore", 0).toLong())

        return (Gdx.app.getPreferences("glimpse_preferences").getBoolean("pref_survival_unlocked", false) || highscore > 0 || highscore3 > 0)
    }

    private fun placeLogoImage() {
        logoImage = Image(gameService.assets["glimpse_logo.png", Texture::class.java])
        // Width is half the stage, and height follows from hwratio() so the image keeps its
        // proportions. The centered origin makes the 0.75 scale shrink it toward its middle.
        logoImage.setSize(stage.width / 2f, (stage.width / 2f) * logoImage.hwratio())
        logoImage.setOrigin(logoImage.width / 2f, logoImage.height / 2f)
        logoImage.setScale(0.75f)
        logoImage.setPositionCentered((stage.width / 2f), stage.height - logoImage.height + logoImage.originY - Constants.LOGO_PADDING_TOP, logoImage.originX, logoImage.originY)
        stage.addActor(logoImage)
    }

    private fun placeSurvival1HighScoreView() {
        survival1HighScore = ValueView()
        survival1HighScore.setOrigin(Align.center)
        survival1HighScore.rotation = 30f
        survival1HighScore.setLabel(gameService.language.lang["survival_label_highscore"])
        // originY was fixed when setOrigin ran, which was before setSize, so it is half the height
        // the button had then rather than half of 200. The badge sits 150 units right of the
        // button's right edge.
        survival1HighScore.setPosition(survival1PlayButton.right + 150f, survival1PlayButton.y + 1f * survival1PlayButton.originY)
        stage.addActor(survival1HighScore)

    }

    private fun placeSurvival2HighScoreView() {
        survival2HighScore = ValueView()
        survival2HighScore.setOrigin(Align.center)
        survival2HighScore.rotation = 30f
        survival2HighScore.setLabel(gameService.language.lang["survival_label_highscore"])
        survival2HighScore.setPosition(survival2PlayButton.right + 150f, survival2PlayButton.y + 1f * survival2PlayButton.originY)
        stage.addActor(survival2HighScore)
    }

    private fun placeSurvival2PlayButton() {

        survival2PlayButton = TextButton(gameService.language.lang["survival_button_2"], gameService.ui.textButtonStyle)
        survival2PlayButton.setOrigin(Align.center)
        // Size is set before the centered setPosition so the centering uses the final size. On a
        // 1080 wide stage the button is 432 wide and its left edge is at 540-216=324.
        survival2PlayButton.setSize(stage.width * 0.4f, 200f)
        // Buttons 1, 2 and 3 are centered at 0.5, 0.35 and 0.2 of the stage height, so mode 1 is
        // on top.
        survival2PlayButton.setPosition(stage.width * 0.5f, stage.height * 0.35f, Align.center)

        survival2PlayButton.addListener(object: ChangeListener() {
            override fun changed(event: ChangeEvent?, actor: Actor?) {
                Gdx.app.log("Menu", "Play button clicked")
                gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)
                // The session is read right after this call. If no session or no first question is
                // available, the handler logs an error and the user stays on this screen.
                gameService.sessionManager.startSurvivalGameMode(GameSessionManager.GameMode.SURVIVAL_02)

                val newSession: GameSession? = gameService.sessionManager.currentGameSession
                val firstQuestion: Question? = newSession?.currentQuestion
                if (newSession != null && firstQuestion != null) {
                    Gdx.app.log("MainMenuScreen", "Starting new game survival session")
                    goToQuestionScreen(firstQuestion)
                    // Returning here skips the error log below, which is reached only when the
                    // start produced nothing playable.
                    return
                }

                Gdx.app.error("MainMenuScreen", "COULDN'T START GAME!!! SHOW TO USER AND LOG!")

            }
        })

        stage.addActor(survival2PlayButton)
    }


    private fun placeSurvival3HighScoreView() {
        survival3HighScore = ValueView()
        survival3HighScore.setOrigin(Align.center)
        survival3HighScore.rotation = 30f
        survival3HighScore.setLabel(gameService.language.lang["survival_label_highscore"])
        survival3HighScore.setPosition(survival3PlayButton.right + 150f, survival3PlayButton.y + 1f * survival3PlayButton.originY)
        stage.addActor(survival3HighScore)
    }

    private fun placeSurvival3PlayButton() {
        survival3PlayButton = TextButton(gameService.language.lang["survival_button_3"], gameService.ui.textButtonStyle)
        survival3PlayButton.setOrigin(Align.center)
        survival3PlayButton.setSize(stage.width * 0.4f, 200f)
        survival3PlayButton.setPosition(stage.width * 0.5f, stage.height * 0.2f, Align.center)

        survival3PlayButton.addListener(object: ChangeListener() {
            override fun changed(event: ChangeEvent?, actor: Actor?) {
                Gdx.app.log("Menu", "Play button clicked")
                gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)
                // Same flow as the other play buttons, differing only in the SURVIVAL_03 mode.
                gameService.sessionManager.startSurvivalGameMode(GameSessionManager.GameMode.SURVIVAL_03)

                val newSession: GameSession? = gameService.sessionManager.currentGameSession
                val firstQuestion: Question? = newSession?.currentQuestion
                if (newSession != null && firstQuestion != null) {
                    Gdx.app.log("MainMenuScreen", "Starting new game survival session")
                    goToQuestionScreen(firstQuestion)
                    return
                }

                Gdx.app.error("MainMenuScreen", "COULDN'T START GAME!!! SHOW TO USER AND LOG!")

            }
        })

        stage.addActor(survival3PlayButton)

    }

    /**
     * Builds the "start here" hint that points at button 1: a centered label with a small arrow
     * below and right of it. The group is rotated 30 degrees about its own origin, which is the
     * label's center.
     */
    private fun placeSurvivalArrowView() {
        val group = Group()

        val labelStartHere = Label(gameService.language.lang["menu_label_starthere"], gameService.fonts.getLabelStyle("fabadaCheery40.ttf"))
        labelStartHere.setOrigin(Align.center)
        labelStartHere.setAlignment(Align.center)
        labelStartHere.setPosition(0f, 0f, Align.center)
        group.addActor(labelStartHere)

        val imgArrowStartHere = Image(gameService.images.getDrawable("menu_arrow_starthere"))
        imgArrowStartHere.setSize(50f, 50f)
        imgArrowStartHere.setOrigin(Align.top)
        imgArrowStartHere.setPosition(50f, -40f, Align.top)
        group.addActor(imgArrowStartHere)

        // Placed 170 units left of button 1 and 30 units above the button's originY height.
        group.setPosition(survival1PlayButton.x - 170f , survival1PlayButton.y + survival1PlayButton.originY + 30f)
        group.rotation = 30f
        group.addAction(Actions.delay(
            MathUtils.random(0.5f, 2f),
            Actions.repeat(-1,
                Actions.sequence(
                    Actions.rotateBy(5f, 2f, Interpolation.sine),
                    Actions.rotateBy(-5f, 2f, Interpolation.sine),
                    Actions.delay(MathUtils.random(2f, 4f))
                )
            )
        ))
        // The scale pulse is a second forever action that runs alongside the rotation, with its
        // own random start and pause, so the two rarely line up.
        group.addAction(Actions.delay(
            MathUtils.random(0.5f, 4f),
            Actions.repeat(-1,
                Actions.sequence(
                    Actions.scaleTo(1.05f, 1.05f, 2f, Interpolation.sine),
                    Actions.scaleTo(1f, 1f, 2f, Interpolation.sine),
                    Actions.delay(MathUtils.random(1f, 3f))
                )
            )
        ))

        // Alpha is zeroed before the fade is queued, so the hint stays invisible for 1 second and
        // then fades in over 0.4 seconds.
        group.color.a = 0f
        group.addAction(Actions.delay(1f, Actions.alpha(1f, 0.4f)))

        stage.addActor(group)
    }

    private fun placeSurvivalPlayButton() {

        survival1PlayButton = TextButton(gameService.language.lang["survival_button_1"], gameService.ui.textButtonStyle)
        survival1PlayButton.setOrigin(Align.center)
        survival1PlayButton.setSize(stage.width * 0.4f, 200f)
        survival1PlayButton.setPosition(stage.width * 0.5f, stage.height * 0.5f, Align.center)

        survival1PlayButton.addListener(object: ChangeListener() {
            override fun changed(event: ChangeEvent?, actor: Actor?) {
                Gdx.app.log("Menu", "Play button clicked")
                gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)
                // Same flow as the other play buttons, with SURVIVAL_01.
                gameService.sessionManager.startSurvivalGameMode(GameSessionManager.GameMode.SURVIVAL_01)

                val newSession: GameSession? = gameService.sessionManager.currentGameSession
                val firstQuestion: Question? = newSession?.currentQuestion
                if (newSession != null && firstQuestion != null) {
                    Gdx.app.log("MainMenuScreen", "Starting new game survival session")
                    goToQuestionScreen(firstQuestion)
                    return
                }

                Gdx.app.error("MainMenuScreen", "COULDN'T START GAME!!! SHOW TO USER AND LOG!")

            }
        })

        stage.addActor(survival1PlayButton)


        survivalLabel = Label(gameService.language.lang["survival_label_1"], gameService.fonts.getLabelStyle("fabadaWhite60.ttf"))
        survivalLabel.setOrigin(Align.top)
        survivalLabel.setAlignment(Align.bottom)
        // The label's bottom edge sits 120 units above button 1's top edge, centered horizontally.
        survivalLabel.setPosition(stage.width / 2f, survival1PlayButton.top + 120f, Align.bottom)
        stage.addActor(survivalLabel)
    }

    private fun showAd() {

        Gdx.app.log(getScreenName(), "Show Ad")
        // Ad callbacks update state only through this listener. A close or a failure without a
        // reward counts as an aborted unlock and preloads another ad unless the flag is already
        // set.
        game.adManager.showAd("content_unlock", null, object: AdManager.OnRewaredVideoListener {
            // Set at once when the reward is earned, so closing the ad afterwards is no abort.
            private var rewarded = false

            override fun onRewardedAdClosed() {
                Gdx.app.log(getScreenName(), "On Ad Closed")
                // A close after onUserEarnedReward has set rewarded is not tracked as an abort.
                if (rewarded) return
                PersistenceHelper.trackSurvivalUnlockAbort(gameService)
                if (!Gdx.app.getPreferences("glimpse_preferences").getBoolean("pref_survival_unlocked", false)) {
                    game.adManager.loadAd("content_unlock")
                }
            }

            override fun onRewardedAdOpened() {
                Gdx.app.log(getScreenName(), "On Ad Opened")
            }

            override fun onRewardedAdFailedToShow(errorCode: Int) {
                Gdx.app.log(getScreenName(), "On Failed To Show")
                // Unlike the close path, the failure path passes the ad error code to the tracker.
                PersistenceHelper.trackSurvivalUnlockAbort(gameService, errorCode)
                if (!Gdx.app.getPreferences("glimpse_preferences").getBoolean("pref_survival_unlocked", false)) {
                    game.adManager.loadAd("content_unlock")
                }
            }

            override fun onUserEarnedReward(name: String, amount: Int) {
                Gdx.app.log(getScreenName(), "On User Earned Reward")
                rewarded = true

                // The preference write and the screen swap are posted to the render thread. The
                // swap sits in a second runnable, so it runs only after the flag has been flushed.
                Gdx.app.postRunnable(object: Runnable {
                    override fun run() {
                        PersistenceHelper.trackSurvivalUnlockSuccess(gameService)
                        Gdx.app.getPreferences("glimpse_preferences").putBoolean("pref_survival_unlocked", true).flush()

                        Gdx.app.postRunnable(object: Runnable {
                            override fun run() {
                                // The new instance's init calls checkPlaceSurvivalUnlockView,
                                // which now sees the flag and skips the lock panel, leaving
                                // buttons 2 and 3 enabled.
                                game.screen = SurvivalModeScreen(game)
                                dispose()
                            }
                        })

                    }
                })

            }


        })
    }

    /**
     * Used as the log tag in the unlock and ad paths.
     */
    override fun getScreenName(): String {
        return "SurvivalModeScreen"
    }

    override fun onPreRender(delta: Float) {

    }


    override fun onPostRender(delta: Float) {

    }

    override fun onShow() {
        // alpha(0) applies at once and the fade follows, so each show replays the entrance. exp10
        // makes most of the fade happen late.
        survivalLabel.addAction(Actions.sequence(Actions.alpha(0f), Actions.alpha(1f, 0.4f, Interpolation.exp10)))
        survival1PlayButton.addAction(Actions.sequence(Actions.alpha(0f), Actions.alpha(1f, 0.4f, Interpolation.exp10)))
        // Locked buttons only reach 0.3 alpha, matching their disabled state.
        survival2PlayButton.addAction(Actions.sequence(Actions.alpha(0f), Actions.alpha(if (hasUnlockedSurvivalMode()) 1f else 0.3f, 0.4f, Interpolation.exp10)))
        survival3PlayButton.addAction(Actions.sequence(Actions.alpha(0f), Actions.alpha(if (hasUnlockedSurvivalMode()) 1f else 0.3f, 0.4f, Interpolation.exp10)))

        // Badges start at scale 0. Badge 1 always grows in after 1 second, while badges 2 and 3
        // grow only when unlocked, so they stay invisible while locked.
        survival1HighScore.setScale(0f)
        survival2HighScore.setScale(0f)
        survival3HighScore.setScale(0f)

        survival1HighScore.addAction(Actions.delay(1f, Actions.scaleTo(1f, 1f, 0.4f)))

        if (hasUnlockedSurvivalMode()) {
            survival2HighScore.addAction(Actions.delay(1f, Actions.scaleTo(1f, 1f, 0.4f)))
            survival3HighScore.addAction(Actions.delay(1f, Actions.scaleTo(1f, 1f, 0.4f)))
        }

        // Each shown score is the larger of the account and local values. For example, an account
        // value of 12 and a local value of 15 shows "15".
        val hs1 = Math.max(gameService.userManager.userInformation?.survivalHighscore ?: 0L, Gdx.app.getPreferences("glimpse_preferences").getInteger("pref_survival_highscore", 0).toLong())
        val hs2 = Math.max(gameService.userManager.userInformation?.survival2Highscore ?: 0L, Gdx.app.getPreferences("glimpse_preferences").getInteger("pref_survival2_highscore", 0).toLong())
        val hs3 = Math.max(gameService.userManager.userInformation?.survival3Highscore ?: 0L, Gdx.app.getPreferences("glimpse_preferences").getInteger("pref_survival3_highscore", 0).toLong())

        survival1HighScore.setValue(hs1.toString())
        survival2HighScore.setValue(hs2.toString())
        survival3HighScore.setValue(hs3.toString())
    }

    override fun onBackButtonPressed(): Boolean {

        // Disposal is posted rather than done inline, so this screen is released after the current
        // frame's work instead of during the back-press handling.
        this.game.screen = MainMenuScreen(game)
        Gdx.app.postRunnable(object: Runnable {
            override fun run() {
                dispose()
            }
        })
        return true
    }

    override fun hide() {

    }

}
