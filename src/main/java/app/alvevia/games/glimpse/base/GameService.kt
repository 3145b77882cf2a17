/*
 * Builds and owns the game's shared managers and drives asset loading through one libGDX
 * AssetManager. initialize() must run first, because every manager field is lateinit and dispose()
 * uses assets, fonts and language. Loading is queued in two phases, loadLoadingImages() and
 * loadAssets(), and each sets loadingState. The matching finished...() call resets the state to
 * IDLE, and finishedLoadingAssets() then builds skin regions, label styles and UI settings from
 * the loaded atlas and fonts.
 */
package app.alvevia.games.glimpse.base

import app.alvevia.games.glimpse.Glimpse
import app.alvevia.games.glimpse.manager.DatabaseManager
import app.alvevia.games.glimpse.manager.FontManager
import app.alvevia.games.glimpse.manager.GameSessionManager
import app.alvevia.games.glimpse.manager.LanguageManager
import app.alvevia.games.glimpse.manager.UiManager
import app.alvevia.games.glimpse.manager.UserManager

import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.assets.loaders.TextureLoader
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.graphics.g2d.BitmapFont
import com.badlogic.gdx.graphics.g2d.TextureAtlas
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader
import com.badlogic.gdx.scenes.scene2d.ui.Skin
import com.badlogic.gdx.utils.Disposable

class GameService(val game: Glimpse) : Disposable {
    lateinit var ui: UiManager
    lateinit var assets: AssetManager
    lateinit var images: Skin
    lateinit var fonts: FontManager
    lateinit var databaseManager: DatabaseManager
    lateinit var language: LanguageManager
    lateinit var sessionManager: GameSessionManager
    lateinit var userManager: UserManager
    lateinit var audioManager: AudioManager
    lateinit var purchaseHandler: PurchaseHandler

    var loadingState: LoadingState = LoadingState.IDLE // is set after loadAssets, loadLoadingImages AND finishedLoading...

    /**
     * IDLE means no load is pending; LOADIMAGES and ASSETS record which load call last queued
     * work.
     */
    enum class LoadingState { IDLE, LOADIMAGES, ASSETS }

    override fun dispose() {
        assets.dispose()
        fonts.dispose()
        language.dispose()
    }

    fun finishedLoadingAssets() {
        loadingState = LoadingState.IDLE
        // assets.get throws if the atlas is not fully loaded yet, so call this only after the
        // AssetManager has finished the queue that loadAssets started.
        images.addRegions(assets.get("images/glimpse.atlas", TextureAtlas::class.java))
        fonts.createLabelStyles(assets)
        ui.createBasicUiSettings()
    }
    fun finishedLoadingLoadImages() {
        loadingState = LoadingState.IDLE
    }

    fun initialize() {
        assets = AssetManager()
        fonts = FontManager()
        databaseManager = DatabaseManager()
        language = LanguageManager()
        // Managers built with this get a partly initialized service; fields assigned later in this
        // method, such as images, are still unset while their constructors run.
        sessionManager = GameSessionManager(this)
        ui = UiManager(this)
        userManager = UserManager(this)
        audioManager = AudioManager(this)
        purchaseHandler = PurchaseHandler(this)
        images = Skin()

        language.initialize("lang/bundle", "en", "US")
        databaseManager.initialize()
        purchaseHandler.initialize()
        audioManager.initialize()

        val fileHandleResolver = InternalFileHandleResolver()
        // Register the FreeType loaders before fonts.initialize and any font loading. The second
        // call sends only BitmapFont requests whose path ends in .ttf to FreetypeFontLoader.
        assets.setLoader(FreeTypeFontGenerator::class.java, FreeTypeFontGeneratorLoader(fileHandleResolver))
        assets.setLoader(BitmapFont::class.java, ".ttf", FreetypeFontLoader(fileHandleResolver))

        fonts.initialize(assets)
    }

    fun loadAssets() {
        loadingState = LoadingState.ASSETS
        assets.load("images/glimpse.atlas", TextureAtlas::class.java)
        audioManager.initLoadMusic(assets)
        fonts.loadFontVariantsIntoAssetManager(assets)
    }

    fun loadLoadingImages() {
        val textureParam = TextureLoader.TextureParameter()
        textureParam.minFilter = Texture.TextureFilter.Linear
        textureParam.genMipMaps = true
        assets.load("glimpse_logo.png", Texture::class.java, textureParam)
        assets.load("app_icon.png", Texture::class.java, textureParam)
        assets.load("progressbar_ninepatch.9.png", Texture::class.java, textureParam)
        // Unlike loadAssets, the state changes only after all three textures are queued.
        loadingState = LoadingState.LOADIMAGES
    }
}
