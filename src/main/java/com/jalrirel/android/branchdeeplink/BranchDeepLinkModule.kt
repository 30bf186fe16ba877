package com.jalrirel.android.branchdeeplink

import android.content.Context
import io.branch.referral.Branch
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

internal val BranchDeepLinkModule = DI.Module("BranchDeepLinkModule") {

    // Runs once the container is ready and sets up Branch with the configured key.
    onReady {
        val branchApiKey = directDI.instance<String>(tag = "BranchApiKey")
        val context = directDI.instance<Context>()

        // Set up the Branch singleton with the configured key
        Branch.getAutoInstance(context, branchApiKey)
    }

    // As a provider, every lookup reruns this block, passing no key, and returns the Branch singleton.
    bind<Branch>() with provider {
        val context = directDI.instance<Context>()

        Branch.getAutoInstance(context)
    }

    bind<BranchData>() with provider { BranchDataImpl(directDI.instance()) }
}
