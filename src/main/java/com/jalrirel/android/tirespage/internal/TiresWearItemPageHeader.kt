/*
 * Renders the tires page header as one of three views, chosen by TiresViewModel.State: a loading
 * card, an error card with a retry button, or a card with four tire charts around a car image. In
 * the showing state, each tire position is looked up in state.tireTreads and drawn by TireChart. A
 * chart either shows the tread's percent, a colored bar and the measured date, or a placeholder
 * that invites setup. Chart taps pass the position's int to onTirePicked and retry taps call
 * reloadTiresTapped, so the caller makes every state change. VerticalProgress draws the bar as two
 * weighted spacers and animates between values.
 */
package com.jalrirel.android.tirespage.internal

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericSurface
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.extensions.toLocalDateTime
import com.jalrirel.android.tirespage.R
import com.jalrirel.android.wearitems.models.HealthColor
import com.jalrirel.android.wearitems.models.TireTread
import java.time.format.DateTimeFormatter

/**
 * Shared by the chart surface and both clips in VerticalProgress, so the bar's corners match the
 * card it sits in.
 */
private val chartCornerRadius = 10.dp

@Composable
private fun LoadingStateView() {
    LoadingCard()
}

@Composable
private fun NetworkErrorView(reloadTiresTapped: () -> Unit) {
    // The only action offered here is the retry button, which hands the tap straight to
    // reloadTiresTapped.
    GenericCard {
        Column(
            modifier = Modifier.fillMaxWidth().padding(Dimensions.LARGE_PADDING),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val red = 0xffff0033
            Text(
                text = stringResource(R.string.network_error_check_connection_and_try_again),
                color = Color(red),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(20.dp))
            GenericButton(
                text = stringResource(R.string.retry),
                onClick = { reloadTiresTapped() },
                style = ButtonStyle.Destructive,
                fontWeight = FontWeight.Bold
            )
        }

    }
}

@Composable
private fun ShowingStateView(
    state: TiresViewModel.State.ShowingTireTreads,
    onTirePicked: (Int) -> Unit
) {
    GenericCard {
        // Driver-side tires go in the left column and passenger-side tires in the right. The car
        // image takes whatever width the fixed-width columns and spacers leave over.
        Row(
            modifier = Modifier
                .padding(Dimensions.STANDARD_PADDING)
                .fillMaxWidth()
                .height(400.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                TireChart(
                    onTirePicked = onTirePicked,
                    position = TireTread.Position.FRONT_DRIVER.toTirePositionInt(),
                    tireTread = state.tireTreads.firstOrNull { it.position == TireTread.Position.FRONT_DRIVER },
                )
                TireChart(
                    onTirePicked = onTirePicked,
                    position = TireTread.Position.REAR_DRIVER.toTirePositionInt(),
                    tireTread = state.tireTreads.firstOrNull { it.position == TireTread.Position.REAR_DRIVER },
                )
            }
            Spacer(Modifier.width(10.dp))
            Image(
                painter = painterResource(id = R.drawable.car_top),
                contentDescription = null,
                modifier = Modifier.weight(1f)
            )
            Spacer(Modifier.width(10.dp))
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                TireChart(
                    onTirePicked = onTirePicked,
                    position = TireTread.Position.FRONT_PASSENGER.toTirePositionInt(),
                    tireTread = state.tireTreads.firstOrNull { it.position == TireTread.Position.FRONT_PASSENGER },
                )
                TireChart(
                    onTirePicked = onTirePicked,
                    position = TireTread.Position.REAR_PASSENGER.toTirePositionInt(),
                    tireTread = state.tireTreads.firstOrNull { it.position == TireTread.Position.REAR_PASSENGER },
                )
            }
        }
    }
}

@Composable
private fun SmallSpacer() {
    Spacer(Modifier.height(2.dp))
}

/**
 * Both branches keep the same stack of percent text, bar and caption, so filled and empty charts
 * line up at the same height. The whole surface is tappable in both branches and reports the same
 * position int.
 */
@Composable
private fun TireChart(
    onTirePicked: (Int) -> Unit,
    position: Int,
    tireTread: TireTread? = null
) {
    GenericSurface(
        modifier = Modifier
            .width(80.dp)
            .height(170.dp)
            .clip(RoundedCornerShape(chartCornerRadius)),
        onClick = {
            onTirePicked(position)
        }
    ) {
        if (tireTread != null) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val percent = tireTread.health.percent
                val measuredDate = tireTread.measuredAt.toLocalDateTime()
                    .format(DateTimeFormatter.ofPattern("M/d/yy"))
                Text(
                    text = "${tireTread.health.percent}%",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                SmallSpacer()
                Box(contentAlignment = Alignment.Center) {
                    // Nearly worn-out tires show a full bar with a warning icon on top
                    VerticalProgress(
                        progress = when (percent <= 5) {
                            // At 5 percent or below the bar is drawn full rather than near-empty,
                            // so the warning icon has a colored background. For example, percent 3
                            // gives progress 100, while percent 40 passes through as 40f. This
                            // also means a percent of 0 never reaches VerticalProgress as a zero
                            // weight.
                            true -> 100f
                            false -> percent.toFloat()
                        },
                        color = tireTread.health.color.toColor(),
                    )
                    if (percent <= 5) {
                        Image(
                            painter = painterResource(id = R.drawable.warning_icon),
                            contentDescription = null,
                            modifier = Modifier
                                .size(25.dp),
                        )
                    }
                }

                SmallSpacer()
                Text(
                    text = stringResource(id = R.string.measured_date, measuredDate),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The empty text holds the row that the percent label occupies in the filled
                // branch, so both layouts keep the same vertical spacing.
                Text(
                    text = "",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                SmallSpacer()
                Box(contentAlignment = Alignment.Center) {
                    VerticalProgress(
                        progress = 0.0001f,
                        color = Color.Gray,
                    )
                    Image(
                        painter = painterResource(id = R.drawable.add_circle_outline),
                        contentDescription = null,
                        modifier = Modifier
                            .size(25.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
                    )
                }
                SmallSpacer()
                Text(
                    text = stringResource(id = R.string.tap_to_setup),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

}

@Composable
internal fun TiresWearItemPageHeader(
    state: TiresViewModel.State,
    onTirePicked: (Int) -> Unit,
    reloadTiresTapped: () -> Unit,
) {
    // Loading and NetworkError are matched by equality, while ShowingTireTreads is matched by type
    // because it carries the tireTreads list.
    when (state) {
        TiresViewModel.State.Loading -> {
            LoadingStateView()
        }

        TiresViewModel.State.NetworkError -> {
            NetworkErrorView(reloadTiresTapped)
        }

        is TiresViewModel.State.ShowingTireTreads -> {
            ShowingStateView(state, onTirePicked)
        }
    }
}

@Composable
fun VerticalProgress(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color,
) {
    // animateFloatAsState moves from the previous target to the new one across recompositions, so
    // a changed reading slides rather than jumping.
    val animatedProgress by animateFloatAsState(targetValue = (progress / 100.0f))
    val backgroundColor =
        MaterialTheme.colorScheme.background
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(chartCornerRadius))
            .background(backgroundColor, RectangleShape)
            .width(45.dp)
            .height(100.dp)
    ) {
        // Weights must be positive, so an empty remainder is replaced by a tiny one
        val unfilledModifier = Modifier
            .weight((1 - animatedProgress).let { if (it == 0.0f) 0.0001f else it })
            .fillMaxWidth()
        Spacer(modifier = unfilledModifier)
        // The filled part gets its own rounded clip so its top edge is rounded where it meets the
        // unfilled area, not only at the outer corners.
        Spacer(
            modifier = Modifier
                .clip(RoundedCornerShape(chartCornerRadius))
                .weight(animatedProgress)
                .fillMaxWidth()
                .background(color, RectangleShape)
        )
    }
}

/**
 * Being an extension on the nullable type lets a null health color be mapped directly. Null falls
 * to the else branch and gets the same color as GREEN.
 */
private fun HealthColor?.toColor(): Color {
    return when (this) {
        HealthColor.GREEN -> Color(0xff25AE4E)
        HealthColor.YELLOW -> Color(0xffFFCC00)
        HealthColor.RED -> Color(0xffFF0033)
        else -> Color(0xff25AE4E)
    }
}
