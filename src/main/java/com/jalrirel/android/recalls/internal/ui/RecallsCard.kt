package com.jalrirel.android.recalls.internal.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.recalls.ActiveRecallsActivity
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
internal fun RecallsCard(
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current

    // Previews have no DI container, so they show an empty result.
    val state: RecallsViewModel.State = if (LocalInspectionMode.current) {
        RecallsViewModel.State.RecallsLoaded(emptyList())
    } else {
        // Resolved from the Kodein container only outside inspection mode, because previews have
        // none.
        val viewModel: RecallsViewModel by localDI().instance()
        val state = viewModel.state
        state.collectAsState().value
    }

    // The card opens the recalls screen on click whatever the state, including errors.
    GenericCard(modifier = modifier, onClick = { ActiveRecallsActivity.launch(context) }) {
        // The content for each state of the view model is the shared lambda in
        // ComposableSingletonsRecallsCardKt.
        AnimatedContent(targetState = state, label = "", content = ComposableSingletonsRecallsCardKt.cardContent)
    }
}
