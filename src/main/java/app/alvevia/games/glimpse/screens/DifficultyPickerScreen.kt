/*
 * Shows a level picker: the logo sits at the top and a scroll pane fills the stage below it,
 * holding one numbered button for each entry of QuestionDatabase.QUESTIONS_DATABASE. The buttons
 * are laid out five per row, with a "Block N" heading before every twenty. Pressing a button
 * stores that entry's builder on the current DifficultyPickerGameSession, generates a question and
 * switches to QuestionScreen. The back button returns to MainMenuScreen. In init the logo must be
 * placed before the scroll pane, because the pane's height is taken from the logo's y.
 */
package app.alvevia.games.glimpse.screens

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.game.DifficultyPickerGameSession
import app.alvevia.games.glimpse.models.question.Question
import app.alvevia.games.glimpse.questions.QuestionDatabase
import app.alvevia.games.glimpse.utils.Constants
import app.alvevia.games.glimpse.utils.hwratio
import app.alvevia.games.glimpse.utils.setPositionCentered

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.scenes.scene2d.ui.TextButton
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener
import com.badlogic.gdx.utils.Align

class DifficultyPickerScreen(game: Glimpse) : BaseGameScreen(game) {

    private var logoImage: Image? = null
    private val scrollContainer = Table()
    /**
     * The pane scrolls scrollContainer, so buttons added to the table become scrollable content.
     */
    private val scrollPane = ScrollPane(scrollContainer)


    override fun onShow() {
        addBackButton()
    }

    init {
        placeLogoImage()
        placeScrollPane()
        placeDifficultyButtons()
    }


    internal fun goToQuestionScreen(question: Question) {
        game.setScreen(QuestionScreen(game, question))
        this.dispose()
    }

    override fun onPreRender(delta: Float) {
    }

    override fun onPostRender(delta: Float) {

    }

    override fun hide() {

    }

    private fun placeDifficultyButtons() {
        // The loop index i is zero-based, so i = 0 is labelled "1" and heads "Block 1"; i = 20
        // gets button "21" under "Block 2".
        for ((i, builder) in QuestionDatabase.QUESTIONS_DATABASE.withIndex()) {

            val number = i + 1
            if (i % 20 == 0) {
                scrollContainer.row().pad(20f)
                // colspan(5) lets the heading span the five button columns of the rows that
                // follow.
                scrollContainer.add(Label("Block ${i / 20 + 1}", gameService.fonts.getLabelStyle("fabadaWhite40.ttf"))).align(Align.topLeft).colspan(5)

            }
            // At i = 20 the heading row above is followed by a new row here, so the buttons never
            // share a row with the heading.
            if (i % 5 == 0) {
                scrollContainer.row().pad(20f)
            }
            val button = TextButton(number.toString(), gameService.ui.textButtonStyle)
            button.addListener(object : ChangeListener() {
                override fun changed(event: ChangeEvent, actor: Actor) {
                    Gdx.app.log("DifficultyPickerScreen", "On ButtonClick: ${i + 1}")
                    val gameSession = gameService.sessionManager.currentGameSession
                    if (gameSession != null) {
                        (gameSession as DifficultyPickerGameSession).builder = builder
                        val question = builder.generate()
                        // If generate() returns null, nothing happens and the picker stays open.
                        if (question != null) {
                            goToQuestionScreen(question)
                        }
                    }
                }
            })
            scrollContainer.add(button).fill()
        }

    }

    private fun placeLogoImage() {
        logoImage = Image(gameService.assets.get("glimpse_logo.png", Texture::class.java))
        val logo = logoImage
        if (logo != null) {
            // The width is half the stage and the height follows from hwratio(), so the image
            // keeps its proportions.
            logo.setSize(stage.width / 2f, stage.width / 2f * logo.hwratio())
            logo.setOrigin(logo.width / 2, logo.height / 2)
            logo.setScale(0.75f)
            // With the origin at the centre, this y puts the logo's top edge
            // Constants.LOGO_PADDING_TOP below the stage top, before the 0.75 scale is applied.
            logo.setPositionCentered(stage.width / 2f, (stage.height - logo.height) + logo.originY - Constants.LOGO_PADDING_TOP, logo.originX, logo.originY)
        }
        stage.addActor(logoImage)
    }


    private fun placeScrollPane() {

        scrollPane.setOrigin(Align.bottomLeft)
        // The pane runs from the stage bottom up to the logo's y. If there is no logo, it takes
        // the full stage height.
        scrollPane.setSize(stage.width, logoImage?.y ?: stage.height)
        scrollPane.setPosition(0f, 0f, Align.bottomLeft)
        scrollPane.setScrollBarPositions(false, true)
        stage.addActor(scrollPane)
    }

    override fun onBackButtonPressed(): Boolean {
        game.setScreen(MainMenuScreen(game))
        // Disposal is deferred to a later frame, so this screen is not torn down while its stage
        // is still handling the back event.
        Gdx.app.postRunnable(object : Runnable {
            override fun run() {
                dispose()
            }
        })
        return true
    }

    override fun getScreenName(): String {
        return "DifficultyPickerScreen"
    }



}
