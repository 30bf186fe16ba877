package com.jalrirel.android.diagnosticreport

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import d3.B_2
import d3.j_2

internal class StatusCodeDialog(private val navController: B_2) :
    @Composable (j_2) -> Unit {

    @Composable
    override operator fun invoke(entry: j_2) {
        GenericDialog(
            title = { IssueTitleContent(entry) },
            subtitle = StaticComposables.statusCodeDialogBody,
            onDismissRequest = remember { { Unit } },
            optionsContent = { StatusCodeDialogContent(navController)() },
        )
    }
}
