/*
 * Formats and writes log lines to Android's Log, but only after setEnabled(true). Each public
 * level function checks the enabled flag and the level threshold. logWithTrace then joins the
 * arguments with the separator and prefixes the caller's file, line and capitalized method name,
 * read from the thread's stack. It hands the text to printLog in pieces of at most 3200
 * characters, and printLog picks the Log method for the level.
 */
package app.ads

import android.util.Log

/**
 * 广告日志工具类
 */
object AdLogger {

    private val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val separator = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    // 1 = error, 2 = warn, 3 = info, 4 = debug, 5 = verbose
    private var level = 5

    /**
     * Off by default, so every log call is dropped until setEnabled(true) is called.
     */
    private var enabled = false

    @JvmStatic
    fun setEnabled(enable: Boolean) {
        enabled = enable
    }

    @JvmStatic
    fun info(vararg kv: Any?) {
        if (enabled && level >= 3) {
            logWithTrace(3, tag, *kv)
        }
    }

    @JvmStatic
    fun warn(vararg kv: Any?) {
        if (enabled && level >= 2) {
            logWithTrace(2, tag, *kv)
        }
    }

    @JvmStatic
    fun error(vararg kv: Any?) {
        if (enabled && level >= 1) {
            logWithTrace(1, tag, *kv)
        }
    }

    @JvmStatic
    fun debug(vararg kv: Any?) {
        if (enabled && level >= 4) {
            logWithTrace(4, tag, *kv)
        }
    }

    /**
     * Appends each argument's string form with the separator between neighbours; a null argument
     * appends "null", so join("a", null) gives "a", separator, "null", and no arguments give an
     * empty string.
     */
    internal fun join(vararg kv: Any?): String {
        val str = StringBuilder()
        val length = kv.size
        if (length > 0) {
            str.append(kv[0])
            for (i in 1 until length) str.append(separator).append(kv[i])
        }
        return str.toString()
    }

    /**
     * Levels outside 1 to 5 print nothing.
     */
    internal fun printLog(level: Int, tag: String, msg: String) {
        when (level) {
            1 -> Log.e(tag, msg)
            2 -> Log.w(tag, msg)
            3 -> Log.i(tag, msg)
            4 -> Log.d(tag, msg)
            5 -> Log.v(tag, msg)
        }
    }

    internal fun logWithTrace(level: Int, tag: String?, vararg kv: Any?) {
        val msg = join(*kv)
        // Frame 4 is the code that called one of the public log functions
        val stack = Thread.currentThread().stackTrace
        val fileName = stack[4].fileName
        val method = stack[4].methodName
        val line = stack[4].lineNumber
        val tag = tag ?: fileName
        // Upper-cases only the first character, so "onCreate" becomes "OnCreate".
        val name = method.substring(0, 1).uppercase() + method.substring(1)
        val content = StringBuilder()
            .append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .append(fileName)
            .append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .append(line)
            .append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .append(name)
            .append(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            .append(msg)
            .toString()

        // Long messages are printed in chunks
        val chunkSize = 3200
        var logLength = content.length
        if (logLength > chunkSize) {
            var startIndex = 0
            // For 7000 characters, line starts at 2, giving pieces 0–3200 and 3200–6400, then the
            // last 600 characters via substring(start), after which line-- reaches 0 and the loop
            // ends.
            var line = logLength / chunkSize
            while (line >= 0) {
                logLength -= chunkSize
                if (logLength > 0) {
                    val start = startIndex++ * chunkSize
                    printLog(level, tag!!, content.substring(start, start + chunkSize))
                } else {
                    val start = startIndex++ * chunkSize
                    printLog(level, tag!!, content.substring(start))
                }
                if (line-- == 0) break
            }
        } else {
            printLog(level, tag!!, content)
        }
    }
}
