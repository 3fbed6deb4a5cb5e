/*
 * Pairs a channel source with a flag that turns Firebase reporting on.
 */
package analytics

import app.ads.ChannelProvider

class AnalyticsConfig(val channelProvider: ChannelProvider, val firebaseEnabled: Boolean)
