/*
 * Loads the localisation bundle at path, using the device locale in release mode and the given
 * fixed locale otherwise.
 */
package app.alvevia.games.glimpse.manager

import app.alvevia.games.glimpse.Glimpse

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.utils.Disposable
import com.badlogic.gdx.utils.I18NBundle

import java.util.Locale

class LanguageManager : Disposable {

    /**
     * Reading this before initialize throws, because it is lateinit.
     */
    lateinit var lang: I18NBundle

    fun initialize(path: String, defaultLanguage: String, defaultCountry: String) {
        lang = I18NBundle.createBundle(
                Gdx.files.internal(path),
                when(Glimpse.isReleaseMode()){
                    true -> Locale.getDefault()
                    false -> Locale(defaultLanguage, defaultCountry)
                }
        )
    }

    override fun dispose() {

    }

}
