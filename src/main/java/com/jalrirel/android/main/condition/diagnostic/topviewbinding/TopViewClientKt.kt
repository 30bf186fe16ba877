/*
 * Default providers for TopViewClient, whose bindings are applied in this list order, so a later
 * binding can overwrite view settings made by an earlier one.
 */
@file:JvmName("TopViewClientKt")

package com.jalrirel.android.main.condition.diagnostic.topviewbinding

import com.jalrirel.android.main.condition.diagnostic.topviewbinding.providers.FromIssuesBindingProvider
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.providers.FromPullEventBindingProvider
import com.jalrirel.android.main.condition.diagnostic.topviewbinding.providers.FromStateBindingProvider

val defaultProviders: List<BindingProvider> = listOf(
    FromStateBindingProvider(),
    FromPullEventBindingProvider(),
    FromIssuesBindingProvider()
)
