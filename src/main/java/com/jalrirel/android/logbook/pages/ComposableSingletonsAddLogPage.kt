/*
 * Holds fixed composable lambdas for the add-log page: two identical 30 dp delete icons, an empty
 * slot, and four text labels read from string resources. Each lambda is a val on a singleton
 * object, so it is built once and the same instance is passed to every caller.
 */
package com.jalrirel.android.logbook.pages

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalrirel.android.logbook.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.MaterialTheme

internal object ComposableSingletonsAddLogPage {
    /**
     * Draws nothing; fills a required composable slot that should stay empty.
     */
    internal val emptyContent: @Composable () -> Unit = @Composable { }

    internal val icon30DpSecond: @Composable () -> Unit = @Composable {
        // contentDescription is null, so accessibility services treat the icon as decorative, and
        // the tint follows the theme's onBackground color, so it changes with the active color
        // scheme.
        Icon(
            imageVector = Icons.Filled.Delete,
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = MaterialTheme.colorScheme.onBackground
        )
    }

    internal val icon30DpFirst: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Filled.Delete,
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            tint = MaterialTheme.colorScheme.onBackground
        )
    }

    internal val confirmText: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(R.string.confirm),
        )
    }

    internal val areYouSureText: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(R.string.are_you_sure),
        )
    }

    internal val backLogText: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(R.string.log_entry_back_log),
        )
    }

    internal val backMessageText: @Composable () -> Unit = @Composable {
        Text(
            text = stringResource(R.string.log_entry_back_message),
        )
    }
}
