/*
 * Draws the sell page: a top bar with a back button, a bottom bar with the quote button, and a
 * column with an image, feature rows and a disclaimer. The page holds no state. Back navigation is
 * the only action it handles itself, and the quote button passes its tap straight to the
 * callCarchex lambda supplied by the caller.
 */
@file:JvmName("CarchexActivityKt")

package com.jalrirel.android.warranty

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.jalrirel.android.componentlibrary.ButtonStyle.Confirmation
import com.jalrirel.android.componentlibrary.Dimensions.LARGE_PADDING
import com.jalrirel.android.componentlibrary.Dimensions.MEDIUM_PADDING
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar

@Composable
fun CarchexPage(
    callCarchex: () -> Unit,
) {
  // Null when no dispatcher owner is provided, and then the back button does nothing.
  val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
  GenericScaffold(
      topBar = {
        GenericTopBar(
            headingText = stringResource(R.string.carchex_title),
            onBackClicked = { onBackPressedDispatcher?.onBackPressed() })
      },
      bottomBar = {
        GenericBottomBar {
          // onClick is the caller's lambda unchanged, so tracking and dialing happen in the
          // activity.
          GenericButton(
              text = stringResource(R.string.carchex_free_quote),
              onClick = callCarchex,
              style = Confirmation,
              padding = LARGE_PADDING,
              fontWeight = FontWeight.Bold,
              needsLoadingShimmer = false,
          )
        }
      },
  ) { paddingValues ->
    Column(
        modifier = Modifier.fillMaxWidth().padding(paddingValues),
    ) {
      CarchexImage(modifier = Modifier.fillMaxWidth().padding(MEDIUM_PADDING))
      Spacer(modifier = Modifier.height(LARGE_PADDING))

      // Shows one row per enum constant, in declaration order, so reordering CarchexSellItem
      // reorders the list.
      CarchexSellItem.values().forEach {
        AutheniSellItem(modifier = Modifier.fillMaxWidth(), item = it)
      }

      Spacer(modifier = Modifier.height(LARGE_PADDING))
      CarchexDisclaimer(modifier = Modifier.fillMaxWidth().padding(LARGE_PADDING))
    }
  }
}
