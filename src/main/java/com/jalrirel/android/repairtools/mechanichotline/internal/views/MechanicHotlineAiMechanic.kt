/*
 * Renders a titled list card that offers an instant chat as well as the phone hotline. The card
 * holds a bulleted list of two reasons, then a spacer, then a button. The button's label is chosen
 * by useAiMechanicVariantA(), and clicking it opens the AI mechanic screen. The Android context is
 * read once during composition and kept by the click lambda.
 */
package com.jalrirel.android.repairtools.mechanichotline.internal.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.UnorderedList
import com.jalrirel.android.componentlibrary.useAiMechanicVariantA
import com.jalrirel.android.repairtools.R
import com.jalrirel.android.repairtools.aimechanic.AiMechanicActivity

@Composable
fun MechanicHotlineAiMechanic() {
    // This is read here and not inside onClick because composition locals can only be read from
    // composable code, and the click lambda is not composable. The context captured here is the
    // one passed to launch.
    val context = LocalContext.current

    GenericListCard(
        title = stringResource(R.string.additional_help),
        premiumView = {
            GenericCard(
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(Dimensions.LARGE_PADDING),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The two reasons appear as one bullet each, in the order listed.
                        UnorderedList(
                            stringList = listOf(
                                stringResource(R.string.need_help_outside_of_fmh_hours),
                                stringResource(R.string.prefer_to_start_an_instant_chat)
                            )
                        )

                        // Puts a gap of the standard padding height between the bullets and the
                        // button.
                        Spacer(modifier = Modifier.height(Dimensions.STANDARD_PADDING))

                        // Only the label changes with the variant. The click action below is the
                        // same for both labels.
                        val buttonText = if (useAiMechanicVariantA())
                            stringResource(R.string.chat_with_the_ai_mechanic_variant_a)
                        else
                            stringResource(R.string.chat_with_the_ai_mechanic_variant_b)

                        // horizontalPadding is zero here, while the bottom bar button uses the
                        // standard padding.
                        GenericButton(
                            text = buttonText,
                            onClick = { AiMechanicActivity.launch(context) },
                            style = ButtonStyle.Neutral,
                            horizontalPadding = 0.dp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            )
        }
    )
}
