/*
 * Provides a shared loading indicator and an empty composable; the indicator is a full-width
 * column that places a spacer above a horizontally centered spinner.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

internal object ComposableSingletonsSharedComponentsKt {
  internal val loadingIndicator: @Composable () -> Unit = {
    Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // Moves the spinner down by Dimensions.LARGE_PADDING from the column top, because
      // Arrangement.Top would otherwise place it flush against the top edge.
      Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
      CircularProgressIndicator(color = Color(0xFF25AE4E))
    }
  }

  internal val emptyContent: @Composable () -> Unit = {}
}
