/*
 * Builds one scrolling screen out of composable lambdas kept as values. It has a header card with
 * a logo and two centered texts, a list card with one tile per enum entry, a promo line with two
 * bold spans, a review row, and a card holding a car image with three paragraphs. The lambdas are
 * run only when composed, and cards places them top to bottom with fixed spacers between. Text
 * comes from string resources, except the promo sentence and the list title, which are literals.
 */
package com.jalrirel.android.warranty

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Sell
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCard
import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.ScrollableColumn

/**
 * Each property is built once when the object is initialized and then shared by every composition.
 * screenContent is the root. It wraps cards, which composes headerContent, promoContent, reviewContent and
 * carImageCard, with carImageCard using carImageContent, and passes emptyTrailing to every tile.
 */
object ComposableSingletons {
    /**
     * Header column: a full-width logo, then a large gap, a bold 24sp centered headline, a small
     * gap and centered body text.
     */
    internal val headerContent: @Composable ColumnScope.() -> Unit = {
        val modifier = Modifier
        val dimensions = Dimensions
        Column(modifier.padding(dimensions.LARGE_PADDING)) {
            // RoundedCornerShape(5) takes an Int, which Compose reads as percent, so the clip
            // rounds each corner by 5 percent of the image's shorter side.
            Image(
                painterResource(R.drawable.carchex_fixd_logo),
                null,
                Modifier.fillMaxWidth().clip(RoundedCornerShape(5)),
                contentScale = ContentScale.Fit,
            )
            Spacer(modifier.height(dimensions.LARGE_PADDING))
            Text(
                stringResource(R.string.carchex_header_top_text),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier.height(dimensions.SMALL_PADDING))
            Text(
                stringResource(R.string.carchex_content_top_text),
                textAlign = TextAlign.Center,
            )
        }
    }

    /**
     * This lambda draws nothing. Each tile in cards receives it for the same slot.
     */
    internal val emptyTrailing: @Composable () -> Unit = {
    }

    /**
     * Promo row: a 40dp green tag icon beside one Text. That Text is an AnnotatedString so that
     * only the price and the code are bold inside a single sentence.
     */
    internal val promoContent: @Composable ColumnScope.() -> Unit = {
        val modifier = Modifier
        val fillModifier = Modifier.fillMaxWidth()
        val dimensions = Dimensions
        Row(
            fillModifier.padding(dimensions.LARGE_PADDING),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This one SpanStyle is pushed twice, once for each bold span.
            val boldStyle = SpanStyle(fontWeight = FontWeight.Bold)
            Icon(
                Icons.Outlined.Sell, null, modifier.size(40.dp), Color(0xFF25AE4E)
            )
            Spacer(modifier.width(dimensions.LARGE_PADDING))
            // Nothing remembers this builder, so the string is rebuilt on every recomposition of
            // the row.
            val builder = AnnotatedString.Builder()
            builder.append("Get started for just ")
            // pushStyle returns the style's index on the builder's stack, and pop(index) removes
            // that style along with any pushed after it.
            val priceIndex = builder.pushStyle(boldStyle)
            // The value from pushStyle is handed back to pop in finally, so each bold span is
            // closed even if appending throws. The following plain text then stays unstyled.
            try {
                // The dollar sign is escaped so Kotlin does not read it as a string template.
                builder.append("\$99")
            } finally {
                builder.pop(priceIndex)
            }
            builder.append(" by mentioning promo code ")
            val codeIndex = builder.pushStyle(boldStyle)
            try {
                builder.append("FIXD99")
            } finally {
                builder.pop(codeIndex)
            }
            // The result is one sentence in which only the two pushed spans are bold.
            builder.append(" when you call")
            Text(
                builder.toAnnotatedString(),
                fontSize = 18.sp,
            )
        }
    }

    /**
     * Review row: a 40dp image, a gap and 15sp text, centered vertically against each other.
     */
    internal val reviewContent: @Composable ColumnScope.() -> Unit = {
        val modifier = Modifier
        val fillModifier = Modifier.fillMaxWidth()
        val dimensions = Dimensions
        Row(
            fillModifier.padding(dimensions.LARGE_PADDING),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Crop with Center scales the picture to cover the 40dp square and trims the overflow
            // evenly from both sides.
            Image(
                painterResource(R.drawable.carchex_reviewer),
                null,
                modifier.size(40.dp),
                Alignment.Center,
                ContentScale.Crop,
            )
            Spacer(modifier.width(dimensions.LARGE_PADDING))
            Text(
                stringResource(R.string.review_carchex),
                fontSize = 15.sp,
            )
        }
    }

    /**
     * This lambda has no ColumnScope receiver, unlike the other content values, because it is
     * passed as the last argument of GenericListCard in carImageCard.
     */
    internal val carImageContent: @Composable () -> Unit = {
        val modifier = Modifier
        Column(modifier) {
            val dimensions = Dimensions
            // Padding comes before background in the chain. As a result, the light grey rounded
            // background fills only the inset area, twice the large padding in from each side, and
            // not the full width.
            Image(
                painterResource(R.drawable.carchex_expenses_car),
                null,
                Modifier.fillMaxWidth()
                    .padding(horizontal = dimensions.LARGE_PADDING * 2)
                    .background(Color.LightGray, RoundedCornerShape(5)),
                contentScale = ContentScale.Fit,
            )
            Spacer(modifier.height(dimensions.LARGE_PADDING))
            // Three resource strings are joined with blank lines, so one centered Text shows them
            // as three paragraphs.
            val text = stringResource(R.string.carchex_bottom_text1) + "\n\n" +
                stringResource(R.string.carchex_bottom_text2) + "\n\n" +
                stringResource(R.string.carchex_bottom_text3)
            Text(
                text,
                textAlign = TextAlign.Center,
            )
        }
    }

    /**
     * The list card sits inside an extra column padded by the large padding, and it receives six
     * null arguments between the title and the content.
     */
    internal val carImageCard: @Composable ColumnScope.() -> Unit = {
        val paddedModifier = Modifier.padding(Dimensions.LARGE_PADDING)
        Column(paddedModifier) {
            // carImageContent supplies the card content, under the title from carchex_car_image_title.
            GenericListCard(
                stringResource(R.string.carchex_car_image_title), null, null, null, null, null, null,
                carImageContent
            )
        }
    }

    /**
     * On screen, in order: header card, small gap, the list card, large gap, promo card, standard
     * gap, review card, standard gap, car image card.
     */
    internal val cards: @Composable ColumnScope.() -> Unit = {
        GenericCard(content = headerContent)
        val modifier = Modifier
        Spacer(modifier.height(Dimensions.SMALL_PADDING))
        val items = CarchexSellItem.values()
        val tiles = ArrayList<GenericListCardTileInfo>(items.size)
        for (item in items) {
            // values() yields the entries in declaration order, so the tiles keep that order. The
            // list is presized to the entry count, and an enum with no entries gives an empty tile
            // list. Each leading lambda captures its own item, so each tile draws that entry's
            // image at 40dp, cropped. The title is resolved here during composition.
            tiles.add(
                GenericListCardTileInfo(
                    title = stringResource(item.getTitleResId()),
                    leading = {
                        Image(
                            painterResource(item.getImageResId()),
                            null,
                            Modifier.size(40.dp),
                            Alignment.Center,
                            ContentScale.Crop,
                        )
                    },
                    trailing = emptyTrailing,
                )
            )
        }
        GenericListCard(
            "What We Offer", null, tiles
        )
        val dimensions = Dimensions
        Spacer(modifier.height(dimensions.LARGE_PADDING))
        GenericCard(content = promoContent)
        Spacer(modifier.height(dimensions.STANDARD_PADDING))
        GenericCard(content = reviewContent)
        Spacer(modifier.height(dimensions.STANDARD_PADDING))
        GenericCard(content = carImageCard)
    }

    /**
     * The root content. Everything from cards sits in one scrolling column, and the PaddingValues
     * receiver is not used.
     */
    internal val screenContent: @Composable (PaddingValues) -> Unit = {
        ScrollableColumn(content = cards)
    }
}
