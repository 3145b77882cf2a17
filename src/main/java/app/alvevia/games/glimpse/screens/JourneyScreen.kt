/*
 * Builds the journey map screen: a header with the logo and three value views, a play button at
 * the bottom, and a vertically scrolling map between them. The init block's order matters, because
 * the value views align to the logo's y and the scroll pane is sized from the points view and the
 * play button. generateJourney walks JourneySupplier.JOURNEY_BASES while adding up a vertical
 * offset, and it puts numbered base buttons, optional labels and icons, and step images between
 * bases into scrollGroup. onShow fades the map in, scrolls to the current level's height, and
 * fills the value views from the current session.
 */
package app.alvevia.games.glimpse.screens

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.AudioManager
import app.alvevia.games.glimpse.game.JourneySupplier
import app.alvevia.games.glimpse.utils.ActionHelper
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
import com.badlogic.gdx.scenes.scene2d.ui.Button
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
import com.badlogic.gdx.utils.Align

class JourneyScreen (game: Glimpse) : BaseGameScreen (game) {
    private lateinit var logoImage : Image

    /**
     * Set by generateJourney to the y of the base whose 1-based position equals the current level,
     * and read by onShow for the delayed scroll; it stays 0 if no base matches.
     */
    private var currentLevelVerticalOffset = 0f
    /**
     * scrollGroup places its children at absolute map coordinates and sits inside this table,
     * which is the scroll pane's content.
     */
    private val scrollContainer = Table()
    private val scrollGroup = Group()
    private var scrollPane = ScrollPane(scrollContainer)
    private lateinit var pointsView : ValueView
    private lateinit var safePointsView : ValueView

    private lateinit var levelView : ValueView

    private lateinit var playButton : Button

    init {
        placeLogoImage()
        placePointsView()
        placeSafePointsView()
        placeLevelView()
        placePlayButton()
        placeScrollPane()
        generateJourney()


        createDefaultGameMenu("game_menu_label_journey")
        hideMenu(false)
        addMenuButton()

        // With smooth scrolling off, scrollTo(0,0) jumps straight to the bottom of the map; onShow
        // turns smoothing back on so that its later scroll animates.
        scrollPane.setSmoothScrolling(false)
        scrollPane.scrollTo(0f, 0f, 0f, 0f)
    }

    override fun getScreenName(): String {
        return "JourneyScreen"
    }
    override fun onPreRender(delta: Float) {

    }

    override fun onPostRender(delta: Float) {

    }



    private fun generateJourney() {
        var lastBase : JourneySupplier.JourneyBase? = null
        var currentVerticalOffset = 0f

        JourneySupplier.JOURNEY_BASES.forEachIndexed { index, base ->
            if (gameService.sessionManager.currentGameSession?.currentLevel ?: 1 == index + 1) {
                // This is the same y at which placeJourneyBaseButton centres this base's button.
                currentLevelVerticalOffset = base.verticalOffset + currentVerticalOffset
            }
            placeJourneyBaseButton(index, base, 800f, currentVerticalOffset)

            if (base.labelText != null) {
                // Horizontal offsets are fractions of the 800-unit map width, and missing offsets
                // or rotation fall back to 0.
                placeLabelText(base.labelText!!, 800f * (base.labelHorizontalOffset ?: 0f), currentVerticalOffset + base.verticalOffset + (base.labelVerticalOffset ?: 0f), base.labelRotation ?: 0f)
            }

            if (base.iconImageId != null) {
                placeIconImage(base.iconImageId!!, base.iconSize ?: 100f, 800f * (base.iconHorizontalOffset ?: 0f), currentVerticalOffset + base.verticalOffset + (base.iconVerticalOffset ?: 0f), base.iconRotation ?: 0f)
            }

            // Steps between the previous base and this one
            if (lastBase != null && lastBase?.steps != null) {
                lastBase?.steps?.forEachIndexed {stepIndex, step ->
                    val normalized = (stepIndex + 1f) / ((lastBase?.steps?.size?.minus(1) ?: 1) + 2)
                    // sineIn of the range 0.2..1 holds the steps low at first; for 3 steps the
                    // vertical fractions come to about 0.19, 0.41 and 0.69, while x moves
                    // linearly, so the path curves.
                    val interpolated = Interpolation.sineIn.apply(0.2f + normalized * 0.8f)
                    // These are the steps after base number index: they are active when the
                    // current level equals index and reached when the level is at least index.
                    placeJourneyStepImage(stepIndex, gameService.sessionManager.currentGameSession?.currentLevel ?: 1 == index, gameService.sessionManager.currentGameSession?.currentLevel ?: 1 >= index, 800f * (normalized * base.horizontalOffset + (1f - normalized) * (lastBase?.horizontalOffset ?: 0f)), interpolated * (currentVerticalOffset + base.verticalOffset) + (1f - interpolated) * currentVerticalOffset)
                }
            }

            // Each base's verticalOffset is its gap above the previous base, so the running sum
            // gives absolute heights.
            currentVerticalOffset += base.verticalOffset
            lastBase = base
        }
        // The group gets an explicit size so the table can lay it out and the scroll pane knows
        // the map's full height.
        scrollGroup.setSize(800f, currentVerticalOffset)
    }

    /**
     * On success this screen is replaced and disposed; if there is no question, it logs, shows a
     * toast and stays open.
     */
    private fun goToQuestionScreen() {
        val question = gameService.sessionManager.currentGameSession?.currentQuestion
        if (question != null) {
            game.screen = QuestionScreen(game, question)
            dispose()
        } else {
            Gdx.app.error("AnswerScreen", "COULDN'T START NEXT LEVEL BECAUSE THERE IS NO QUESTION! SHOW TO USER AND LOG")
            gameService.game.nativeMessageManager.nativeToast(gameService.language.lang.get("toast_couldnt_start"))
        }

    }

    private fun placeIconImage(drawableName: String, size: Float, x: Float, y: Float, rotation: Float) {
        val iconImage = Image(gameService.images.getDrawable(drawableName))
        iconImage.setSize(size, size)
        iconImage.setOrigin(Align.center)
        iconImage.rotation = rotation
        iconImage.setPosition(x, y, Align.center)
        // The random start delay keeps icons from wobbling in sync, and the +10/-10 pair makes
        // each loop end at the starting rotation.
        iconImage.addAction(Actions.delay(MathUtils.random(0.5f, 2.0f), Actions.repeat(-1, Actions.sequence(Actions.rotateBy(10f, 2.0f, Interpolation.bounce), Actions.rotateBy(-10f, 2.0f, Interpolation.bounce), Actions.delay(MathUtils.random(2.0f, 4.0f))))))
        scrollGroup.addActor(iconImage)
    }

    private fun placeJourneyBaseButton (index : Int, base: JourneySupplier.JourneyBase, containerWidth: Float, y: Float) {
        // Bases below the current level use the reached style, the current one uses the current
        // style, and later ones use the plain style.
        val style = TextButton.TextButtonStyle(
            if (gameService.sessionManager.currentGameSession?.currentLevel ?: 1 > index + 1) gameService.ui.roundTextButtonStyleReached
            else if (gameService.sessionManager.currentGameSession?.currentLevel ?: 1 == index + 1) gameService.ui.roundTextButtonStyleCurrent
            else gameService.ui.roundTextButtonStyle
        )
        val button = TextButton((index + 1).toString(), style)
        button.setSize(150f, 150f)
        button.setOrigin(Align.center)
        // Lifts the number label inside the round button.
        button.labelCell.padBottom(30f)
        button.setPosition(containerWidth * base.horizontalOffset, y + base.verticalOffset, Align.center)

        // The +10/-10 pair returns the button to its place on each loop, repeated forever after a
        // random delay.
        button.addAction(
            Actions.delay(MathUtils.random(0.5f, 2.0f), Actions.repeat(-1, Actions.sequence(
                Actions.moveBy(0f, 10f, 2.0f, Interpolation.bounce),
                Actions.moveBy(0f, -10f, 2.0f, Interpolation.bounce),
                Actions.delay(MathUtils.random(2.0f, 4.0f))
            )))
        )

        scrollGroup.addActor(button)
    }

    private fun placeJourneyStepImage (index : Int, active : Boolean, reached: Boolean,  x: Float, y: Float) {
        val toPlace =
            if (active) {
                // On the active path, steps compare with the 1-based sub-level; for sub-level 2,
                // step 1 is reached, step 2 is current and step 3 is plain.
                if (gameService.sessionManager.currentGameSession?.currentSubLevel ?: 1 <= (index + 1)) {
                    if (gameService.sessionManager.currentGameSession?.currentSubLevel ?: 1 == (index + 1))
                        "button_journey_step_current"
                    else
                        "button_journey_step"
                }
                else
                    "button_journey_step_reached"
            }
            else {
                // On the other paths every step is either reached or plain, depending on the level
                // alone.
                if (reached)
                    "button_journey_step_reached"
                else
                    "button_journey_step"
            }

        val iconImage = Image(gameService.images.getDrawable(toPlace))
        iconImage.setSize(50f, 50f)
        iconImage.setOrigin(Align.center)
        iconImage.setPosition(x, y, Align.center)
        iconImage.addAction(Actions.delay(MathUtils.random(0.5f, 2.0f), Actions.repeat(-1, Actions.sequence(Actions.moveBy(0f, 10f, 2.0f, Interpolation.bounce), Actions.moveBy(0f, -10f, 2.0f, Interpolation.bounce), Actions.delay(MathUtils.random(2.0f, 4.0f))))))
        scrollGroup.addActor(iconImage)
    }

    private fun placeLevelView() {
        levelView = ValueView()
        // Needs logoImage to be placed already; the three value views sit at 20%, 50% and 80% of
        // the stage width.
        levelView.setPosition(stage.width * 0.8f, logoImage.y, Align.top)
        levelView.setLabel(gameService.language.lang.get("game_levelview_label"))
        stage.addActor(levelView)
    }

    private fun placeLogoImage() {
        logoImage = Image(gameService.assets.get("glimpse_logo.png", Texture::class.java))
        // Half the stage width, with the height kept to the texture's aspect through hwratio, then
        // scaled to 0.75 around the centre.
        logoImage.setSize(stage.width / 2, stage.width/2 * logoImage.hwratio())
        logoImage.setOrigin(logoImage.width / 2, logoImage.height / 2)
        logoImage.setScale(0.75f)
        logoImage.setPositionCentered(stage.width / 2, stage.height  - logoImage.height + logoImage.originY - Constants.LOGO_PADDING_TOP, logoImage.originX, logoImage.originY)
        stage.addActor(logoImage)
    }

    private fun placePlayButton() {
        playButton = TextButton(gameService.language.lang.get("button_journey_question_start"), gameService.ui.textButtonStyle)
        playButton.setSize(1000f, 200f)
        playButton.setOrigin(Align.bottom)
        playButton.setPositionCentered(stage.width / 2, 40f + playButton.originY, playButton.originX, playButton.originY)

        playButton.addListener(object : ChangeListener() {
            override fun changed(
                event: ChangeEvent,
                actor: Actor
            ) {
                Gdx.app.log("Menu", "Play button clicked")
                gameService.audioManager.playSound(AudioManager.SoundEffect.CLICK)
                goToQuestionScreen()
            }
        })

        stage.addActor(playButton)
    }

    private fun placePointsView() {
        pointsView = ValueView()
        pointsView.setPosition(stage.width * 0.2f, logoImage.y, Align.top)
        pointsView.setLabel(gameService.language.lang.get("game_pointsview_label"))
        stage.addActor(pointsView)
    }

    private fun placeSafePointsView() {
        safePointsView = ValueView()
        safePointsView.setPosition(stage.width * 0.5f, logoImage.y, Align.top)
        safePointsView.setLabel(gameService.language.lang.get("game_safepointsview_label"))
        stage.addActor(safePointsView)
    }

    private fun placeScrollPane() {
        scrollPane.setOrigin(Align.bottomLeft)
        // Fills the gap from the top of the play button up to 10 units below the points view, so
        // both must be placed first.
        scrollPane.setSize(stage.width, pointsView.y - 10f - playButton.top)
        scrollPane.setPosition(0f, playButton.top, Align.bottomLeft)
        // Puts the horizontal bar at the top and the vertical bar on the right.
        scrollPane.setScrollBarPositions(false, true)
        stage.addActor(scrollPane)

        // The 200-unit pads let the first and last bases scroll away from the pane's edges.
        scrollContainer.add(scrollGroup).align(Align.center).padTop(200f).padBottom(200f)
    }

    override fun onShow() {
        // Starts fully transparent and then fades in over 0.4 seconds.
        scrollGroup.addAction(Actions.sequence(Actions.alpha(0f), Actions.alpha(1.0f, 0.4f)))
        stage.addAction(Actions.delay(1.0f, ActionHelper.run {
            scrollPane.setSmoothScrolling(true)
            // Scrolls to 800 units above the current level's base offset, animated because
            // smoothing is now on.
            scrollPane.scrollTo(0f, currentLevelVerticalOffset + 800f, 0f, 0f)
        }))
        val session = gameService.sessionManager.currentGameSession

        // Without a session, the value views keep whatever values they had.
        if (session != null) {
            levelView.setValue((session.currentLevel).toString())
            pointsView.setValue(session.currentPoints.toString())
            safePointsView.setValue(session.currentSafePoints.toString())
        }
    }

    override fun hide() {/* nothing to do here */}

    fun placeLabelText(label: String, x: Float, y: Float, rotation: Float) {
        // The label text is a language key that is looked up here, and it is centred and rotated
        // around its own middle at (x, y).
        val labelText = Label(gameService.language.lang.get(label), gameService.fonts.getLabelStyle("fabadaWhite60.ttf"))
        labelText.setOrigin(Align.center)
        labelText.setAlignment(Align.center)
        labelText.rotation = rotation
        labelText.setPosition(x, y, Align.center)
        scrollGroup.addActor(labelText)
    }
}
