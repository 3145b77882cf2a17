package app.alvevia.games.glimpse.pools

import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.utils.Pool

/**
 * A pool for [Vector2]s that can be used for reusing these objects instead of
 * creating new ones every time. This pool doesn't offer particular convenience
 * offers.
 */
class Vector2Pool : Pool<Vector2>() {
    /**
     * Vector2 does not reset itself when freed, so callers set() the coordinates after obtain(),
     * as the sequence database does.
     */
    override fun newObject(): Vector2 {
        return Vector2()
    }
}
