package app.resource

/** What a [Fetcher] gives: a source still to decode ([StreamResult]) or a ready drawable ([DrawableResult]). */
sealed class FetchResult
