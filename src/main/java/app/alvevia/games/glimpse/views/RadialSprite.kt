package app.alvevia.games.glimpse.views

import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.TextureRegion
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable

/**
 * Draws a texture region as a pie: filled clockwise from 12 o'clock up to the angle set with
 * setAngle, so 0 draws nothing and 360 the whole region.
 */
class RadialSprite(private val region: TextureRegion) : BaseDrawable() {

    private var angle = 0f
    // One triangle per 45 degree sector at most, each sent as a quad of 4 vertices of 5 floats.
    private val vertices = FloatArray(8 * 20)

    init {
        setMinSize(region.regionWidth.toFloat(), region.regionHeight.toFloat())
    }

    fun setAngle(degrees: Float) {
        angle = MathUtils.clamp(degrees, 0f, 360f)
    }

    override fun draw(batch: Batch, x: Float, y: Float, width: Float, height: Float) {
        val color = batch.packedColor
        var count = 0
        var start = 0f
        // Each sector ends at the next multiple of 45 degrees, where the edges of the square turn,
        // so a triangle from the centre covers the sector exactly.
        while (start < angle) {
            val end = minOf(angle, (MathUtils.floor(start / 45f) + 1) * 45f)
            count = putVertex(count, x, y, width, height, color, 0f, 0f)
            count = putEdgeVertex(count, x, y, width, height, color, start)
            count = putEdgeVertex(count, x, y, width, height, color, end)
            count = putVertex(count, x, y, width, height, color, 0f, 0f)
            start = end
        }
        if (count > 0) {
            batch.draw(region.texture, vertices, 0, count)
        }
    }

    /**
     * The point where the ray at the clockwise angle from 12 o'clock meets the edge of the square
     * -1..1.
     */
    private fun putEdgeVertex(offset: Int, x: Float, y: Float, width: Float, height: Float, color: Float, degrees: Float): Int {
        val dx = MathUtils.sinDeg(degrees)
        val dy = MathUtils.cosDeg(degrees)
        val scale = 1f / maxOf(Math.abs(dx), Math.abs(dy))
        return putVertex(offset, x, y, width, height, color, dx * scale, dy * scale)
    }

    /**
     * Puts the vertex at the square point (nx, ny), -1..1, mapped onto the drawn bounds and the
     * region.
     */
    private fun putVertex(offset: Int, x: Float, y: Float, width: Float, height: Float, color: Float, nx: Float, ny: Float): Int {
        val fx = (nx + 1f) / 2f
        val fy = (ny + 1f) / 2f
        vertices[offset] = x + fx * width
        vertices[offset + 1] = y + fy * height
        vertices[offset + 2] = color
        vertices[offset + 3] = region.u + fx * (region.u2 - region.u)
        // v grows downwards in the texture, so the top of the region is v.
        vertices[offset + 4] = region.v2 + fy * (region.v - region.v2)
        return offset + 5
    }
}
