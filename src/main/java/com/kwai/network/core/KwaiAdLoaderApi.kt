/*
 * Namespace for the marker Loader type that ad loaders implement.
 */
package com.kwai.network.core

object KwaiAdLoaderApi {
    interface Loader
}
