package com.kwai.network.core

/** A tracking URL to request. */
internal class TrackRequest(val url: String?)
