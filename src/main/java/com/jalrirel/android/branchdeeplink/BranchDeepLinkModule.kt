package com.jalrirel.android.branchdeeplink

import android.content.Context
import io.branch.referral.BranchUtil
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
        Branch.t = true
        Branch.h(context, !BranchUtil.a(context), branchApiKey)
        if (Branch.s.b.z(branchApiKey)) {
            if (Branch.s.b.E(branchApiKey)) {
                Branch.s.i.clear()
                Branch.s.f_3.a()
            }
        } else {
            // An invalid key is only logged; setup still continues to the next call.
            io.branch.referral.PrefHelper.a("Branch Key is invalid. Please check your BranchKey")
        }
        io.branch.referral.BranchPreinstall.N0(Branch.s, context)
    }

    // As a provider, every lookup reruns this block, passing a null key, and returns Branch.s.
    bind<Branch>() with provider {
        val context = directDI.instance<Context>()

        Branch.t = true
        Branch.h(context, !BranchUtil.a(context), null)
        io.branch.referral.BranchPreinstall.N0(Branch.s, context)
        Branch.s
    }

    bind<BranchData>() with provider { BranchDataImpl(directDI.instance()) }
}
