/*
 * Holds the composable lambdas behind the recalls card. cardContent is a lambda on
 * AnimatedContentScope that takes a RecallsViewModel.State and renders exactly one GenericListItem
 * tile for it. The tile's icons and chevrons come from the fixed slot values above it. Loading,
 * NetworkError and NoVehicle share one default tile, while RecallsNoData and RecallsLoaded choose
 * their own title and leading icon. Every branch shows the same subtitle.
 */
package com.jalrirel.android.recalls.internal.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.CheckIcon
import com.jalrirel.android.componentlibrary.ErrorIcon
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.GenericListItem
import com.jalrirel.android.componentlibrary.TrailingChevron
import com.jalrirel.android.recalls.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle

@Suppress("ktlint:standard:backing-property-naming")
internal object ComposableSingletonsRecallsCardKt {
  /**
   * Leading slot for the default tile. It is decorative, so it has no content description, and it
   * is sized to 40 dp to match noRecallsIcon.
   */
  internal val recallsIcon: @Composable () -> Unit = {
      Image(
          painterResource(R.drawable.recalls_icon),
          contentDescription = null,
          modifier = Modifier.size(40.dp),
      )
    }

  /**
   * defaultChevron, noRecallsChevron and loadedChevron all draw the same TrailingChevron. Each is
   * a separate value, so editing one changes only its own branch's trailing slot.
   */
  internal val defaultChevron: @Composable () -> Unit = {
      TrailingChevron()
    }

  /**
   * Check-circle icon with a fixed tint, shown only for RecallsNoData.
   */
  internal val noRecallsIcon: @Composable () -> Unit = {
      Icon(
          Icons.Filled.CheckCircle,
          contentDescription = null,
          modifier = Modifier.size(40.dp),
          tint = Color(0xFF25AE4E),
      )
    }

  internal val noRecallsChevron: @Composable () -> Unit = {
      TrailingChevron()
    }

  internal val loadedChevron: @Composable () -> Unit = {
      TrailingChevron()
    }

  internal val cardContent: @Composable AnimatedContentScope.(RecallsViewModel.State) -> Unit = { animatedState: RecallsViewModel.State ->
      when (animatedState) {
        // None of these three states carries a recall list, so they all fall back to the neutral
        // default tile.
        RecallsViewModel.State.Loading, RecallsViewModel.State.NetworkError, RecallsViewModel.State.NoVehicle -> {
          GenericListItem(
              GenericListCardTileInfo(
                  title = stringResource(id = R.string.recall_alerts),
                  subtitle = stringResource(id = R.string.see_any_recalls_for_your_vehicle),
                  leading = recallsIcon,
                  trailing = defaultChevron,
              ),
          )
        }
        RecallsViewModel.State.RecallsNoData -> {
          GenericListItem(
              GenericListCardTileInfo(
                  title = stringResource(id = R.string.no_recall_alerts),
                  subtitle = stringResource(id = R.string.see_any_recalls_for_your_vehicle),
                  leading = noRecallsIcon,
                  trailing = noRecallsChevron,
              ),
          )
        }
        is RecallsViewModel.State.RecallsLoaded -> {
          // count sets both the title and the leading icon. For example, 3 recalls use the
          // recall_alerts_count plural with 3 as the format argument, plus an ErrorIcon. An empty
          // list shows the no_recall_alerts title and a CheckIcon.
          val count = animatedState.recalls.size
          GenericListItem(
              GenericListCardTileInfo(
                  title = when {
                    // This check sends an empty list to the no_recall_alerts string, the same
                    // title RecallsNoData uses, instead of the plural resource.
                    count == 0 -> stringResource(id = R.string.no_recall_alerts)
                    else -> pluralStringResource(
                        id = R.plurals.recall_alerts_count,
                        count = count,
                        count,
                    )
                  },
                  subtitle = stringResource(id = R.string.see_any_recalls_for_your_vehicle),
                  // Check icon when there are no recalls, error icon otherwise.
                  leading = @Composable {
                    if (count == 0) {
                      CheckIcon()
                    } else {
                      ErrorIcon()
                    }
                  },
                  trailing = loadedChevron,
              ),
          )
        }
      }
    }

  private val recallsCard: @Composable () -> Unit = {
      RecallsCard()
    }
}
