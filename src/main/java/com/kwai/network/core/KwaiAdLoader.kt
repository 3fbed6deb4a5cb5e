/*
 * A loader that only keeps the request config it was made with.
 */
package com.kwai.network.core

internal class KwaiAdLoader(val config: KwaiRequest.Config) : KwaiAdLoaderApi.Loader
