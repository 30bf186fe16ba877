package app.compose

import androidx.compose.foundation.text.getContextMenuItemsAvailability

/**
 * Awaits the context-menu item availability of [source] and stores it in [target].
 */
class StateUpdateBlock(
    val target: androidx.compose.runtime.MutableState<androidx.compose.foundation.text.MenuItemsAvailability>,
    val source: androidx.compose.foundation.text.selection.TextFieldSelectionManager,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // target keeps its old value until the read returns.
        target.value = source.getContextMenuItemsAvailability()
    }
}
