/*
 * Builds FreeType-rendered Label styles for one font file in several sizes and colours and hands
 * them out by key. The methods must run in order. First, initialize registers the loaders and
 * fills the variant table. Next, loadFontVariantsIntoAssetManager queues one BitmapFont per
 * variant. Once the AssetManager has finished loading, createLabelStyles fetches each font and
 * stores a style back into its variant. getLabelStyle then reads that shared table.
 */
package app.alvevia.games.glimpse.manager

import app.alvevia.games.glimpse.utils.Constants

import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Disposable

class FontManager : Disposable {

    /**
     * labelStyle stays null until createLabelStyles fills it.
     */
    data class FontVariant(val size: Int, val color: Color, val font: Font, var labelStyle: Label.LabelStyle? = null)
    data class Font(val filename: String)

    /**
     * Keyed by the companion constants; each key is also the asset name under which the generated
     * BitmapFont is loaded.
     */
    val fontVariants = mutableMapOf<String, FontVariant>()

    /**
     * Each name ends in .ttf so the AssetManager routes it to the FreeType loader registered for
     * that suffix. The file actually rendered comes from the variant's Font, not from this name.
     */
    companion object {
        const val FABADA_APPLE_20 = "fabadaApple20.ttf"
        const val FABADA_APPLE_40 = "fabadaApple40.ttf"
        const val FABADA_APPLE_60 = "fabadaApple60.ttf"
        const val FABADA_APPLE_120 = "fabadaApple120.ttf"
        const val FABADA_APPLE_150 = "fabadaApple150.ttf"

        const val FABADA_WHITE_30 = "fabadaWhite30.ttf"
        const val FABADA_WHITE_40 = "fabadaWhite40.ttf"
        const val FABADA_WHITE_60 = "fabadaWhite60.ttf"
        const val FABADA_WHITE_90 = "fabadaWhite90.ttf"
        const val FABADA_WHITE_150 = "fabadaWhite150.ttf"

        const val FABADA_CHEERY_40 = "fabadaCheery40.ttf"
        const val FABADA_CHEERY_60 = "fabadaCheery60.ttf"
        const val FABADA_CHEERY_150 = "fabadaCheery150.ttf"
    }

    fun initialize(assets: AssetManager) {
        // Large variants would spill over several 1024 px pages, and the generator then draws
        // some glyphs from the wrong page. 2048 px pages hold each variant whole.
        FreeTypeFontGenerator.setMaxTextureSize(2048)
        val resolver = InternalFileHandleResolver()
        // The generator loader is needed as well, because the FreeType font loader loads a
        // generator for the source file as a dependency.
        assets.setLoader(FreeTypeFontGenerator::class.java, FreeTypeFontGeneratorLoader(resolver))
        assets.setLoader(BitmapFont::class.java, ".ttf", FreetypeFontLoader(resolver))

        val fabadaFont = Font("fonts/Fabada-regular.ttf")

        // For example, FABADA_APPLE_20 renders fonts/Fabada-regular.ttf at size 20 in the apple
        // colour. The same size in another colour is a separate entry and produces a separate
        // texture.
        fontVariants[FABADA_APPLE_20] = FontVariant(20, Constants.COLOR_APPLE, fabadaFont)
        fontVariants[FABADA_APPLE_40] = FontVariant(40, Constants.COLOR_APPLE, fabadaFont)
        fontVariants[FABADA_APPLE_60] = FontVariant(60, Constants.COLOR_APPLE, fabadaFont)
        fontVariants[FABADA_APPLE_120] = FontVariant(120, Constants.COLOR_APPLE, fabadaFont)
        fontVariants[FABADA_APPLE_150] = FontVariant(150, Constants.COLOR_APPLE, fabadaFont)

        fontVariants[FABADA_WHITE_30] = FontVariant(30, Constants.COLOR_WHITE, fabadaFont)
        fontVariants[FABADA_WHITE_40] = FontVariant(40, Constants.COLOR_WHITE, fabadaFont)
        fontVariants[FABADA_WHITE_60] = FontVariant(60, Constants.COLOR_WHITE, fabadaFont)
        fontVariants[FABADA_WHITE_90] = FontVariant(90, Constants.COLOR_WHITE, fabadaFont)
        fontVariants[FABADA_WHITE_150] = FontVariant(150, Constants.COLOR_WHITE, fabadaFont)

        fontVariants[FABADA_CHEERY_40] = FontVariant(40, Constants.COLOR_CHEERY, fabadaFont)
        fontVariants[FABADA_CHEERY_60] = FontVariant(60, Constants.COLOR_CHEERY, fabadaFont)
        fontVariants[FABADA_CHEERY_150] = FontVariant(150, Constants.COLOR_CHEERY, fabadaFont)
    }

    fun loadFontVariantsIntoAssetManager(assets: AssetManager) {
        fontVariants.forEach {
            // Size and colour are baked into the glyph textures when they are generated, so each
            // variant yields its own BitmapFont. Linear filtering smooths the glyphs when labels
            // are scaled.
            val parameter = FreetypeFontLoader.FreeTypeFontLoaderParameter()
            parameter.fontFileName = it.value.font.filename
            parameter.fontParameters.size = it.value.size
            parameter.fontParameters.color = it.value.color
            parameter.fontParameters.minFilter = Texture.TextureFilter.Linear
            parameter.fontParameters.magFilter = Texture.TextureFilter.Linear
            assets.load(it.key, BitmapFont::class.java, parameter)
        }
    }

    fun createLabelStyles(assets: AssetManager) {
        fontVariants.forEach {
            // Throws if the font is not loaded yet, so the AssetManager must already have finished
            // the queue from loadFontVariantsIntoAssetManager.
            val font = assets.get(it.key, BitmapFont::class.java)
            // Gives every digit the same advance, so changing numbers such as scores or timers
            // don't shift their text sideways.
            font.setFixedWidthGlyphs("0123456789")
            it.value.labelStyle = Label.LabelStyle(font, null)
        }
    }

    /**
     * Returns null for an unknown key, or for any key before createLabelStyles has run.
     */
    fun getLabelStyle(fontName: String): Label.LabelStyle? {
        return fontVariants[fontName]?.labelStyle
    }

    override fun dispose() {

    }

}
