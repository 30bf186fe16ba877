package com.jalrirel.android.mainactivity.inspect

import Dc.l

import J0.A5_2
import J0.Q1_2
import J0.g0_2
import J0.j0_2

import M0.d_2
import M0.p_2

import a1.b_2
import a1.n_2

import androidx.compose.foundation.layout.c_2

import com.google.android.gms.internal.play_billing.A1

import h1.s_2

import y1.j_2

internal object `ComposableSingletons$FixdInspectPageKt` {
    internal var `lambda-1`: l = U0.a_2(1300335540, lambda1@{ composer: M0.l, i: Int ->
        if ((i and 3) == 2) {
            if ((composer as p_2).y()) {
                composer.L()
                return@lambda1
            }
        }
        Q1_2.a(
            s8.o_2.c(),
            null,
            c_2.j(n_2.X, 50f),
            ((composer as p_2).l(j0_2.a) as g0_2).q,
            composer,
            432,
            0
        )
    }, false)
    internal var `lambda-2`: l = U0.a_2(-1976086077, lambda2@{ composer: M0.l, i: Int ->
        if ((i and 3) == 2) {
            if ((composer as p_2).y()) {
                composer.L()
                return@lambda2
            }
        }
        val composerImpl = composer as p_2
        // Layout node wrapping the label text
        val modifier = c_2.j(
            androidx.compose.foundation.a_2.a(n_2.X, (composerImpl.l(j0_2.a) as g0_2).a, w0.f_2.a),
            25f
        )
        val measurePolicy = q0.o_2.e(b_2.i0, false)
        // Read before V() and the m/e0 branch, so the H() comparison below checks against the
        // value taken before those calls.
        val compositeKeyHash = composerImpl.P
        val locals = composerImpl.n()
        val materializedModifier = a1.a_2.d(composer, modifier)
        composerImpl.V()
        // O decides between m(j_2.b) and e0(), and it also forces the A1.v call below even when
        // H() still equals compositeKeyHash.
        if (composerImpl.O) {
            composerImpl.m(j_2.b)
        } else {
            composerImpl.e0()
        }
        d_2.W(j_2.f, composer, measurePolicy)
        d_2.W(j_2.e, composer, locals)
        if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
            A1.v(compositeKeyHash, composerImpl, compositeKeyHash, j_2.g)
        }
        d_2.W(j_2.d, composer, materializedModifier)
        A5_2.b(
            "1", null, s_2.e, 0L, null, M1.k.m0, null, 0L, null, S1.i_2(3), 0L, 0, false, 0, 0, null, null,
            composer, 196998, 0, 130522
        )
        // Paired with V() above; the three d_2.W calls and the label text sit between the two.
        composerImpl.q(true)
    }, false)
    /**
     * Matches lambda-2 step for step except for its key and the label "2", so layout edits have to
     * be made in both.
     */
    internal var `lambda-3`: l = U0.a_2(1622450938, lambda3@{ composer: M0.l, i: Int ->
        if ((i and 3) == 2) {
            if ((composer as p_2).y()) {
                composer.L()
                return@lambda3
            }
        }
        val composerImpl = composer as p_2
        // Layout node wrapping the label text
        val modifier = c_2.j(
            androidx.compose.foundation.a_2.a(n_2.X, (composerImpl.l(j0_2.a) as g0_2).a, w0.f_2.a),
            25f
        )
        val measurePolicy = q0.o_2.e(b_2.i0, false)
        val compositeKeyHash = composerImpl.P
        val locals = composerImpl.n()
        val materializedModifier = a1.a_2.d(composer, modifier)
        composerImpl.V()
        if (composerImpl.O) {
            composerImpl.m(j_2.b)
        } else {
            composerImpl.e0()
        }
        d_2.W(j_2.f, composer, measurePolicy)
        d_2.W(j_2.e, composer, locals)
        if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
            A1.v(compositeKeyHash, composerImpl, compositeKeyHash, j_2.g)
        }
        d_2.W(j_2.d, composer, materializedModifier)
        A5_2.b(
            "2", null, s_2.e, 0L, null, M1.k.m0, null, 0L, null, S1.i_2(3), 0L, 0, false, 0, 0, null, null,
            composer, 196998, 0, 130522
        )
        composerImpl.q(true)
    }, false)
    internal var `lambda-4`: l = U0.a_2(-72384070, lambda4@{ composer: M0.l, i: Int ->
        if ((i and 3) == 2) {
            if ((composer as p_2).y()) {
                composer.L()
                return@lambda4
            }
        }
        A5_2.b(
            "Thanks For Your Interest!", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            null, composer, 6, 0, 131070
        )
    }, false)
    internal var `lambda-5`: l = U0.a_2(-2010923367, lambda5@{ composer: M0.l, i: Int ->
        if ((i and 3) == 2) {
            if ((composer as p_2).y()) {
                composer.L()
                return@lambda5
            }
        }
        A5_2.b(
            "You'll be notified when Inspect launches.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, composer, 6, 0, 131070
        )
    }, false)
    internal var `lambda-6`: l = U0.a_2(60297580, lambda6@{ composer: M0.l, i: Int ->
        if ((i and 3) == 2) {
            if ((composer as p_2).y()) {
                composer.L()
                return@lambda6
            }
        }
        val composerImpl = composer as p_2
        // Remembered no-op callback
        composerImpl.R(9124665)
        // A new empty lambda is made and passed to b0 only when H() returns the M0.k.a sentinel;
        // otherwise the value H() returned is reused.
        var onBack = composerImpl.H()
        if (onBack === M0.k.a) {
            onBack = {}
            composerImpl.b0(onBack)
        }
        composerImpl.q(false)
        // The cast cannot be checked because H() does not return a typed value.
        @Suppress("UNCHECKED_CAST")
        FixdInspectPage(onBack as Function0<Unit>, composerImpl, 6)
    }, false)
}
