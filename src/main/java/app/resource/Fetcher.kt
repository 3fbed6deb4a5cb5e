package app.resource

import app.loader.ImageLoader
import app.request.Options

/** Turns one piece of data, such as a URI, into a result an image can be made from. */
interface Fetcher {
    suspend fun fetch(): FetchResult?

    interface Factory<T : Any> {
        /** A fetcher for [data], or null when this factory does not handle it. */
        fun create(data: T, options: Options, imageLoader: ImageLoader): Fetcher?
    }
}
