/*
 * Draws a horizontal slider with a track, min and max labels and a handle, and turns touches into
 * whole numbers within a range. On each touch down, drag and release, the touch x maps onto the
 * range, setValue moves the handle and the optional listener gets the value, even when it has not
 * changed. setRange relabels the ends and places the handle again. setValue moves the handle
 * without notifying anyone.
 */
package app.alvevia.games.glimpse.views

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.base.GameService
import app.alvevia.games.glimpse.utils.Constants

import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align

class SolutionSeekBar : Group() {

    interface OnValueChangedListener {
        fun onValueChanged(value: Int)
    }

    protected val gameService: GameService = Glimpse.context.inject()
    private var listener: OnValueChangedListener? = null

    /**
     * touchDown returns true so this listener also gets the drag and release events for that
     * pointer.
     */
    val inputListener: ClickListener = object : ClickListener() {
        override fun touchDown(event: InputEvent,
                               x: Float,
                               y: Float,
                               pointer: Int,
                               button: Int): Boolean {

            handleTouchDown(x, y)
            return true
        }

        override fun touchDragged(event: InputEvent, x: Float, y: Float, pointer: Int) {

            handleTouchDragged(x, y)

            super.touchDragged(event, x, y, pointer)
        }

        override fun touchUp(event: InputEvent, x: Float, y: Float, pointer: Int, button: Int) {

            handleTouchUp(x, y)

            super.touchUp(event, x, y, pointer, button)
        }
    }

    private lateinit var seekbar: Image
    private lateinit var minRange: Label
    private lateinit var maxRange: Label
    private lateinit var handle: Image

    /**
     * Runs before min, max and currentValue below are set up, so it centres the handle directly
     * instead of calling setValue.
     */
    init {

        setWidth(1000f)
        setHeight(Constants.SOLUTION_SEEKBAR_HEIGHT)

        seekbar = Image(gameService.images.getPatch("solution_seekbar"))
        seekbar.setSize(width, 16f)
        seekbar.setPosition(0f, 40f)
        addActor(seekbar)

        minRange = Label("0", gameService.fonts.getLabelStyle("fabadaApple60.ttf"))
        minRange.setAlignment(Align.bottom or Align.left)
        minRange.setPosition(0f, seekbar.top + 10f, Align.bottom or Align.left)
        addActor(minRange)

        maxRange = Label("10", gameService.fonts.getLabelStyle("fabadaApple60.ttf"))
        maxRange.setAlignment(Align.bottom or Align.right)
        maxRange.setPosition(seekbar.width, seekbar.top + 10f, Align.bottom or Align.right)
        addActor(maxRange)

        handle = Image(gameService.images.getDrawable("solution_seekbar_handle"))
        handle.setSize(100f, 100f)
        handle.setAlign(Align.center)
        handle.setPosition(seekbar.width / 2f, seekbar.y + seekbar.height / 2f, Align.center)
        addActor(handle)

        addListener(inputListener)
    }

    private var max: Int = 10
    private var min: Int = 0

    private var currentValue: Int = 5

    /**
     * x is clamped to the bar's width before mapping. With width 1000 and range 0..10, x = 430
     * gives 0.43 × 10 = 4.3, rounded to 4, and x = -50 gives 0.
     */
    private fun handleTouchDown(x: Float, y: Float) {
        val fraction = MathUtils.clamp(x, 0f, width) / width

        setValue(Math.round(fraction * (max - min) + min))

        listener?.onValueChanged(currentValue)
    }

    private fun handleTouchDragged(x: Float, y: Float) {
        val fraction = MathUtils.clamp(x, 0f, width) / width

        setValue(Math.round(fraction * (max - min) + min))

        listener?.onValueChanged(currentValue)
    }

    private fun handleTouchUp(x: Float, y: Float) {

        val fraction = MathUtils.clamp(x, 0f, width) / width
        setValue(Math.round(fraction * (max - min) + min))

        listener?.onValueChanged(currentValue)
    }

    /**
     * Removes every listener on the group, including any added from outside, and adds back only
     * the touch listener when enabled.
     */
    fun setEnabled(enabled: Boolean) {

        clearListeners()

        if (enabled) {
            addListener(inputListener)
        }
    }

    fun setListener(listener: OnValueChangedListener) {
        this.listener = listener
    }

    /**
     * Places the handle for the current value within the new range, without calling the listener.
     */
    fun setRange(min: Int, max: Int) {
        this.min = min
        this.max = max

        minRange.setText(min.toString())
        maxRange.setText(max.toString())

        setValue(currentValue)
    }

    /**
     * The handle's centre x is the value's share of the range times the width: value 5 in 0..10 on
     * width 1000 gives 500.
     */
    fun setValue(value: Int) {
        currentValue = value
        handle.setX((value.toFloat() - min) / (max - min) * width, Align.center)
    }
}
