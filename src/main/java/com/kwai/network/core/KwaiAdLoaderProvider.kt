/*
 * A factory contract that turns a request config into a loader.
 */
package com.kwai.network.core

object KwaiAdLoaderProvider {
    interface Factory<T> {
        fun createKwaiAdLoaderInstance(kwaiRequestConfig: T): KwaiAdLoaderApi.Loader
    }
}
