package com.jalrirel.android.wearitems

import org.kodein.di.DI$Builder$DefaultImpls
import app.di.types.fa_2
import app.di.types.ha_2
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.wearitems.internal.api.wearItemsApiModule
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.internal.repository.wearItemsRepositoryModule
import org.kodein.di.bindings.Provider
import org.kodein.di.bindings.NoArgBindingDIWrap
import org.kodein.di.internal.DIBuilderImpl
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference
import org.kodein.type.TypeTokensJVMKt

/**
 * Includes the wear-items API and repository modules, so anything that includes this module gets
 * their bindings too.
 */
val WearItemsModule: ha_2 = ha_2({
    DI$Builder$DefaultImpls.d(this, wearItemsApiModule)
    DI$Builder$DefaultImpls.d(this, wearItemsRepositoryModule)
    // Registers WearItemsEngagement as a provider binding that resolves Mixpanel on each call
    val type = GenericJVMTypeTokenDelegate(
        TypeTokensJVMKt.e(object : TypeReference<WearItemsEngagement>() {}.superType) as JVMTypeToken<WearItemsEngagement>,
        WearItemsEngagement::class.java
    )
    val builder = this as DIBuilderImpl
    val binding = Provider(
        builder.e,
        GenericJVMTypeTokenDelegate(
            TypeTokensJVMKt.e(object : TypeReference<WearItemsEngagement>() {}.superType) as JVMTypeToken<WearItemsEngagement>,
            WearItemsEngagement::class.java
        )
    ) {
        // Mixpanel must be bound somewhere in the same container, or resolving WearItemsEngagement
        // fails at call time.
        val directDI = (this as NoArgBindingDIWrap).a.directDI
        val mixpanel = directDI.Instance(
            GenericJVMTypeTokenDelegate(TypeTokensJVMKt.e(object : TypeReference<Mixpanel>() {}.superType) as JVMTypeToken<Mixpanel>, Mixpanel::class.java),
            null
        ) as Mixpanel
        WearItemsEngagement(mixpanel)
    }
    // The key is registered with the first type token and the binding carries its own copy; both
    // must name WearItemsEngagement.
    builder.d.a(fa_2(binding.b(), binding.c(), type, null), binding, builder.a)
}, "WearItemsModule")
