/*
 * Builds shared Compose screen chrome: a scaffold wrapper, a top app bar and a popup overflow
 * menu. GenericScaffold passes its bar and button slots to a Material3 Scaffold and wraps the
 * content in a box. GenericTopBar draws a back button, action icons and a PopupMenu. PopupMenu
 * owns the menu's open flag and passes that same state object to GenericDropdownMenu, so the
 * button and the menu read and write one value.
 */
package com.jalrirel.android.componentlibrary

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun GenericScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    backgroundColor: Color? = null,
    content: @Composable (PaddingValues) -> Unit
) =
    FIXDTheme {
        // The Scaffold's inner padding is applied around the content box, and the same value is
        // also passed to content so the caller can use it again.
        Scaffold(
            modifier = modifier,
            topBar = topBar,
            bottomBar = bottomBar,
            floatingActionButton = floatingActionButton
        ) { innerPadding ->
            Box(
                Modifier
                    .consumeWindowInsets(innerPadding)
                    .background(backgroundColor ?: MaterialTheme.colorScheme.background)
                    .padding(innerPadding)
                    .fillMaxSize()
            ) { content(innerPadding) }
        }
    }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GenericTopBar(
    title: String,
    onBackPressed: (() -> Unit)?,
    leadingIcon: @Composable (() -> Unit)? = null,
    actions: List<TopBarActionIconButton> = emptyList(),
    popupMenuItems: List<PopupMenuItem> = emptyList(),
    popupMenuIcon: @Composable (() -> Unit)? = null,
    titleContent: @Composable () -> Unit = {}
) {
    // The 2dp shadow wraps the whole column, so it covers both the app bar and any titleContent
    // drawn below it.
    Column(modifier = Modifier.shadow(2.dp)) {
        TopAppBar(
            title = {
                AnimatedContent(targetState = title, label = "") { targetTitle ->
                    Text(text = targetTitle, maxLines = 1)
                }
            },
            navigationIcon = {
                if (onBackPressed != null) {
                    // With no back action the navigation slot is left empty, even if a leadingIcon
                    // is supplied.
                    IconButton(onClick = onBackPressed) {
                        // leadingIcon is shown only when onBackPressed is non-null, and tapping
                        // it runs that action.
                        if (leadingIcon != null) {
                            leadingIcon()
                        } else {
                            Icon(
                                imageVector = Icons.Default.ArrowBack,
                                contentDescription = null,
                                modifier = Modifier.size(50.dp),
                                tint = MaterialTheme.colorScheme.onSurface
                            )
                        }
                    }
                }
            },
            actions = {
                actions.map { actionButton ->
                    Box(contentAlignment = Alignment.Center) {
                        // The button has no content of its own; it provides the click target. The
                        // badge and icon are stacked on top of it, centred in the same Box.
                        IconButton(onClick = actionButton.onClick) {}
                        // A null badgeCount passes null to GenericBadge. Otherwise the count is
                        // passed as text, for example 3 becomes "3".
                        GenericBadge(actionButton.badgeCount?.toString()) {
                            Icon(
                                imageVector = actionButton.imageVector,
                                contentDescription = null,
                                modifier = actionButton.modifier,
                                tint = actionButton.color ?: MaterialTheme.colorScheme.onSurface
                            )
                        }
                    }
                }
                PopupMenu(popupMenuItems, popupMenuIcon)
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainer,
                titleContentColor = MaterialTheme.colorScheme.onSurface
            )
        )
        titleContent()
    }
}

@Composable
fun PopupMenu(
    popupMenuItems: List<PopupMenuItem>,
    icon: @Composable (() -> Unit)? = null
) {
    // The open flag is remembered per PopupMenu instance and starts closed.
    val expanded = remember { mutableStateOf(false) }
    // With an empty list no button is drawn, so nothing sets expanded to true and the menu stays
    // hidden.
    if (popupMenuItems.isNotEmpty()) {
        IconButton(onClick = { expanded.value = true }) {
            // invoke() returns Unit, which is never null, so the default MoreVert icon is drawn
            // only when no custom icon is given.
            icon?.invoke() ?: Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
    }
    GenericDropdownMenu(expanded, popupMenuItems)
}

@Composable
fun GenericDropdownMenu(
    expanded: MutableState<Boolean>,
    popupMenuItems: List<PopupMenuItem>
) {
    // The menu is at least half the screen width; for example, a 400dp-wide screen gives a minimum
    // width of 200dp.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val coroutineScope = rememberCoroutineScope()
    // The theme is overridden only inside the menu. The integer argument to RoundedCornerShape is
    // a percentage, so corners are rounded by 12 percent of the shape's size.
    MaterialTheme(
        colorScheme = MaterialTheme.colorScheme.copy(surfaceTint = Color.White),
        shapes = MaterialTheme.shapes.copy(extraSmall = RoundedCornerShape(12))
    ) {
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier.widthIn(min = screenWidth / 2)
        ) {
            popupMenuItems.map { item ->
                DropdownMenuItem(
                    text = {
                        Text(
                            text = item.text,
                            color = item.color ?: MaterialTheme.colorScheme.onSurface
                        )
                    },
                    onClick = {
                        if (item.dismissMenuOnClick) {
                            // When dismissMenuOnClick is false, the menu stays open while the
                            // item's action runs.
                            expanded.value = false
                        }
                        // The item's action runs after a short delay.
                        coroutineScope.launch {
                            // The coroutine belongs to this composable's scope. If the menu leaves
                            // composition within these 100ms, the coroutine is cancelled and
                            // onClick never runs.
                            delay(100)
                            item.onClick()
                        }
                    },
                    leadingIcon = {
                        Icon(
                            imageVector = item.imageVector,
                            contentDescription = null,
                            modifier = item.modifier,
                            tint = item.color ?: MaterialTheme.colorScheme.onSurface
                        )
                    }
                )
            }
        }
    }
}
