/*
 * Holds composable lambdas for the report chat dialog as mutable fields: a title column stacking a
 * heading over a subtitle, and two empty slots. Because each field is a var, any code can swap a
 * lambda, and every later reader renders the replacement.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.repairtools.R

object ReportDialogLambdas {
    @JvmField
    var titleContent: @Composable () -> Unit = @Composable {
        Column {
            Text(stringResource(R.string.report_chat_title))
            Spacer(Modifier.height(Dimensions.SMALL_PADDING))
            Text(stringResource(R.string.report_chat_subtitle), fontSize = 16.sp, lineHeight = 16.sp)
        }
    }

    @JvmField
    var emptyContent: @Composable () -> Unit = @Composable {}

    @JvmField
    var secondEmptyContent: @Composable () -> Unit = @Composable {}
}
