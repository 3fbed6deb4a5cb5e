/*
 * Acts as the loader provider's factory, building a new KwaiAdLoader for each config.
 */
package com.kwai.network.core

internal class KwaiAdLoaderFactory : KwaiAdLoaderProvider.Factory<KwaiRequest.Config> {

    override fun createKwaiAdLoaderInstance(kwaiRequestConfig: KwaiRequest.Config): KwaiAdLoaderApi.Loader {
        return KwaiAdLoader(kwaiRequestConfig)
    }

}
