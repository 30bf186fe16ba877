/*
 * Shows an introductory screen for a premium inspection feature and lets the caller decide where
 * Back and Continue lead. On first composition it records one page-view event through Mixpanel,
 * unless running in a Compose preview. The layout has three parts: a Continue button pinned in the
 * scaffold's bottom bar, a fixed header row with a back arrow and a premium label, and a scrolling
 * body with a header image, a title, intro text and two photo tips. The page holds no state of its
 * own.
 */
package com.jalrirel.android.repairtools.aimechanic.ui.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.DisableSystemFontScaling
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.extensions.trackViewedPage
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.repairtools.R
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * Navigation is left entirely to the caller: onBack runs from the header arrow and onContinue runs
 * from the bottom button, with nothing else happening on either tap.
 */
@Composable
fun FixdInspectPage(
    onBack: () -> Unit,
    onContinue: () -> Unit,
) {
    val isPreviewMode = previewMode.current
    // Previews have no DI container, so page tracking is skipped there
    val onPageViewed: () -> Unit
    if (isPreviewMode) {
        onPageViewed = { }
    } else {
        // The Mixpanel instance is only captured by the lambda below, so the tracking call itself
        // runs inside the effect and not during composition.
        val mixpanel: Mixpanel by localDI().instance()
        onPageViewed = { mixpanel.trackViewedPage("FIXD Inspect Preview") }
    }
    // A constant Unit key means the event fires once each time the page enters composition, not on
    // every recomposition. Leaving and re-entering composition, such as navigating back to this
    // page, fires it again.
    LaunchedEffect(Unit) {
        onPageViewed.invoke()
    }

    // The Continue button lives in the bottom bar, so it stays visible while the body content
    // scrolls.
    GenericScaffold(
        bottomBar = {
            Column(
                Modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(vertical = Dimensions.LARGE_PADDING)
            ) {
                GenericButton(
                    text = stringResource(R.string.continue_button),
                    onClick = onContinue,
                    buttonStyle = ButtonStyle.Confirmation,
                    fontWeight = FontWeight.Bold,
                )
            }
        },
    ) {
        Column {
            // The header row sits inside DisableSystemFontScaling, which is meant to keep the 18sp
            // label sized to fit beside the fixed 30dp icon whatever the system font setting.
            DisableSystemFontScaling {
                Row(
                    Modifier
                        .background(color = MaterialTheme.colorScheme.surface)
                        .padding(Dimensions.STANDARD_PADDING),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The back arrow has no content description, so screen readers announce only
                    // the button itself.
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                    // This weighted spacer takes all spare width, which keeps the back arrow at
                    // the start and pushes the icon and label to the end of the row.
                    Spacer(Modifier.weight(1f))
                    Image(
                        painter = painterResource(id = R.drawable.premium_icon_no_background),
                        contentDescription = null,
                        modifier = Modifier
                            .size(30.dp)
                    )
                    Spacer(Modifier.width(Dimensions.STANDARD_PADDING))
                    Text(
                        text = stringResource(id = R.string.fixd_premium_feature),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }

            // weight(1f) gives the body only the height left after the header row. verticalScroll
            // needs that bounded height so that long text scrolls instead of pushing content off
            // screen.
            Column(
                Modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .fillMaxSize()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                Image(
                    painter = painterResource(id = R.drawable.fixd_inspect_header),
                    contentDescription = null,
                )

                Spacer(Modifier.height(Dimensions.LARGE_PADDING))

                Column(
                    Modifier
                        .padding(horizontal = Dimensions.STANDARD_PADDING)
                ) {
                    Text(
                        text = stringResource(R.string.fixd_inspect_title),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Spacer(Modifier.height(Dimensions.SMALL_PADDING))

                    Text(text = stringResource(R.string.fixd_inspect_entry_text))

                    Spacer(Modifier.height(Dimensions.LARGE_PADDING))

                    Text(
                        text = stringResource(R.string.photo_tips),
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Spacer(Modifier.height(Dimensions.SMALL_PADDING))

                    // Each tip row centres its items vertically, so a tip that wraps onto several
                    // lines keeps its leading text centred beside it. A small spacer separates the
                    // leading text from the tip.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        DisableSystemFontScaling {
                            Text(text = "")
                        }
                        Spacer(
                            Modifier.width(Dimensions.SMALL_PADDING)
                        )
                        Text(
                            text = stringResource(id = R.string.fixd_inspect_tip_1)
                        )
                    }

                    Spacer(Modifier.height(Dimensions.SMALL_PADDING))

                    // The second tip repeats the first row's layout exactly, so any change to one
                    // row's spacing or scaling should also be made to the other.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        DisableSystemFontScaling {
                            Text(text = "")
                        }
                        Spacer(
                            Modifier.width(Dimensions.SMALL_PADDING)
                        )
                        Text(
                            text = stringResource(id = R.string.fixd_inspect_tip_2)
                        )
                    }
                }
            }
        }
    }
}
