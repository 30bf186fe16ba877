package com.jalrirel.android.renlanex

import C1.j_2

import Na.e_2

import Q0.b_2
import Q0.p_2

import S8.C4_2
import S8.L3_2

import com.jalrirel.android.componentlibrary.PremiumShield
import com.jalrirel.android.componentlibrary.TrailingChevron
import com.google.android.gms.internal.measurement.s_2

import e1.a_2
import e1.o_2

import r0.k
import r0.o0_2

/**
 * Holds three composable lambdas; lambda1660699535 and lambda1695288104 have identical bodies, so
 * a change meant for both must be made twice.
 */
object VehicleHistoryCardSingletons {
    internal var lambda1660699535: Function2<Q0.l, Int, Any?> = Y0.c_2(1660699535, object : Function2<Q0.l, Int, Unit> {
        override fun invoke(composer: Q0.l, int: Int) {
            // The body is skipped only when int's low two bits equal 2 and composer.y() is true;
            // composer.O() runs in that case instead.
            if ((int and 3 != 2 || !(composer as p_2).y())) {
                val rowMeasurePolicy = o0_2.a(k.a, e1.c_2.g0, composer, 0)
                // P is read before composer.Y(), and the check below compares composer.I() against
                // this earlier value.
                val i2 = (composer as p_2).P
                val compositionContext = composer.n()
                val materializedModifier = a_2.c(composer, o_2.a)
                val nodeFactory = j_2.b
                val applier: e_2 = composer.a
                composer.Y()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.i0()
                }
                b_2.z(composer, j_2.f, rowMeasurePolicy)
                b_2.z(composer, j_2.e, compositionContext)
                val setter = j_2.g
                if (composer.O || composer.I() != i2) {
                    s_2.u(i2, composer, i2, setter)
                }
                b_2.z(composer, j_2.d, materializedModifier)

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

    internal var lambda1546642425: Function2<Q0.l, Int, Any?> = Y0.c_2(1546642425, object : Function2<Q0.l, Int, Unit> {
        override fun invoke(composer: Q0.l, int: Int) {
            if ((int and 3 != 2 || !(composer as p_2).y())) {
                // Same skip rule as above; this lambda emits only the alt_incident_history_icon
                // drawable call.
                C4_2.a(
                    L3_2.b(R.drawable.alt_incident_history_icon, composer, 0),
                    null,
                    androidx.compose.foundation.layout.c_2.n(o_2.a, 40f),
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

    internal var lambda1695288104: Function2<Q0.l, Int, Any?> = Y0.c_2(-1695288104, object : Function2<Q0.l, Int, Unit> {
        override fun invoke(composer: Q0.l, int: Int) {
            // Same skip rule and structure as lambda1660699535.
            if ((int and 3 != 2 || !(composer as p_2).y())) {
                val rowMeasurePolicy = o0_2.a(k.a, e1.c_2.g0, composer, 0)
                val i2 = (composer as p_2).P
                val compositionContext = composer.n()
                val materializedModifier = a_2.c(composer, o_2.a)
                val nodeFactory = j_2.b
                val applier: e_2 = composer.a
                composer.Y()
                if (composer.O) {
                    composer.m(nodeFactory)
                } else {
                    composer.i0()
                }
                b_2.z(composer, j_2.f, rowMeasurePolicy)
                b_2.z(composer, j_2.e, compositionContext)
                val setter = j_2.g
                if (composer.O || composer.I() != i2) {
                    s_2.u(i2, composer, i2, setter)
                }
                b_2.z(composer, j_2.d, materializedModifier)

                PremiumShield(composer, 0)
                TrailingChevron(0L, composer, 0, 1)

                composer.q(true)
                return
            }
            composer.O()
        }
    }, false)
}
