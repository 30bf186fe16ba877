/*
 * Shows a screen of indicator items as a grid of cards and reacts to taps by opening a web page or
 * a detail dialog. The activity gets an engagement tracker and a browser launcher from Kodein,
 * sets its Compose content in onCreate, and reports a view on every resume. DashLightLibraryPage
 * keeps the tapped item as Compose state. A tap either opens the URL found in availableBlogPostMap
 * or stores the item, which makes ItemDialog appear, and dismissing the dialog sets the state back
 * to null. Other screens open this one through the companion launch.
 */
package com.jalrirel.android.indicatorlibrary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericGridView
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.dialogs.InfoDialog
import com.jalrirel.android.extensions.bindDiAware
import com.jalrirel.android.indicatorlibrary.internal.IndicatorLibraryEngagement
import com.jalrirel.android.indicatorlibrary.internal.IndicatorLibraryItem
import com.jalrirel.android.utils.BrowserLauncher
import org.kodein.di.instance

class IndicatorLibraryActivity : AppCompatActivity() {

    /**
     * Both injected fields below read from this binding through property delegates, so they are
     * only fetched from it when first used.
     */
    private val diAware = bindDiAware()

    private val engagement by diAware.instance<IndicatorLibraryEngagement>()
    private val browserLauncher by diAware.instance<BrowserLauncher>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContent {
            DashLightLibraryPage()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs in onResume rather than onCreate, so a view is reported each time the screen
        // comes back to the front, for example after returning from the browser, and not just once
        // per creation.
        engagement.viewIndicatorLibrary()
    }

    @Composable
    private fun DashLightLibraryPage() {
        val dashLightLibraryItems = IndicatorLibraryItem.allSorted
        // Null means no dialog is shown. remember keeps the selection across recompositions only,
        // so it is not restored after the activity is recreated.
        var selectedLibraryItem: IndicatorLibraryItem? by remember { mutableStateOf(null) }

        // The context is read here during composition because the onClick lambda below is not
        // composable and cannot read LocalContext itself.
        val context = LocalContext.current
        GenericScaffold(
            topBar = {
                GenericTopBar(
                    title = stringResource(R.string.indicator_library_activity_title),
                    onBackPressed = { onBackPressedDispatcher.onBackPressed() }
                )
            }
        ) {
            ScrollableColumn {
                // Each library item becomes one composable card. Inside the nested lambdas, it
                // always refers to the item from map, because onClick and the content lambdas
                // declare no parameter of their own.
                GenericGridView(
                    size = 3,
                    items = dashLightLibraryItems.map {
                        @Composable {
                            GenericCard(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .heightIn(max = 150.dp),
                                onClick = {
                                    engagement.tappedDashLight(it)

                                    // Open the blog post when one exists, otherwise show the details dialog
                                    val blogUrl = IndicatorLibraryItem.availableBlogPostMap[it]
                                    if (blogUrl != null) {
                                        // The selection is left unchanged on this path, so items
                                        // with a blog post never open the dialog.
                                        browserLauncher.launch(context, blogUrl)
                                    } else {
                                        selectedLibraryItem = it
                                    }
                                },
                            ) {
                                Column(
                                    modifier = Modifier
                                        .padding(Dimensions.SMALL_PADDING)
                                        .fillMaxWidth(),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    // This spacer and the one at the end of the column share the
                                    // leftover card height equally, which centres the icon and
                                    // title vertically in cards that can be up to 150dp tall.
                                    Spacer(modifier = Modifier.weight(1f))

                                    ItemImage(it.icon)

                                    Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))

                                    Text(
                                        text = stringResource(it.titleRes),
                                        textAlign = TextAlign.Center,
                                        style = MaterialTheme.typography.titleSmall,
                                    )
                                    Spacer(modifier = Modifier.weight(1f))
                                }
                            }
                        }
                    }
                )
            }

            // The dialog sits after the grid inside the scaffold content and draws nothing while
            // the selection is null. Its dismiss callback clears the selection, which closes it on
            // the next recomposition.
            ItemDialog(selectedLibraryItem) {
                selectedLibraryItem = null
            }
        }
    }

    @Composable
    private fun ItemDialog(selectedLibraryItem: IndicatorLibraryItem?, dismiss: () -> Unit) {
        if (selectedLibraryItem != null) {
            // The title and description are read with the activity's getString rather than
            // stringResource. Both give the same string from the same resource id.
            val title = getString(selectedLibraryItem.titleRes)

            InfoDialog(
                onDismiss = dismiss,
                title = title,
            ) {
                Column(
                    modifier = Modifier
                        .padding(Dimensions.LARGE_PADDING)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This is a larger, 80dp version of the grid icon, with the same tint colour
                    // that ItemImage uses, so the dialog matches the card that was tapped.
                    Image(
                        painter = painterResource(id = selectedLibraryItem.icon),
                        contentDescription = null,
                        modifier = Modifier.size(80.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(Color(0xFF25AE4E)),
                    )

                    Spacer(modifier = Modifier.height(Dimensions.LARGE_PADDING))

                    Text(
                        text = getString(selectedLibraryItem.description),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }

    @Composable
    private fun ItemImage(icon: Int) {
        // Only the height is fixed here. ContentScale.Fit scales the drawable to fit inside its
        // bounds without cropping, and the tint recolours it whatever its own colours are.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.height(70.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(Color(0xFF25AE4E)),
        )
    }

    companion object {
        /**
         * Starts this screen with a plain explicit Intent that carries no extras, so the page
         * always shows the full sorted list.
         */
        fun launch(context: Context) = context.startActivity(
            Intent(context, IndicatorLibraryActivity::class.java)
        )
    }
}
