/*
 * Loads, holds and plays the game's music and sound effects with libGDX. First initLoadMusic
 * queues every file, then after loading finishes initMusicLoop and initSounds fetch the loaded
 * objects from gameService.assets into the nullable fields. Until that happens the fields stay
 * null, and the safe calls skip every play or stop. Playback is gated by the music and sound
 * settings from gameService.userManager.
 */
package app.alvevia.games.glimpse.base

import com.badlogic.gdx.assets.AssetManager
import com.badlogic.gdx.audio.Music
import com.badlogic.gdx.audio.Sound

class AudioManager(val gameService: GameService) {

    enum class SoundEffect {
        CLICK,
        CORRECT,
        WRONG,
        TICK,
        BEEP,
        GAMEOVER
    }

    var music1: Music? = null
    var music2: Music? = null

    var soundClick: Sound? = null
    var soundCorrect: Sound? = null
    var soundWrong: Sound? = null
    var soundTick: Sound? = null
    var soundBeep: Sound? = null
    var soundGameover: Sound? = null

    /**
     * This only queues the eight files. The AssetManager passed in must be gameService.assets and
     * must finish loading before initMusicLoop or initSounds run, because AssetManager.get throws
     * for assets that are not loaded.
     */
    fun initLoadMusic(assets: AssetManager) {
        assets.load("music/music1.mp3", Music::class.java)
        assets.load("music/music2.mp3", Music::class.java)
        assets.load("music/sound_click.mp3", Sound::class.java)
        assets.load("music/sound_correct.mp3", Sound::class.java)
        assets.load("music/sound_wrong.mp3", Sound::class.java)
        assets.load("music/sound_tick.mp3", Sound::class.java)
        assets.load("music/sound_beep.mp3", Sound::class.java)
        assets.load("music/sound_gameover.mp3", Sound::class.java)
    }

    fun initialize() {

    }

    /**
     * Fetches both tracks, then resetMusic wires them into the alternating loop and starts music1
     * if music is allowed.
     */
    fun initMusicLoop() {
        music1 = gameService.assets.get("music/music1.mp3", Music::class.java)
        music2 = gameService.assets.get("music/music2.mp3", Music::class.java)

        resetMusic()
    }

    fun initSounds() {
        soundClick = gameService.assets.get("music/sound_click.mp3", Sound::class.java)
        soundCorrect = gameService.assets.get("music/sound_correct.mp3", Sound::class.java)
        soundWrong = gameService.assets.get("music/sound_wrong.mp3", Sound::class.java)
        soundTick = gameService.assets.get("music/sound_tick.mp3", Sound::class.java)
        soundBeep = gameService.assets.get("music/sound_beep.mp3", Sound::class.java)
        soundGameover = gameService.assets.get("music/sound_gameover.mp3", Sound::class.java)
    }

    /**
     * Does nothing when sounds are disabled. Volume differs per effect, for example 0.2 for TICK
     * and BEEP and 0.5 for CLICK.
     */
    fun playSound(soundEffect: SoundEffect) {
        if (gameService.userManager.allowPlaySounds()) {
            when (soundEffect) {
                SoundEffect.CLICK -> soundClick?.play(0.5f)
                SoundEffect.CORRECT -> soundCorrect?.play(0.7f)
                SoundEffect.WRONG -> soundWrong?.play(0.7f)
                SoundEffect.TICK -> soundTick?.play(0.2f)
                SoundEffect.BEEP -> soundBeep?.play(0.2f)
                SoundEffect.GAMEOVER -> soundGameover?.play(0.7f)
            }
        }
    }

    /**
     * Can be called again after the music setting changes. Both tracks stop first, so playback
     * restarts at music1 instead of overlapping.
     */
    fun resetMusic() {
        if (gameService.userManager.allowPlayMusic()) {
            music1?.stop()
            music2?.stop()

            // the two tracks alternate: each one starts the other when it finishes
            music1?.volume = 0.2f
            music1?.setOnCompletionListener { music2?.play() }

            music2?.volume = 0.2f
            music2?.setOnCompletionListener { music1?.play() }

            music1?.play()
        } else {
            music1?.stop()
            music2?.stop()
        }
    }

    /**
     * Stops every playing instance of all six effects, whatever the sound setting is.
     */
    fun resetSounds() {
        soundClick?.stop()
        soundCorrect?.stop()
        soundWrong?.stop()
        soundTick?.stop()
        soundBeep?.stop()
        soundGameover?.stop()
    }
}
