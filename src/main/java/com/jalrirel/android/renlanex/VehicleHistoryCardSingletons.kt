package com.jalrirel.android.renlanex

import androidx.compose.ui.node.ComposeUiNode$Companion

import androidx.compose.runtime.Applier

import Q0.b_2
import androidx.compose.runtime.Composer

import androidx.compose.foundation.ImageKt
import androidx.compose.ui.res.PainterResources_androidKt

import com.jalrirel.android.componentlibrary.PremiumShield
import com.jalrirel.android.componentlibrary.TrailingChevron
import com.google.android.gms.internal.measurement.s_2

import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier.Companion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt

/**
 * Holds three composable lambdas; lambda1660699535 and lambda1695288104 have identical bodies, so
 * a change meant for both must be made twice.
 */
object VehicleHistoryCardSingletons {
    internal var lambda1660699535: Function2<androidx.compose.runtime.Composer, Int, Any?> = Y0.c_2(1660699535, object : Function2<androidx.compose.runtime.Composer, Int, Unit> {
        override fun invoke(composer: androidx.compose.runtime.Composer, int: Int) {
            // The body is skipped only when int's low two bits equal 2 and composer.y() is true;
            // composer.O() runs in that case instead.
            if ((int and 3 != 2 || !(composer as Composer).y())) {
                val rowMeasurePolicy = RowKt.a(Arrangement.a, androidx.compose.ui.Alignment.Companion.g0, composer, 0)
                // P is read before composer.Y(), and the check below compares composer.I() against
                // this earlier value.
                val i2 = (composer as Composer).P
                val compositionContext = composer.n()
                val materializedModifier = ComposedModifierKt.c(composer, Companion.a)
                val nodeFactory = ComposeUiNode$Companion.b
                val applier: Applier = composer.a
                composer.Y()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.i0()
                }
                b_2.z(composer, ComposeUiNode$Companion.f, rowMeasurePolicy)
                b_2.z(composer, ComposeUiNode$Companion.e, compositionContext)
                val setter = ComposeUiNode$Companion.g
                if (composer.O || composer.I() != i2) {
                    s_2.u(i2, composer, i2, setter)
                }
                b_2.z(composer, ComposeUiNode$Companion.d, materializedModifier)

                // Children are emitted in call order: PremiumShield, then TrailingChevron.
                PremiumShield(composer, 0)
                TrailingChevron(0L, composer, 0, 1)

                composer.q(true)
                // Returning here keeps composer.O() for the skip path only.
                return
            }
            composer.O()
        }
    }, false)

    internal var lambda1546642425: Function2<androidx.compose.runtime.Composer, Int, Any?> = Y0.c_2(1546642425, object : Function2<androidx.compose.runtime.Composer, Int, Unit> {
        override fun invoke(composer: androidx.compose.runtime.Composer, int: Int) {
            if ((int and 3 != 2 || !(composer as Composer).y())) {
                // Same skip rule as above; this lambda emits only the alt_incident_history_icon
                // drawable call.
                ImageKt.a(
                    PainterResources_androidKt.b(R.drawable.alt_incident_history_icon, composer, 0),
                    null,
                    androidx.compose.foundation.layout.SizeKt.n(Companion.a, 40f),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    432,
                    120
                )
                return
            }
            composer.O()
        }
    }, false)

    internal var lambda1695288104: Function2<androidx.compose.runtime.Composer, Int, Any?> = Y0.c_2(-1695288104, object : Function2<androidx.compose.runtime.Composer, Int, Unit> {
        override fun invoke(composer: androidx.compose.runtime.Composer, int: Int) {
            // Same skip rule and structure as lambda1660699535.
            if ((int and 3 != 2 || !(composer as Composer).y())) {
                val rowMeasurePolicy = RowKt.a(Arrangement.a, androidx.compose.ui.Alignment.Companion.g0, composer, 0)
                val i2 = (composer as Composer).P
                val compositionContext = composer.n()
                val materializedModifier = ComposedModifierKt.c(composer, Companion.a)
                val nodeFactory = ComposeUiNode$Companion.b
                val applier: Applier = composer.a
                composer.Y()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.i0()
                }
                b_2.z(composer, ComposeUiNode$Companion.f, rowMeasurePolicy)
                b_2.z(composer, ComposeUiNode$Companion.e, compositionContext)
                val setter = ComposeUiNode$Companion.g
                if (composer.O || composer.I() != i2) {
                    s_2.u(i2, composer, i2, setter)
                }
                b_2.z(composer, ComposeUiNode$Companion.d, materializedModifier)

                PremiumShield(composer, 0)
                TrailingChevron(0L, composer, 0, 1)

                composer.q(true)
                return
            }
            composer.O()
        }
    }, false)
}
