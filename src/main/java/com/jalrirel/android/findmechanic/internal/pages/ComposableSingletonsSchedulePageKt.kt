/*
 * Holds the schedule page's fixed composable content as lambda properties of one singleton object,
 * so each lambda is created once and the same instance is reused on every recomposition. The text
 * lambdas each show one string resource through material Text. The icon lambdas draw a drawable at
 * 40 dp, and the chevron lambdas call TrailingChevron. None of them read parameters or state, so
 * their output depends only on resources and the current configuration.
 */
package com.jalrirel.android.findmechanic.internal.pages

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.TrailingChevron

@Suppress("unused")
internal object ComposableSingletonsSchedulePageKt {
    /**
     * Emits no UI, so a slot handed this lambda renders nothing.
     */
    val emptyLambda1: @Composable () -> Unit = {
    }

    val emptyLambda2: @Composable () -> Unit = {
    }

    val emptyLambda3: @Composable () -> Unit = {
    }

    val successfulScheduleTitle: @Composable () -> Unit = {
        androidx.compose.material.Text(androidx.compose.ui.res.stringResource(com.jalrirel.android.findmechanic.R.string.repair_pal_schedule_successful_schedule_title))
    }

    val successfulScheduleMessage: @Composable () -> Unit = {
        androidx.compose.material.Text(androidx.compose.ui.res.stringResource(com.jalrirel.android.findmechanic.R.string.repair_pal_schedule_successful_schedule_message))
    }

    /**
     * An empty-string description still adds content-description semantics to the image, whereas
     * the null used by appointmentIcon adds none.
     */
    val vehicleIcon: @Composable () -> Unit = {
        androidx.compose.foundation.Image(painter = androidx.compose.ui.res.painterResource(com.jalrirel.android.findmechanic.R.drawable.vehicle_icon), contentDescription = "", modifier = androidx.compose.ui.Modifier.size(40.dp))
    }

    val appointmentIcon: @Composable () -> Unit = {
        androidx.compose.foundation.Image(painter = androidx.compose.ui.res.painterResource(com.jalrirel.android.findmechanic.R.drawable.appointment_icon), contentDescription = null, modifier = androidx.compose.ui.Modifier.size(40.dp))
    }

    val networkIssueTitle: @Composable () -> Unit = {
        androidx.compose.material.Text(androidx.compose.ui.res.stringResource(com.jalrirel.android.findmechanic.R.string.network_issue_title))
    }

    val networkErrorMessage: @Composable () -> Unit = {
        androidx.compose.material.Text(androidx.compose.ui.res.stringResource(com.jalrirel.android.findmechanic.R.string.network_error_message))
    }

    val errorTitle: @Composable () -> Unit = {
        androidx.compose.material.Text(androidx.compose.ui.res.stringResource(com.jalrirel.android.findmechanic.R.string.error_title))
    }

    /**
     * Both chevron properties call TrailingChevron with its defaults, so they draw the same thing.
     */
    val trailingChevron: @Composable () -> Unit = {
        TrailingChevron()
    }


    val trailingChevronDefault: @Composable () -> Unit = {
        TrailingChevron()
    }


    val vehicleIconAlt: @Composable () -> Unit = {
        androidx.compose.foundation.Image(painter = androidx.compose.ui.res.painterResource(com.jalrirel.android.findmechanic.R.drawable.vehicle_icon), contentDescription = "", modifier = androidx.compose.ui.Modifier.size(40.dp))
    }
}
