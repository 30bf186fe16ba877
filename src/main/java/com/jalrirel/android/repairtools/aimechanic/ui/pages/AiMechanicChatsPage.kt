package com.jalrirel.android.repairtools.aimechanic.ui.pages

import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCardHeader
import com.jalrirel.android.componentlibrary.LoadingCard
import com.jalrirel.android.repairtools.R

/**
 * Decorative icon at a fixed 40dp, with no content description, so screen readers skip it.
 */
internal val aiMechanicIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ai_mechanic_icon),
        contentDescription = null,
        modifier = Modifier.size(40.dp),
        contentScale = ContentScale.Fit,
    )
}

/**
 * The LazyItemScope receiver limits this header to items of a lazy list.
 */
internal val messagesHeader: @Composable LazyItemScope.() -> Unit = {
    GenericCardHeader(stringResource(R.string.messages), Modifier.padding(horizontal = Dimensions.STANDARD_PADDING))
}

/**
 * The ColumnScope receiver means this card can only be placed inside a Column.
 */
internal val loadingPreviousChatsCard: @Composable ColumnScope.() -> Unit = {
    LoadingCard(
        details = stringResource(R.string.loading_previous_chats),
    )
}
