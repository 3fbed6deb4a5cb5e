/*
 * Supplies a channel name on demand, possibly null.
 */
package app.ads

interface ChannelProvider {
    fun getChannel(): String?
}
