package com.jalrirel.android.mainactivity.inspect

import kotlin.jvm.functions.Function2

import androidx.compose.material3.TextKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt

import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer

import androidx.compose.ui.Alignment$Companion
import androidx.compose.ui.Modifier$Companion

import androidx.compose.foundation.layout.SizeKt

import com.google.android.gms.internal.play_billing.A1

import androidx.compose.ui.graphics.Color.Companion

import androidx.compose.ui.node.ComposeUiNode$Companion

internal object `ComposableSingletons$FixdInspectPageKt` {
    internal var `lambda-1`: Function2 = U0.a_2(1300335540, lambda1@{ composer: androidx.compose.runtime.Composer, i: Int ->
        if ((i and 3) == 2) {
            if ((composer as Composer).y()) {
                composer.L()
                return@lambda1
            }
        }
        IconKt.a(
            s8.o_2.c(),
            null,
            SizeKt.j(Modifier$Companion.X, 50f),
            ((composer as Composer).l(ColorSchemeKt.a) as ColorScheme).q,
            composer,
            432,
            0
        )
    }, false)
    internal var `lambda-2`: Function2 = U0.a_2(-1976086077, lambda2@{ composer: androidx.compose.runtime.Composer, i: Int ->
        if ((i and 3) == 2) {
            if ((composer as Composer).y()) {
                composer.L()
                return@lambda2
            }
        }
        val composerImpl = composer as Composer
        // Layout node wrapping the label text
        val modifier = SizeKt.j(
            androidx.compose.foundation.BackgroundKt.a(Modifier$Companion.X, (composerImpl.l(ColorSchemeKt.a) as ColorScheme).a, w0.f_2.a),
            25f
        )
        val measurePolicy = q0.o_2.e(Alignment$Companion.i0, false)
        // Read before V() and the m/e0 branch, so the H() comparison below checks against the
        // value taken before those calls.
        val compositeKeyHash = composerImpl.P
        val locals = composerImpl.n()
        val materializedModifier = a1.a_2.d(composer, modifier)
        composerImpl.V()
        // O decides between m(ComposeUiNode$Companion.b) and e0(), and it also forces the A1.v call below even when
        // H() still equals compositeKeyHash.
        if (composerImpl.O) {
            composerImpl.m(ComposeUiNode$Companion.b)
        } else {
            composerImpl.e0()
        }
        Updater.W(ComposeUiNode$Companion.f, composer, measurePolicy)
        Updater.W(ComposeUiNode$Companion.e, composer, locals)
        if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
            A1.v(compositeKeyHash, composerImpl, compositeKeyHash, ComposeUiNode$Companion.g)
        }
        Updater.W(ComposeUiNode$Companion.d, composer, materializedModifier)
        TextKt.b(
            "1", null, Companion.e, 0L, null, M1.k.m0, null, 0L, null, S1.i_2(3), 0L, 0, false, 0, 0, null, null,
            composer, 196998, 0, 130522
        )
        // Paired with V() above; the three Updater.W calls and the label text sit between the two.
        composerImpl.q(true)
    }, false)
    /**
     * Matches lambda-2 step for step except for its key and the label "2", so layout edits have to
     * be made in both.
     */
    internal var `lambda-3`: Function2 = U0.a_2(1622450938, lambda3@{ composer: androidx.compose.runtime.Composer, i: Int ->
        if ((i and 3) == 2) {
            if ((composer as Composer).y()) {
                composer.L()
                return@lambda3
            }
        }
        val composerImpl = composer as Composer
        // Layout node wrapping the label text
        val modifier = SizeKt.j(
            androidx.compose.foundation.BackgroundKt.a(Modifier$Companion.X, (composerImpl.l(ColorSchemeKt.a) as ColorScheme).a, w0.f_2.a),
            25f
        )
        val measurePolicy = q0.o_2.e(Alignment$Companion.i0, false)
        val compositeKeyHash = composerImpl.P
        val locals = composerImpl.n()
        val materializedModifier = a1.a_2.d(composer, modifier)
        composerImpl.V()
        if (composerImpl.O) {
            composerImpl.m(ComposeUiNode$Companion.b)
        } else {
            composerImpl.e0()
        }
        Updater.W(ComposeUiNode$Companion.f, composer, measurePolicy)
        Updater.W(ComposeUiNode$Companion.e, composer, locals)
        if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
            A1.v(compositeKeyHash, composerImpl, compositeKeyHash, ComposeUiNode$Companion.g)
        }
        Updater.W(ComposeUiNode$Companion.d, composer, materializedModifier)
        TextKt.b(
            "2", null, Companion.e, 0L, null, M1.k.m0, null, 0L, null, S1.i_2(3), 0L, 0, false, 0, 0, null, null,
            composer, 196998, 0, 130522
        )
        composerImpl.q(true)
    }, false)
    internal var `lambda-4`: Function2 = U0.a_2(-72384070, lambda4@{ composer: androidx.compose.runtime.Composer, i: Int ->
        if ((i and 3) == 2) {
            if ((composer as Composer).y()) {
                composer.L()
                return@lambda4
            }
        }
        TextKt.b(
            "Thanks For Your Interest!", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            null, composer, 6, 0, 131070
        )
    }, false)
    internal var `lambda-5`: Function2 = U0.a_2(-2010923367, lambda5@{ composer: androidx.compose.runtime.Composer, i: Int ->
        if ((i and 3) == 2) {
            if ((composer as Composer).y()) {
                composer.L()
                return@lambda5
            }
        }
        TextKt.b(
            "You'll be notified when Inspect launches.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, composer, 6, 0, 131070
        )
    }, false)
    internal var `lambda-6`: Function2 = U0.a_2(60297580, lambda6@{ composer: androidx.compose.runtime.Composer, i: Int ->
        if ((i and 3) == 2) {
            if ((composer as Composer).y()) {
                composer.L()
                return@lambda6
            }
        }
        val composerImpl = composer as Composer
        // Remembered no-op callback
        composerImpl.R(9124665)
        // A new empty lambda is made and passed to b0 only when H() returns the androidx.compose.runtime.Composer$Companion.a sentinel;
        // otherwise the value H() returned is reused.
        var onBack = composerImpl.H()
        if (onBack === androidx.compose.runtime.Composer$Companion.a) {
            onBack = {}
            composerImpl.b0(onBack)
        }
        composerImpl.q(false)
        // The cast cannot be checked because H() does not return a typed value.
        @Suppress("UNCHECKED_CAST")
        FixdInspectPage(onBack as Function0<Unit>, composerImpl, 6)
    }, false)
}
