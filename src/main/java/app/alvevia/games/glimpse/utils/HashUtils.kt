package app.alvevia.games.glimpse.utils

import java.security.MessageDigest

/**
 * Class that generates Hashes for the app.
 */
object HashUtils {

    private fun hashString(type: String, input: String): String {
        val bytes = MessageDigest
                .getInstance(type)
                .digest(input.toByteArray())
        val result = StringBuilder(bytes.size * 2)

        bytes.forEach {
            val i = it.toInt()
            // The mask removes the sign extension of negative bytes, so byte -1 becomes "FF".
            result.append("0123456789ABCDEF"[i shr 4 and 0x0f])
            result.append("0123456789ABCDEF"[i and 0x0f])
            // Every byte is followed by ":", including the last, so SHA-1's 20 bytes give 60
            // characters.
            result.append(":")
        }
        return result.toString()
    }

    /**
     * Hashes a String using the SHA-1 Algorithm
     *
     * @param input String to be hashed
     * @return SHA-1-Hash
     */
    fun sha1(input: String): String {
        // Input is encoded as UTF-8 before hashing.
        return hashString("SHA-1", input)
    }

    /**
     * Hashes a String using the SHA-256 Algorithm
     *
     * @param input String to be hashed
     * @return SHA-256-Hash
     */
    fun sha256(input: String): String {
        return hashString("SHA-256", input)
    }

    /**
     * Hashes a String using the SHA-512 Algorithm
     *
     * @param input String to be hashed
     * @return SHA-512-Hash
     */
    fun sha512(input: String): String {
        return hashString("SHA-512", input)
    }
}
