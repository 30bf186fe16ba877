/*
 * Renders a promotional page for an upcoming feature: a header row, a scrollable description with
 * a list of features, and a bottom bar with two buttons. The page picks its analytics callbacks
 * once per composition, based on preview mode. It fires one as a page view on first composition,
 * and the other when the user taps the interest button. That tap also sets a remembered flag,
 * which overlays a dialog. Every exit path (the back arrow, the done button, dismissing the dialog
 * and its OK button) calls the caller's onBackOrContinue, so the page has no navigation logic of
 * its own.
 */
package com.jalrirel.android.mainactivity.inspect

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.R
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.DisableSystemFontScaling
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.componentlibrary.dialogs.GenericDialog
import com.jalrirel.android.componentlibrary.dialogs.DialogButton
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.mixpanel.trackEvent
import org.kodein.di.compose.localDI
import org.kodein.di.instance

@Composable
fun FixdInspectPage(
    onBackOrContinue: () -> Unit
) {
    // Because of remember, the flag survives recompositions. Nothing here sets it back to false,
    // so once the dialog is shown it stays until the caller leaves the page.
    var showDialog by remember { mutableStateOf(false) }

    // These are declared without initializers, so each branch below must assign both. Kotlin's
    // definite-assignment check rejects the code if either branch misses one.
    val onPageViewed: () -> Unit
    val onInterested: () -> Unit

    // Preview mode skips the DI lookup and analytics tracking.
    if (previewMode.current) {
        onPageViewed = {}
        onInterested = { showDialog = true }
    } else {
        // The `by` delegate takes its value from the DI container supplied to the composition.
        // Only this branch asks for it, so preview rendering never needs a container.
        val mixpanel: Mixpanel by localDI().instance()
        onPageViewed = { mixpanel.trackViewedPage("FIXD Inspect Preview") }
        // The dialog flag is set before the tracking call, so the state change does not depend on
        // the analytics code that follows.
        onInterested = {
            showDialog = true
            mixpanel.trackEvent("FIXD Inspect Interest") {
            }
        }
    }

    // Keyed on Unit, this effect fires the page-view event once, when the page enters composition.
    // It does not fire again on later recompositions, such as the one caused by showDialog
    // changing.
    LaunchedEffect(Unit) {
        onPageViewed()
    }

    // The bottom bar keeps both buttons fixed below the content area, while the content above
    // scrolls on its own.
    GenericScaffold(
        bottomBar = {
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.background)
                    .padding(vertical = Dimensions.LARGE_PADDING)
            ) {
                // Tapping this button runs onInterested. It opens the dialog in every mode, and
                // outside preview it also records interest.
                GenericButton(
                    modifier = Modifier.background(MaterialTheme.colorScheme.background),
                    text = "I'm Interested",
                    onClick = onInterested,
                    style = ButtonStyle.Neutral,
                    fontWeight = FontWeight.Bold
                )

                Spacer(Modifier.height(Dimensions.STANDARD_PADDING))

                // The done button leaves the page directly through onBackOrContinue, without
                // opening the dialog.
                GenericButton(
                    text = stringResource(R.string.scan_dialog_done),
                    onClick = onBackOrContinue,
                    style = ButtonStyle.Confirmation,
                    fontWeight = FontWeight.Bold
                )
            }

        },
        content = {

            Column() {

                DisableSystemFontScaling {
                    Row(
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.background)
                            .padding(Dimensions.STANDARD_PADDING),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        IconButton(onClick = onBackOrContinue) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }

                        // This weighted spacer takes all the free width in the row. It pushes the
                        // badge and title to the far end, away from the back button.
                        Spacer(Modifier.weight(1f))

                        Image(
                            painter = painterResource(id = R.drawable.premium_badge),
                            contentDescription = null,
                            modifier = Modifier.size(30.dp)
                        )

                        Spacer(Modifier.width(Dimensions.STANDARD_PADDING))

                        Text(
                            text = "FIXD Premium Feature",
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }

                // weight(1f) gives this column the height left below the header row.
                // verticalScroll lets long text scroll inside that space instead of growing past
                // it.
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.background)
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                ) {
                    Image(painter = painterResource(id = R.drawable.combined_logo), contentDescription = null)

                    Spacer(Modifier.height(Dimensions.LARGE_PADDING))

                    Column(modifier = Modifier.padding(horizontal = Dimensions.STANDARD_PADDING)) {

                        Text(
                            text = "FIXD Inspect - Coming Soon!",
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                        )

                        Spacer(Modifier
                            .height(Dimensions.STANDARD_PADDING))

                        Text(text="Take a photo to diagnose and see repair costs for damage to your vehicle’s body.")

                        Spacer(Modifier.height(Dimensions.LARGE_PADDING))

                        Text(
                            text = "Useful Features",
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                        )

                        Spacer(Modifier
                            .height(Dimensions.STANDARD_PADDING))

                        // Each feature row pairs a check icon with one line of text, centered
                        // vertically. The row is repeated once per listed feature.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            DisableSystemFontScaling {
                                Icon(imageVector = Icons.Filled.Check, contentDescription = null)
                            }

                            Spacer(Modifier.width(Dimensions.SMALL_PADDING))

                            Text("Instant cost estimate to repair the body damage on your vehicle")
                        }

                        Spacer(Modifier
                            .height(Dimensions.SMALL_PADDING))

                        Row(verticalAlignment = Alignment.CenterVertically) {
                            DisableSystemFontScaling {
                                Icon(imageVector = Icons.Filled.Check, contentDescription = null)
                            }

                            Spacer(Modifier.width(Dimensions.SMALL_PADDING))

                            Text("Access instant help for any warning lights that are on displayed your dash")
                        }
                    }
                }

            }

        },

    )

    // The dialog is composed after the scaffold, and only while showDialog is true. Both
    // dismissing it and pressing OK call onBackOrContinue, so closing the dialog in either way
    // also leaves the page.
    if (showDialog) {
        GenericDialog(title = { Text("") }, text = { Text("") }, onDismissRequest = onBackOrContinue, confirmButton = {
            DialogButton(text = stringResource(R.string.confirmed_ok), onClick = onBackOrContinue)
        })
    }
}
