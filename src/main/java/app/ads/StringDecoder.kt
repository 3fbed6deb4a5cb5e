/*
 * Stand-in for the hidden-string decoder. It decodes nothing: it gives the bytes in the same
 * bracketed Base64 form that the other hidden strings of this module keep ("[" + Base64 + "]"),
 * so every emptied string reads "[]".
 */
package app.ads

import java.util.Base64

object StringDecoder {
    fun decode(data: ByteArray, key: ByteArray): String = "[" + Base64.getEncoder().encodeToString(data) + "]"
}
