/*
 * Stacks three labels centred on x 0: a large value, a caption and a tolerance line. Positions are
 * computed once in init from each label's initial size, and the setters only change text without
 * moving anything.
 */
package app.alvevia.games.glimpse.views

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.GameService
import app.alvevia.games.glimpse.utils.setPositionCentered

import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align

class AnswerView : Group() {
    protected val gameService: GameService = Glimpse.context.inject()

    /**
     * These property initializers run before the init block, so the placeholder texts "22" and
     * "your answer" decide the label sizes used for layout.
     */
    private var valueLabel = Label("22", gameService.fonts.getLabelStyle("fabadaApple150.ttf"))
    private var labelText = Label("your answer", gameService.fonts.getLabelStyle("fabadaWhite60.ttf"))
    private val labelTolerance = Label("", gameService.fonts.getLabelStyle("fabadaApple40.ttf"))

    fun setLabel(label: String) {
        labelText.setText(label)
    }

    fun setTolerance(value: String) {
        labelTolerance.setText(value)
    }

    fun setValue(value: String) {
        valueLabel.setText(value)
    }

    init {
        valueLabel.setAlignment(Align.center)
        valueLabel.setOrigin(Align.center)
        valueLabel.setPositionCentered(0.0f, 0.0f, valueLabel.originX, 0.0f)
        addActor(valueLabel)

        labelText.setAlignment(Align.center)
        labelText.setOrigin(Align.center)
        labelText.setPositionCentered(0.0f, valueLabel.top - 15, labelText.originX, 0.0f)
        addActor(labelText)

        labelTolerance.setAlignment(Align.center)
        labelTolerance.setOrigin(Align.center)
        labelTolerance.setPositionCentered(0.0f, valueLabel.x - labelTolerance.height + 55, labelTolerance.originX, 0.0f)
        addActor(labelTolerance)

        // Height counts only the value and caption labels; the tolerance label is left out.
        height = valueLabel.height + labelText.height
    }
}
