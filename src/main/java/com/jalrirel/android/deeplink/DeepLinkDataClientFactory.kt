/*
 * Builds a DeepLinkDataClient inside an activity-context Kodein binding by resolving the untagged
 * BranchData instance from the direct container and passing it to the constructor.
 */
package com.jalrirel.android.deeplink

import android.app.Activity

import com.jalrirel.android.branchdeeplink.BranchData

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * The supertype captured by BranchDataType becomes a JVM token, paired with the raw class for
 * lookup.
 */
internal val DeepLinkDataClientFactory: NoArgBindingDI<Activity>.() -> DeepLinkDataClient = {
    DeepLinkDataClient(
        directDI.Instance(
            GenericJVMTypeTokenDelegate(
                typeToken(BranchDataType().superType) as JVMTypeToken<BranchData>,
                BranchData::class.java
            ),
            null
        )
    )
}
