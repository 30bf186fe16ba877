package com.jalrirel.android.renlanex.internal.ui

import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.ProgressIndicatorKt
import Oe.h_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.draw.ClipKt
import com.airbnb.lottie.compose.LottieAnimationKt
import com.airbnb.lottie.compose.RememberLottieCompositionKt
import androidx.compose.foundation.layout.SizeKt
import com.jalrirel.android.renlanex.R
import com.jalrirel.android.viewmodels.renlanex.RenlaNexViewModel
import com.jalrirel.android.viewmodels.renlanex.issuesCount
import androidx.compose.ui.Modifier.Companion
import kotlin.jvm.functions.Function2
import com.airbnb.lottie.compose.LottieCompositionResultImpl
import com.airbnb.lottie.compose.LottieCompositionSpec.RawRes
import app.draw.H_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Warning

internal object `ComposableSingletons$RenlaNexPageKt` {

    internal val `lambda$1463144491`: Function3<*, *, *, *> = Y0.c_2(
        1463144491,
        statusIcon@{ state: RenlaNexViewModel.State, composer: androidx.compose.runtime.Composer, changed: Int ->
            // Skip recomposition when the state is unchanged and the composer allows skipping
            var dirty = changed
            if ((changed and 6) == 0) {
                // Bit 8 of changed chooses which of the two comparisons is used. When bits 6 are
                // already set by the caller, no comparison runs at all.
                val stateChanged =
                    if ((changed and 8) == 0) (composer as Composer).h(state) else (composer as Composer).j(state)
                dirty = changed or (if (stateChanged) 4 else 2)
            }
            // Worked example: changed = 16 with an unchanged state gives dirty = 18, and 18 and
            // 0x13 = 18, so this may return early. A changed state gives dirty = 20, and 20 and
            // 0x13 = 16, so the icon is always drawn.
            if ((dirty and 0x13) == 18) {
                val composerImpl = composer as Composer
                if (composerImpl.y()) {
                    composerImpl.O()
                    return@statusIcon
                }
            }
            val modifier = Companion.a
            // Any State that none of the three branches matches falls to the throwing else, so a
            // new State subtype needs its own branch here.
            when {
                state is RenlaNexViewModel.State.ActualReport -> {
                    val composerImpl = composer as Composer
                    // Each U call is closed by a q(false) in the same branch. The nested if/else
                    // closes its inner U before the outer one, so keep these pairs matched when
                    // adding branches.
                    composerImpl.U(-1085404472)
                    // Only a count of exactly zero gets the first icon and tint; any positive
                    // count gets the second.
                    if (state.report.issuesCount() == 0) {
                        composerImpl.U(-1085206692)
                        val icon = Icons.Filled.CheckCircle
                        val tint = H_2.d(4280659534L)
                        IconKt.b(icon, null, SizeKt.j(modifier, 80f), tint, composerImpl, 3504, 0)
                        composerImpl.q(false)
                    } else {
                        composerImpl.U(-1084793245)
                        val icon = Icons.Filled.Warning
                        val tint = H_2.d(4294901811L)
                        IconKt.b(icon, null, SizeKt.j(modifier, 80f), tint, composerImpl, 3504, 0)
                        composerImpl.q(false)
                    }
                    composerImpl.q(false)
                }

                state is RenlaNexViewModel.State.Error -> {
                    val composerImpl = composer as Composer
                    composerImpl.U(-1084309428)
                    val icon = Icons.Filled.Error
                    // This when is an expression with no else, so both ErrorType values must stay
                    // listed; adding a value breaks compilation here.
                    val tint = when (state.errorType) {
                        RenlaNexViewModel.State.Error.ErrorType.SERVER_ERROR -> H_2.d(4294953984L)
                        RenlaNexViewModel.State.Error.ErrorType.NETWORK_ERROR -> H_2.d(4294901811L)
                    }
                    IconKt.b(icon, null, SizeKt.j(modifier, 80f), tint, composerImpl, 432, 0)
                    composerImpl.q(false)
                }

                // Initial is compared by equality and Loading by type, and both show the same
                // scanning animation.
                state == RenlaNexViewModel.State.Initial || state is RenlaNexViewModel.State.Loading -> {
                    val composerImpl = composer as Composer
                    composerImpl.U(-1083598970)
                    val animation = R.raw.condition_scanning_json
                    // Int.MAX_VALUE is passed as a count that never runs out in practice.
                    LottieAnimationKt.a(
                        lottieComposition(RememberLottieCompositionKt.c(RawRes(animation), composerImpl, 0)),
                        ClipKt.a(SizeKt.j(modifier, 80f), androidx.compose.foundation.shape.RoundedCornerShapeKt.a),
                        true,
                        Int.MAX_VALUE,
                        null,
                        androidx.compose.ui.layout.FixedScale(0.25f),
                        composerImpl,
                        1573248,
                        1572864,
                        4128696
                    )
                    composerImpl.q(false)
                }

                else -> throw h_2.q(1627554058, composer as Composer, false)
            }
        },
        false
    )

    internal val `lambda$-1160629420`: Function3<*, *, *, *> = Y0.c_2(
        -1160629420,
        statusText@{ state: RenlaNexViewModel.State, composer: androidx.compose.runtime.Composer, changed: Int ->
            // Skip recomposition when the state is unchanged and the composer allows skipping
            var dirty = changed
            if ((changed and 6) == 0) {
                val stateChanged =
                    if ((changed and 8) == 0) (composer as Composer).h(state) else (composer as Composer).j(state)
                dirty = changed or (if (stateChanged) 4 else 2)
            }
            if ((dirty and 0x13) == 18) {
                val composerImpl = composer as Composer
                if (composerImpl.y()) {
                    composerImpl.O()
                    return@statusText
                }
            }
            when {
                state is RenlaNexViewModel.State.ActualReport -> {
                    val composerImpl = composer as Composer
                    composerImpl.U(-1824160690)
                    val issuesCount = state.report.issuesCount()
                    if (issuesCount == 0) {
                        composerImpl.U(-1823969575)
                        TextKt.b(
                            StringResources_androidKt.d(composerImpl, R.string.no_issues_reported), null, 0L, TextUnitKt.d(18), FontWeight.Bold, 0L, null,
                            Y1.k(3), 0L, 0, false, 0, 0, null, composerImpl, 199680, 0, 130518
                        )
                        composerImpl.q(false)
                    } else {
                        composerImpl.U(-1823555229)
                        // issuesCount is passed twice: as the plural quantity and, as a string,
                        // the format argument. For example, 3 selects the matching plural form
                        // with "3" filled in.
                        TextKt.b(
                            StringResources_androidKt.b(R.plurals.x_issues_found, issuesCount, arrayOf<Any>(issuesCount.toString()), composerImpl),
                            null, 0L, TextUnitKt.d(18), FontWeight.Bold, 0L, null, Y1.k(3), 0L, 0, false, 0, 0, null, composerImpl,
                            199680, 0, 130518
                        )
                        composerImpl.q(false)
                    }
                    composerImpl.q(false)
                }

                state is RenlaNexViewModel.State.Error -> {
                    val composerImpl = composer as Composer
                    composerImpl.U(-1822863929)
                    // Unlike the icon's when, this one has an else that throws, so an unlisted
                    // ErrorType fails at runtime instead of compile time.
                    val message = when (state.errorType) {
                        RenlaNexViewModel.State.Error.ErrorType.NETWORK_ERROR -> {
                            composerImpl.U(1326676226)
                            val text = StringResources_androidKt.d(composerImpl, R.string.network_error_message)
                            composerImpl.q(false)
                            text
                        }

                        // SERVER_ERROR shows the no-history text rather than an error message,
                        // while its icon tint differs from NETWORK_ERROR.
                        RenlaNexViewModel.State.Error.ErrorType.SERVER_ERROR -> {
                            composerImpl.U(1326679526)
                            val text = StringResources_androidKt.d(composerImpl, R.string.no_incident_history_found)
                            composerImpl.q(false)
                            text
                        }

                        else -> throw h_2.q(1326673581, composerImpl, false)
                    }
                    TextKt.b(
                        message, null, 0L, TextUnitKt.d(18), FontWeight.Bold, 0L, null, Y1.k(3), 0L, 0, false, 0, 0, null,
                        composerImpl, 199680, 0, 130518
                    )
                    composerImpl.q(false)
                }

                state == RenlaNexViewModel.State.Initial || state is RenlaNexViewModel.State.Loading -> {
                    val composerImpl = composer as Composer
                    composerImpl.U(-1822136359)
                    TextKt.b(
                        StringResources_androidKt.d(composerImpl, R.string.loading_report), null, 0L, TextUnitKt.d(18), FontWeight.Bold, 0L, null,
                        Y1.k(3), 0L, 0, false, 0, 0, null, composerImpl, 199680, 0, 130518
                    )
                    composerImpl.q(false)
                }

                else -> throw h_2.q(1326628260, composer as Composer, false)
            }
        },
        false
    )

    internal val `lambda$301850276`: Function2 = Y0.c_2(
        301850276,
        object : Function2 {
            override fun invoke(p1: Any?, p2: Any?): Any? {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                // With changed = 2 the spinner may be skipped; with changed = 3 it is always
                // drawn.
                if ((changed and 3) == 2) {
                    val composerImpl = composer as Composer
                    if (composerImpl.y()) {
                        composerImpl.O()
                        return Unit
                    }
                }
                val size = 40f
                ProgressIndicatorKt.b(SizeKt.j(Companion.a, size), 0L, 4f, 0L, 1, composer, 390, 10)
                return Unit
            }
        },
        false
    )

    internal val `lambda$714756483`: Function2 = Y0.c_2(
        714756483,
        object : Function2 {
            override fun invoke(p1: Any?, p2: Any?): Any? {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = (p2 as Number).toInt()
                // This content emits nothing, whatever the flags; it only runs the skip check and
                // returns Unit.
                if ((changed and 3) == 2) {
                    val composerImpl = composer as Composer
                    if (composerImpl.y()) {
                        composerImpl.O()
                    }
                }
                return Unit
            }
        },
        false
    )
}

/**
 * Unchecked casts: a result that is not LottieCompositionResultImpl, or a value that is null or not f4.c_2, throws.
 */
private fun lottieComposition(result: com.airbnb.lottie.compose.LottieCompositionResult): f4.c_2 = (result as LottieCompositionResultImpl).value as f4.c_2
