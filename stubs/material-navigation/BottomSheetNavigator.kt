// Stand-in for Compose Material's navigation helpers (androidx.compose.material:material-navigation,
// which no registry here serves): the members the app calls, doing what the library does. Bottom
// sheet destinations stack on a navigator whose top entry is drawn in a ModalBottomSheetLayout;
// hiding the sheet pops its entry, popping the entry hides the sheet.
package androidx.compose.material.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.FloatingWindow
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState
import androidx.navigation.get
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop

@OptIn(ExperimentalMaterialApi::class)
@Navigator.Name("bottomSheet")
class BottomSheetNavigator(internal val sheetState: ModalBottomSheetState) : Navigator<BottomSheetNavigator.Destination>() {

    class Destination(
        navigator: BottomSheetNavigator,
        internal val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
    ) : NavDestination(navigator), FloatingWindow

    // observable, so that a sheet layout composed before the NavHost attaches this navigator reads its back stack then
    private var attached by mutableStateOf(false)

    internal val backStack: StateFlow<List<NavBackStackEntry>>
        get() = if (attached) state.backStack else MutableStateFlow(emptyList())

    override fun onAttach(state: NavigatorState) {
        super.onAttach(state)
        attached = true
    }

    override fun createDestination() = Destination(this) {}

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?, navigatorExtras: Extras?) =
        entries.forEach { state.push(it) }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) = state.pop(popUpTo, savedState)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModalBottomSheetLayout(
    bottomSheetNavigator: BottomSheetNavigator,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val entries by bottomSheetNavigator.backStack.collectAsState()
    val top = entries.lastOrNull()
    val sheetState = bottomSheetNavigator.sheetState
    LaunchedEffect(top) { if (top != null) sheetState.show() else sheetState.hide() }
    // The user swiped or tapped the sheet away: its entry leaves the back stack
    LaunchedEffect(top) {
        if (top == null) return@LaunchedEffect
        snapshotFlow { sheetState.isVisible }.drop(1).collect { visible ->
            if (!visible) bottomSheetNavigator.popBackStack(top, false)
        }
    }
    androidx.compose.material.ModalBottomSheetLayout(
        sheetContent = {
            if (top != null) (top.destination as BottomSheetNavigator.Destination).content(this, top)
            else Box(Modifier.height(1.dp))
        },
        modifier = modifier,
        sheetState = sheetState,
        content = content,
    )
}

fun NavGraphBuilder.bottomSheet(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
) = addDestination(
    BottomSheetNavigator.Destination(provider[BottomSheetNavigator::class], content).apply {
        this.route = route
        arguments.forEach { addArgument(it.name, it.argument) }
        deepLinks.forEach { addDeepLink(it) }
    }
)
