// Stand-in for the user of the phone: plays a script of touches, keys and waits.
package app.alvevia.games.glimpse.device

import java.io.File

/**
 * Plays a script on a started [Phone], one command a line, `#` starting a comment:
 * `wait S` (S seconds of frames), `tap X Y`, `drag X1 Y1 X2 Y2` (screen pixels from the top left),
 * `type TEXT`, `back`, `signin`, `signin cancel`, `shot NAME`. After each command it prints the
 * current screen, the toasts shown and the activities started since the command before.
 */
class Script(private val phone: Phone) {
    private var toastsSeen = 0
    private var intentsSeen = 0

    fun run(file: File) {
        println("> start")
        report()
        file.readLines().forEachIndexed { index, text ->
            val line = text.substringBefore('#').trim()
            if (line.isNotEmpty()) {
                println("> $line")
                try {
                    command(line)
                } catch (e: Throwable) {
                    throw IllegalStateException("${file.name}:${index + 1}: $line", e)
                }
                report()
            }
        }
    }

    private fun command(line: String) {
        val words = line.split(Regex("\\s+"))
        val numbers = { words.drop(1).map { it.toFloat() } }
        when (words[0]) {
            "wait" -> phone.frames(numbers()[0])
            "tap" -> numbers().let { phone.tap(it[0], it[1]) }
            "drag" -> numbers().let { phone.drag(it[0], it[1], it[2], it[3]) }
            "type" -> phone.type(line.substringAfter(' '))
            "back" -> phone.back()
            "signin" -> if (words.getOrNull(1) == "cancel") phone.signInCancel() else phone.signIn()
            "shot" -> println("  shot: ${phone.shot(words[1])}")
            else -> throw IllegalArgumentException("unknown command ${words[0]}")
        }
    }

    private fun report() {
        println("  screen: ${phone.currentScreen?.javaClass?.simpleName}")
        val toasts = phone.toasts
        toasts.drop(toastsSeen).forEach { println("  toast: $it") }
        toastsSeen = toasts.size
        val intents = phone.startedIntents
        intents.drop(intentsSeen).forEach { println("  started: ${it.action} ${it.dataString ?: ""} ${it.component?.className ?: ""}".trimEnd()) }
        intentsSeen = intents.size
        if (phone.activity.isFinishing) println("  the activity is finishing")
    }
}
