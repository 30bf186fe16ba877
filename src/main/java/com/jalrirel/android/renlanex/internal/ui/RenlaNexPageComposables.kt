/*
 * Maps a RenlaNexViewModel.State to a report header: reportIcon picks an 80 dp icon or animation
 * and reportSummary picks a bold 18 sp centered line. Both test the same three state groups
 * (actual report, error, initial or loading) in the same order. A small progress spinner and a
 * no-op slot are also kept here.
 */
package com.jalrirel.android.renlanex.internal.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.FixedScale
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec.RawRes
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalrirel.android.renlanex.R
import com.jalrirel.android.viewmodels.renlanex.RenlaNexViewModel
import com.jalrirel.android.viewmodels.renlanex.issuesCount
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Warning

internal object RenlaNexPageComposables {

    /**
     * Initial is matched by equality and the other groups by type check; any state outside these
     * groups throws NoWhenBranchMatchedException during composition.
     */
    internal val reportIcon: @Composable (RenlaNexViewModel.State) -> Unit = { state ->
        val modifier = Modifier
        when {
            state is RenlaNexViewModel.State.ActualReport -> {
                // Zero issues gets the check icon and any other count the warning icon; tints are
                // fixed ARGB longs passed to Color.
                if (state.report.issuesCount() == 0) {
                    val icon = Icons.Filled.CheckCircle
                    val tint = Color(4280659534L)
                    Icon(icon, null, modifier.size(80.dp), tint)
                } else {
                    val icon = Icons.Filled.Warning
                    val tint = Color(4294901811L)
                    Icon(icon, null, modifier.size(80.dp), tint)
                }
            }

            state is RenlaNexViewModel.State.Error -> {
                val icon = Icons.Filled.Error
                // The tint depends on the error kind; a network error uses the same tint value as
                // the warning icon above.
                val tint = when (state.errorType) {
                    RenlaNexViewModel.State.Error.ErrorType.SERVER_ERROR -> Color(4294953984L)
                    RenlaNexViewModel.State.Error.ErrorType.NETWORK_ERROR -> Color(4294901811L)
                }
                Icon(icon, null, modifier.size(80.dp), tint)
            }

            // rememberLottieComposition loads the raw resource asynchronously, so its value is
            // null at first and nothing is drawn until parsing finishes.
            state == RenlaNexViewModel.State.Initial || state is RenlaNexViewModel.State.Loading -> {
                val animation = R.raw.condition_scanning_json
                // Lottie treats Int.MAX_VALUE iterations as repeating forever; FixedScale(0.25f)
                // draws the animation at a quarter of its intrinsic size, and the circle clip
                // trims it to the 80 dp circle.
                LottieAnimation(
                    rememberLottieComposition(RawRes(animation)).value,
                    modifier.size(80.dp).clip(CircleShape),
                    isPlaying = true,
                    iterations = Int.MAX_VALUE,
                    contentScale = FixedScale(0.25f),
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Text counterpart of reportIcon, using the same state grouping.
     */
    internal val reportSummary: @Composable (RenlaNexViewModel.State) -> Unit = { state ->
        when {
            state is RenlaNexViewModel.State.ActualReport -> {
                val issuesCount = state.report.issuesCount()
                if (issuesCount == 0) {
                    Text(
                        stringResource(R.string.no_issues_reported), fontSize = 18.sp, fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                } else {
                    // The count both selects the plural form and fills the placeholder as a
                    // string; in English, 1 gives the one form with "1" and 3 gives the other form
                    // with "3".
                    Text(
                        pluralStringResource(R.plurals.x_issues_found, issuesCount, issuesCount.toString()),
                        fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center
                    )
                }
            }

            state is RenlaNexViewModel.State.Error -> {
                // Server errors show the no_incident_history_found resource; any other error type
                // throws NoWhenBranchMatchedException.
                val message = when (state.errorType) {
                    RenlaNexViewModel.State.Error.ErrorType.NETWORK_ERROR -> {
                        val text = stringResource(R.string.network_error_message)
                        text
                    }

                    RenlaNexViewModel.State.Error.ErrorType.SERVER_ERROR -> {
                        val text = stringResource(R.string.no_incident_history_found)
                        text
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                Text(message, fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            }

            state == RenlaNexViewModel.State.Initial || state is RenlaNexViewModel.State.Loading -> {
                Text(
                    stringResource(R.string.loading_report), fontSize = 18.sp, fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * With no progress value the 40 dp spinner is indeterminate and animates continuously, drawn
     * with a 4 dp round-capped stroke.
     */
    internal val loadingIndicator: @Composable () -> Unit = {
        val size = 40.dp
        CircularProgressIndicator(Modifier.size(size), strokeWidth = 4.dp, strokeCap = StrokeCap.Round)
    }

    // This content emits nothing.
    internal val emptyContent: @Composable () -> Unit = {
    }
}
