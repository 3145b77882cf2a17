package app.alvevia.games.glimpse.views

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.GameService

import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align

/**
 * A caption over a value. Like AnswerView the group has no width: both labels are centred on x 0,
 * the value sits on y 0, so the position is the bottom centre of the view.
 */
class ValueView : Group() {
    protected val gameService: GameService = Glimpse.context.inject()

    private val valueLabel = Label("0", gameService.fonts.getLabelStyle("fabadaApple60.ttf"))
    private val labelText = Label(" ", gameService.fonts.getLabelStyle("fabadaWhite40.ttf"))

    init {
        valueLabel.setAlignment(Align.center)
        valueLabel.setPosition(0f, 0f, Align.bottom)
        addActor(valueLabel)

        labelText.setAlignment(Align.center)
        labelText.setPosition(0f, valueLabel.top, Align.bottom)
        addActor(labelText)

        height = valueLabel.height + labelText.height
    }

    fun setLabel(label: String) {
        labelText.setText(label)
    }

    fun setValue(value: String) {
        valueLabel.setText(value)
    }

    /**
     * Counts the shown value from `from` to `to` over the given seconds.
     */
    fun animateValue(from: Int, to: Int, seconds: Float) {
        addAction(object : TemporalAction(seconds) {
            override fun update(percent: Float) {
                setValue((from + (to - from) * percent).toInt().toString())
            }
        })
    }
}
