/*
 * Stand-in for the plan module's hidden-string decoder: the same bracketed Base64 form as
 * app.ads.StringDecoder; it decodes nothing.
 */
package ad.plan

import app.ads.StringDecoder

internal object StringCipher {
    fun decode(data: ByteArray, key: ByteArray): String = StringDecoder.decode(data, key)

    fun decrypt(data: ByteArray, key: ByteArray): String = StringDecoder.decode(data, key)
}
