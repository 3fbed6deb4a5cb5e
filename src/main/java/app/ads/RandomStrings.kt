/*
 * Builds a string of count characters, each drawn independently with java.util.Random from a
 * decoded alphabet; a count of zero returns an empty string.
 */
package app.ads

import java.util.Random

object RandomStrings {

    fun randomString(count: Int): String {
        val chars = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val random = Random()
        val sb = StringBuilder()
        val charLen = chars.length
        repeat(count) {
            sb.append(chars[random.nextInt(charLen)])
        }
        return sb.toString()
    }
}
