/*
 * Builds the DI module for scan PDFs. ScanPdfRepo resolves to one CachingPdfRepo per container.
 * That repo wraps a NetworkScanPdfRepo built from the container's Context and GraphQlClient.
 */
package com.jalrirel.android.scanpdf

import android.content.Context
import com.jalrirel.android.api.graphql.GraphQlClient
import com.jalrirel.android.scanpdf.internal.CachingPdfRepo
import com.jalrirel.android.scanpdf.internal.NetworkScanPdfRepo
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton

val scanPdfModule = DI.Module(
    name = "ScanPdfModule"
) {
    bindScanPdfRepos()
}

private fun DI.Builder.bindScanPdfRepos() {
    // A provider binding builds a new network repo on every request. The caching singleton gets
    // its own instance when it is first built.
    bind<NetworkScanPdfRepo>() with provider { createNetworkScanPdfRepo() }
    bind<ScanPdfRepo>() with singleton { createCachingPdfRepo() }
}

private fun NoArgBindingDI<Any>.createCachingPdfRepo(): CachingPdfRepo {
    // The cache map starts empty, and this singleton binding is the only code here that holds it.
    return CachingPdfRepo(
        delegate = instance<NetworkScanPdfRepo>(),
        cache = mutableMapOf()
    )
}

private fun NoArgBindingDI<Any>.createNetworkScanPdfRepo(): NetworkScanPdfRepo {
    return NetworkScanPdfRepo(
        context = instance<Context>(),
        graphQlClient = instance<GraphQlClient>(),
    )
}
