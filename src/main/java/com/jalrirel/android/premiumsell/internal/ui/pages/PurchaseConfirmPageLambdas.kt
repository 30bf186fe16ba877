/*
 * Supplies composable pieces for a purchase confirmation screen. One is a card with a green check
 * badge, a bold "order confirmed" heading and an explanation. Another is a bold, underlined,
 * centred opt-out line styled as a link. A wrapper calls PurchaseConfirmPage with no-op callbacks.
 * The two pieces are extensions on ColumnScope and RowScope, so they can only be called inside a
 * Column or Row.
 */
package com.jalrirel.android.premiumsell.internal.ui.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.premiumsell.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check

/**
 * Stacks its content vertically and centres it horizontally, with LARGE_PADDING around the whole
 * group.
 */
@Composable
internal fun ColumnScope.purchaseConfirmGenericCard() {
    Column(
        modifier = Modifier.padding(Dimensions.LARGE_PADDING),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(Dimensions.SMALL_PADDING))
        // A 108dp green circle. The icon fills the box and is then inset by LARGE_PADDING on every
        // side, so the check mark sits inside the circle rather than touching its edge.
        Box(
            modifier = Modifier
                .size(108.dp)
                .background(color = Color(0xff25ae4e), shape = CircleShape)
        ) {
            // The null content description marks the check as decorative to accessibility
            // services, and the heading below carries the meaning.
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(Dimensions.LARGE_PADDING),
                tint = Color.White
            )
        }
        Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
        Text(
            text = stringResource(R.string.order_confirmed),
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
        Text(
            text = stringResource(R.string.purchase_confirm_premium_explanation),
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Takes the full row width so the centred text lines up across the row. It has no click modifier
 * of its own.
 */
@Composable
internal fun RowScope.purchaseConfirmTextButton() {
    Text(
        text = stringResource(R.string.purchase_confirm_opt_out_hyperlink),
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textDecoration = TextDecoration.Underline,
        textAlign = TextAlign.Center
    )
}

/**
 * The no-op callbacks are remembered, so recompositions hand PurchaseConfirmPage the same lambda
 * instances instead of new ones.
 */
@Composable
internal fun purchaseConfirmPageWrapper() {
    PurchaseConfirmPage(
        onOptOutLinkClicked = remember { {} },
        onContinueClicked = remember { {} }
    )
}
