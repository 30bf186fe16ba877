/*
 * Renders a clickable card that shows oil replacement health for one OilViewModel.State. Depending
 * on the state, the card shows a spinner, an animated ring with a percentage or a question mark,
 * or an error icon. Clicks go through handleHealthCardClick, which ignores taps without vehicle
 * keys, sends NoMileage to the caller's mileage callback, and otherwise opens OilActivity. States
 * without data pass -1 to the ring helper as a sentinel for the question mark, and
 * getColorForPercentage colors the ring by threshold.
 */
package com.jalrirel.android.mainactivity.maintenancepage.oil

import android.content.Context
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.DisableSystemFontScaling
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.oilpage.OilActivity
import com.jalrirel.android.vehicle.VehicleKeys
import com.jalrirel.android.viewmodels.OilViewModel
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error

@Composable
fun OilHealthCard(
    modifier: Modifier = Modifier,
    state: OilViewModel.State,
    mileageInputRequested: (VehicleKeys) -> Unit,
    keys: VehicleKeys?
) {

    // The context is read here, during composition, because LocalContext can only be read in a
    // composable, while the click lambda runs later outside composition.
    val context = LocalContext.current

    GenericCard(
        modifier = modifier.fillMaxHeight(),
        onClick = {
            handleHealthCardClick(keys, state, mileageInputRequested, context)
        }
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(Dimensions.STANDARD_PADDING),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {


            // weight(1f) lets the header row take the Column's leftover height, so SpaceBetween
            // pushes the indicator toward the bottom of the card.
            Row(
                modifier = Modifier.fillMaxHeight().weight(1f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.oil_replacement),
                    fontSize = 18.sp
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_baseline_local_gas_station_24),
                    contentDescription = null,
                    modifier = Modifier.height(26.dp),
                    contentScale = ContentScale.Fit
                )
            }

            // The loading Box is 70dp, the same size as the ring drawn by
            // GenericCircularProgressIndicator, so the card keeps its footprint when loading
            // finishes.
            when (state) {
                is OilViewModel.State.Loading -> {
                    Box(
                        modifier = Modifier.size(70.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(50.dp),
                            color = Color(0xFF25AE4E)
                        )
                    }
                }
                is OilViewModel.State.OilReplacementLoaded -> {
                    GenericCircularProgressIndicator(state.healthPercentage)
                }
                is OilViewModel.State.NoOilData -> {
                    // For -1, the helper draws a question mark instead of a percentage, and
                    // getColorForPercentage returns red because -1 is below 25.
                    GenericCircularProgressIndicator(-1)
                }
                is OilViewModel.State.NoMileage -> {
                    GenericCircularProgressIndicator(-1)
                }
                is OilViewModel.State.ErrorLoadingOilReplacement -> {
                    // The error icon fills the remaining space with weight(1f) and is not sized to
                    // 70dp like the other branches.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            imageVector = Icons.Filled.Error,
                            contentDescription = null,
                            modifier = Modifier.size(40.dp),
                            colorFilter = ColorFilter.tint(Color(0xFFFF0033)),
                        )
                    }
                }
            }
        }
    }
}

private fun handleHealthCardClick(
    keys: VehicleKeys?,
    state: OilViewModel.State,
    mileageInputRequested: (VehicleKeys) -> Unit,
    context: Context
) {
    // With null keys the tap does nothing, since both follow-up actions need a VehicleKeys.
    keys ?: return
    // NoMileage is the only state that is routed to the caller's callback instead of the oil
    // screen.
    if (state is OilViewModel.State.NoMileage) {
        mileageInputRequested(keys)
    } else {
        OilActivity.launch(context, keys)
    }
}

/**
 * Draws a 70dp ring filled to percent/100 with a centered label. For example, 40 gives progress
 * 0.4, a yellow ring and the text "40%". A value of 0 gives 1f, which is a full ring, colored red.
 * A value of -1 shows the question-mark image.
 */
@Composable
private fun GenericCircularProgressIndicator(percent: Int) {
    // a value of 0 shows a full ring
    val targetProgress = if (percent == 0) 1f else percent / 100f
    // The 0f initial value is overwritten on the next line before anything reads it.
    // animateFloatAsState therefore starts at the first target, and only later changes of percent
    // are animated.
    val progressState = remember { mutableFloatStateOf(0f) }
    progressState.floatValue = targetProgress
    val animatedState = animateFloatAsState(
        progressState.floatValue,
        ProgressIndicatorDefaults.ProgressAnimationSpec,
        label = ""
    )

    val color = getColorForPercentage(percent)

    Box(contentAlignment = Alignment.Center) {
        if (percent == -1) {
            Image(
                painter = painterResource(id = R.drawable.question_mark),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                contentScale = ContentScale.Fit
            )
        } else {
            DisableSystemFontScaling {
                Text(
                    text = "$percent%",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // The progress lambda reads the animated value when the ring is drawn. trackColor uses the
        // theme background so the unfilled part blends into it.
        CircularProgressIndicator(
            progress = { animatedState.value },
            modifier = Modifier.size(70.dp),
            color = color,
            strokeWidth = 10.dp,
            trackColor = MaterialTheme.colorScheme.background,
            strokeCap = StrokeCap.Round,
        )
    }
}

/**
 * Thresholds run from the top: 24 gives red, 25 and 74 give yellow, and 75 gives green. Any
 * negative value, including the -1 sentinel, falls into red.
 */
fun getColorForPercentage(progressValue: Int): Color =
    when {
        progressValue < 25 -> Color(0xFFFF0033) // less than 25 - red
        progressValue < 75 -> Color(0xFFFFCC00) // between 25 and 74 - yellow
        else -> Color(0xFF25AE4E) // 75 and up - green
    }
