package com.jalrirel.android.wearitems

import S8.I2
import app.di.types.fa_2
import app.di.types.ha_2
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.wearitems.internal.api.wearItemsApiModule
import com.jalrirel.android.wearitems.internal.engagement.WearItemsEngagement
import com.jalrirel.android.wearitems.internal.repository.wearItemsRepositoryModule
import ff.h_2
import ff.k
import jf.b_2
import org.kodein.type.c_2
import org.kodein.type.n_2
import org.kodein.type.r_2
import org.kodein.type.v_2

/**
 * Includes the wear-items API and repository modules, so anything that includes this module gets
 * their bindings too.
 */
val WearItemsModule: ha_2 = ha_2({
    I2.d(this, wearItemsApiModule)
    I2.d(this, wearItemsRepositoryModule)
    // Registers WearItemsEngagement as a provider binding that resolves Mixpanel on each call
    val type = c_2(
        v_2.e(object : r_2<WearItemsEngagement>() {}.superType) as n_2<WearItemsEngagement>,
        WearItemsEngagement::class.java
    )
    val builder = this as b_2
    val binding = h_2(
        builder.e,
        c_2(
            v_2.e(object : r_2<WearItemsEngagement>() {}.superType) as n_2<WearItemsEngagement>,
            WearItemsEngagement::class.java
        )
    ) {
        // Mixpanel must be bound somewhere in the same container, or resolving WearItemsEngagement
        // fails at call time.
        val directDI = (this as k).a.directDI
        val mixpanel = directDI.Instance(
            c_2(v_2.e(object : r_2<Mixpanel>() {}.superType) as n_2<Mixpanel>, Mixpanel::class.java),
            null
        ) as Mixpanel
        WearItemsEngagement(mixpanel)
    }
    // The key is registered with the first type token and the binding carries its own copy; both
    // must name WearItemsEngagement.
    builder.d.a(fa_2(binding.b(), binding.c(), type, null), binding, builder.a)
}, "WearItemsModule")
