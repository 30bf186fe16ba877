package com.jalrirel.android.branchdeeplink

import android.content.Context
import ib.e_2
import io.branch.referral.b_2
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
        b_2.t = true
        b_2.h(context, !e_2.a(context), branchApiKey)
        if (b_2.s.b.z(branchApiKey)) {
            if (b_2.s.b.E(branchApiKey)) {
                b_2.s.i.clear()
                b_2.s.f_3.a()
            }
        } else {
            // An invalid key is only logged; setup still continues to the next call.
            ib.m_2.a("Branch Key is invalid. Please check your BranchKey")
        }
        p6.b_2.N0(b_2.s, context)
    }

    // As a provider, every lookup reruns this block, passing a null key, and returns b_2.s.
    bind<b_2>() with provider {
        val context = directDI.instance<Context>()

        b_2.t = true
        b_2.h(context, !e_2.a(context), null)
        p6.b_2.N0(b_2.s, context)
        b_2.s
    }

    bind<BranchData>() with provider { BranchDataImpl(directDI.instance()) }
}
