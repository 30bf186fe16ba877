/*
 * Wraps WaysToSaveMoneySection in a Column and passes an empty lambda as its only argument.
 */
package com.jalrirel.android.mainactivity.scanpage.elements

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

@Composable
fun WaysToSaveMoneyNoOpSection() {
    Column {
        WaysToSaveMoneySection({})
    }
}
