/*
 * Shows a promotional card whose title and button label come from an A/B test value, with the
 * button calling the caller's onClick. Outside preview mode the AppAbTester is looked up through
 * Kodein and its value for "VSC_TEST_KEY" picks one of three text pairs. In preview mode the
 * lookup is skipped and the default pair is shown. The layout is a centered column inside a
 * GenericCard: icon, header, two fixed paragraphs, then the button.
 */
package com.jalrirel.android.mainactivity.postscan.nodtchub.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalrirel.android.R
import com.jalrirel.android.abtest.AppAbTester
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericCardHeader
import com.jalrirel.android.componentlibrary.previewMode
import org.kodein.di.compose.rememberInstance

@Composable
fun VscCard(onClick: () -> Unit) {
    // These defaults are the "Variant A" texts, and they are also what preview mode shows; they
    // are vars so the A/B branch below can replace them.
    var vscTitleVariant = "Save BIG On Car Repairs"
    var vscButtonVariant = "Get Matched"
    // The tester is only resolved outside preview mode, so preview rendering never needs a Kodein
    // instance.
    if (!previewMode.current) {
        val abTester: AppAbTester by rememberInstance()
        val abValue = abTester.getAbValue("VSC_TEST_KEY")
        // "Variant A" keeps the default texts
        if (abValue == "Variant B") {
            vscTitleVariant = "Protect Your Car (& Wallet)"
            vscButtonVariant = "Protect My Car"
        } else if (abValue != "Variant A") {
            vscTitleVariant = "Never Pay For Repairs Again"
            vscButtonVariant = "Get Covered"
        }
    }
    GenericCard {
        Column(
            modifier = Modifier.fillMaxWidth().padding(Dimensions.LARGE_PADDING),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_vsc_adam_gear),
                contentDescription = null,
                modifier = Modifier.size(50.dp)
            )
            Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
            // The title chosen by the A/B branch above goes into the card header.
            GenericCardHeader(vscTitleVariant)
            Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))
            Text(
                text = "An extended warranty is the best way to protect yourself from unexpected repairs. We've partnered with Consumer Affairs to help you find a great deal on a car warranty.",
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
            Text(
                text = "Click below now to get matched with our top recommended providers.",
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))
            // The button label is the A/B-selected text, and a tap is passed straight to the
            // caller's onClick without handling here.
            GenericButton(
                modifier = Modifier.padding(horizontal = Dimensions.LARGE_PADDING),
                text = vscButtonVariant,
                onClick = onClick,
                style = ButtonStyle.Confirmation,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
