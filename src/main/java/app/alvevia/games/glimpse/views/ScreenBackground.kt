package app.alvevia.games.glimpse.views

import app.alvevia.games.glimpse.utils.Constants

import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.glutils.ShapeRenderer
import com.badlogic.gdx.scenes.scene2d.Actor

/**
 * Fills two triangles, one from each side edge, meeting at the centre.
 */
class ScreenBackground : Actor() {

    val shapeRenderer = ShapeRenderer()

    override fun draw(batch: Batch?, parentAlpha: Float) {
        super.draw(batch, parentAlpha)

        // ShapeRenderer cannot draw while the batch is active. The batch is ended here and
        // restarted after the shapes.
        batch?.end()

        // Uses the batch's camera and transform, so the shapes line up with the stage. They are
        // set before begin, which is where the renderer takes them up.
        shapeRenderer.projectionMatrix = batch?.projectionMatrix
        shapeRenderer.transformMatrix = batch?.transformMatrix
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled)
        shapeRenderer.color = Constants.COLOR_BACKGROUND_DARK
        shapeRenderer.triangle(
                0f, 0f,
                width / 2f, height / 2f,
                0f, height)

        shapeRenderer.triangle(
                width, 0f,
                width, height,
                width / 2f, height / 2f)

        shapeRenderer.end()

        batch?.begin()

    }

}
