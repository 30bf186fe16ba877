package com.jalrirel.android.warranty

import A0.T_2

import androidx.compose.ui.graphics.vector.PathBuilder

import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt

import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer

import androidx.compose.ui.Modifier.Companion

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt

import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericCardKt
import com.jalrirel.android.componentlibrary.GenericListCardKt
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.componentlibrary.ScrollableColumnKt

import d.l

import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.Color.Companion

import androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo
import androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt as r_2_p
import androidx.compose.foundation.layout.ColumnScope

import androidx.compose.material.icons.outlined.SellKt
import androidx.compose.foundation.ImageKt
import androidx.compose.ui.res.StringResources_androidKt as k_r8

import androidx.compose.ui.unit.TextUnitKt

import androidx.compose.foundation.shape.RoundedCornerShapeKt

/**
 * Each property is built once when the object is initialized and then shared by every composition.
 * lambda_8 is the root. It wraps lambda_7, which composes lambda_1, lambda_3, lambda_4 and
 * lambda_6, with lambda_6 using lambda_5, and passes lambda_2 to every tile.
 */
object `ComposableSingletons$CarchexActivityKt` {
    internal val lambda_1: kotlin.jvm.internal.Lambda = T0.a_2(
        -205161631, lambda1@{ _: ColumnScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16) {
                val impl = composer as Composer
                if (impl.A()) {
                    impl.N()
                    return@lambda1
                }
            }
            val modifier = Companion.X
            val dimensions = Dimensions.INSTANCE
            val paddedModifier = PaddingKt.h(
                modifier, dimensions.getLARGE_PADDING_D9Ej5fM()
            )
            val measurePolicy = r_2_p.a(
                Arrangement.c, androidx.compose.ui.Alignment.Companion.q0, composer, 0
            )
            val impl2 = composer as Composer
            val compositeKeyHash = impl2.P
            val localMap = impl2.n()
            val materializedModifier = androidx.compose.ui.ComposedModifierKt.d(composer, paddedModifier)
            // Create or reuse the column node, then apply policy, locals, key hash and modifier
            val nodeFactory = x1.j_2.b
            // The measure policy, local map and materialized modifier are all read before X(), so
            // the setters below receive values computed against the same composer state.
            impl2.X()
            if (impl2.O) {
                impl2.m(nodeFactory)
            } else {
                impl2.g0()
            }
            Updater.W(
                composer, measurePolicy, x1.j_2.f
            )
            Updater.W(
                composer, localMap, x1.j_2.e
            )
            val setCompositeKeyHash = x1.j_2.g
            // The key hash is written when the node is new, or when J() differs from the hash read
            // from P. Reused nodes with a matching hash skip the write.
            if (impl2.O || impl2.J() != compositeKeyHash) {
                l.w(
                    compositeKeyHash, impl2, compositeKeyHash, setCompositeKeyHash
                )
            }
            Updater.W(
                composer, materializedModifier, x1.j_2.d
            )
            ImageKt.a(
                androidx.compose.ui.res.PainterResources_androidKt.b(R.drawable.carchex_fixd_logo, composer, 0), null, androidx.compose.ui.draw.ClipKt.a(
                    SizeKt.a, RoundedCornerShapeKt.a(5)
                ), null, v1.i_2.b, 0.0f, null, composer, 24624, 104
            )
            T_2.B(dimensions, modifier, composer)
            TextKt.b(
                k_r8.e(composer, R.string.carchex_header_top_text), null, 0L, TextUnitKt.b(24), null, L1.k.m0, null, 0L,
                null, androidx.compose.ui.text.font.FontSynthesis(3), 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 130518
            )
            L4.b_2.l(dimensions, modifier, composer)
            TextKt.b(
                k_r8.e(composer, R.string.carchex_content_top_text), null, 0L, 0L, null, null, null, 0L, null,
                androidx.compose.ui.text.font.FontSynthesis(3), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130558
            )
            // This matches the X() call above. Children added to this column must stay between the
            // two.
            impl2.r(true)
        }, false
    )

    /**
     * This lambda draws nothing. Each tile in lambda_7 receives it for the same slot.
     */
    internal val lambda_2: kotlin.jvm.functions.Function2 = T0.a_2(
        1946910177, { composer: Composer, changed: Int ->
            if ((changed and 3) == 2) {
                val impl = composer as Composer
                if (impl.A()) {
                    impl.N()
                }
            }
        }, false
    )

    /**
     * A row holding an icon, a gap sized by the large padding, and the promo sentence.
     */
    internal val lambda_3: kotlin.jvm.internal.Lambda = T0.a_2(
        1388019544, lambda3@{ _: ColumnScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16) {
                val impl = composer as Composer
                if (impl.A()) {
                    impl.N()
                    return@lambda3
                }
            }
            val modifier = Companion.X
            val fillModifier = SizeKt.a
            val dimensions = Dimensions.INSTANCE
            val paddedModifier = PaddingKt.h(
                fillModifier, dimensions.getLARGE_PADDING_D9Ej5fM()
            )
            val measurePolicy = RowKt.a(
                Arrangement.a, androidx.compose.ui.Alignment.Companion.o0, composer, 48
            )
            val impl2 = composer as Composer
            val compositeKeyHash = impl2.P
            val localMap = impl2.n()
            val materializedModifier = androidx.compose.ui.ComposedModifierKt.d(composer, paddedModifier)
            // Create or reuse the row node, then apply policy, locals, key hash and modifier
            val nodeFactory = x1.j_2.b
            impl2.X()
            if (impl2.O) {
                impl2.m(nodeFactory)
            } else {
                impl2.g0()
            }
            Updater.W(
                composer, measurePolicy, x1.j_2.f
            )
            Updater.W(
                composer, localMap, x1.j_2.e
            )
            val setCompositeKeyHash = x1.j_2.g
            if (impl2.O || impl2.J() != compositeKeyHash) {
                l.w(
                    compositeKeyHash, impl2, compositeKeyHash, setCompositeKeyHash
                )
            }
            Updater.W(
                composer, materializedModifier, x1.j_2.d
            )
            // One style object is shared by both bold spans, so the price and the code always look
            // the same.
            val boldStyle = G1.D_2(
                0L, 0L, L1.k.m0, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531
            )
            // The "Outlined.Sell" icon is built once and cached
            var imageVector = SellKt.a
            // The icon is built only while the cached field is null. Later compositions reuse the
            // stored vector and never rebuild its paths.
            if (imageVector == null) {
                // Path coordinates below are in the 24 by 24 space given here, so every point must
                // stay between 0 and 24.
                val iconBuilder = androidx.compose.ui.graphics.vector.ImageVector.Builder(
                    "Outlined.Sell",
                    24.0f,
                    24.0f,
                    24.0f,
                    24.0f,
                    0L,
                    0,
                    false,
                    96
                )
                val black = Companion.b
                val fill = SolidColor(black)
                val pathBuilder = PathBuilder(3)
                pathBuilder.l(
                    21.41f, 11.41f
                )
                pathBuilder.k(
                    -8.83f, -8.83f
                )
                pathBuilder.d(
                    12.21f, 2.21f, 11.7f, 2.0f, 11.17f, 2.0f
                )
                pathBuilder.h(4.0f)
                pathBuilder.d(
                    2.9f, 2.0f, 2.0f, 2.9f, 2.0f, 4.0f
                )
                pathBuilder.q(7.17f)
                pathBuilder.e(
                    0.0f, 0.53f, 0.21f, 1.04f, 0.59f, 1.41f
                )
                pathBuilder.k(
                    8.83f, 8.83f
                )
                pathBuilder.e(
                    0.78f, 0.78f, 2.05f, 0.78f, 2.83f, 0.0f
                )
                pathBuilder.k(
                    7.17f, -7.17f
                )
                pathBuilder.d(
                    22.2f, 13.46f, 22.2f, 12.2f, 21.41f, 11.41f
                )
                T_2.A(
                    pathBuilder, 12.83f, 20.0f, 4.0f, 11.17f
                )
                pathBuilder.p(4.0f)
                pathBuilder.i(7.17f)
                pathBuilder.j(
                    20.0f, 12.83f
                )
                pathBuilder.j(
                    12.83f, 20.0f
                )
                // The outline is closed before it is added, and it is the first path of the icon.
                pathBuilder.b()
                androidx.compose.ui.graphics.vector.ImageVector.Builder.a(
                    iconBuilder, pathBuilder.X, fill
                )
                // The dot gets its own fill instance, separate from the outline's fill.
                val dotFill = SolidColor(black)
                val dotNodes = ArrayList<Any>(32)
                dotNodes.add(
                    androidx.compose.ui.graphics.vector.PathNode.MoveTo(
                        6.5f, 6.5f
                    )
                )
                dotNodes.add(
                    RelativeMoveTo(
                        -1.5f, 0.0f
                    )
                )
                // The two arcs have the same 1.5 radii and x offsets of +3 and -3. Those offsets
                // cancel, so the dot ends at the x where the first arc started.
                dotNodes.add(
                    RelativeArcTo(
                        1.5f,
                        1.5f,
                        0.0f,
                        true,
                        true,
                        3.0f,
                        0.0f
                    )
                )
                dotNodes.add(
                    RelativeArcTo(
                        1.5f,
                        1.5f,
                        0.0f,
                        true,
                        true,
                        -3.0f,
                        0.0f
                    )
                )
                androidx.compose.ui.graphics.vector.ImageVector.Builder.a(iconBuilder, dotNodes, dotFill)
                imageVector = iconBuilder.b()
                // The vector is written back so the null check above fails on every later pass.
                SellKt.a = imageVector
            }
            IconKt.a(
                imageVector, null, SizeKt.j(modifier, 40), ColorKt.d(4280659534L), composer, 3504, 0
            )
            SpacerKt.a(composer, SizeKt.n(modifier, dimensions.getLARGE_PADDING_D9Ej5fM()))
            // The result reads "Get started for just $99 by mentioning promo code FIXD99 when you
            // call", with only the price and the code in bold.
            val builder = G1.e_2()
            builder.c("Get started for just ")
            val priceIndex = builder.g(boldStyle)
            // The value from g is handed back to e in finally, so each bold span is closed even if
            // appending throws. The following plain text then stays unstyled.
            try {
                // The dollar sign is escaped so Kotlin treats it as text, not as a template.
                builder.c("\$99")
            } finally {
                builder.e(priceIndex)
            }
            builder.c(" by mentioning promo code ")
            val codeIndex = builder.g(boldStyle)
            try {
                builder.c("FIXD99")
            } finally {
                builder.e(codeIndex)
            }
            builder.c(" when you call")
            TextKt.c(
                builder.h(), null, 0L, TextUnitKt.b(18), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                null, composer, 3072, 0, 262134
            )
            impl2.r(true)
        }, false
    )

    /**
     * A row with the reviewer image at size 40, a gap, and the review text at size 15.
     */
    internal val lambda_4: kotlin.jvm.internal.Lambda = T0.a_2(
        1510923481, lambda4@{ _: ColumnScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16) {
                val impl = composer as Composer
                if (impl.A()) {
                    impl.N()
                    return@lambda4
                }
            }
            val modifier = Companion.X
            val fillModifier = SizeKt.a
            val dimensions = Dimensions.INSTANCE
            val paddedModifier = PaddingKt.h(
                fillModifier, dimensions.getLARGE_PADDING_D9Ej5fM()
            )
            val measurePolicy = RowKt.a(
                Arrangement.a, androidx.compose.ui.Alignment.Companion.o0, composer, 48
            )
            val impl2 = composer as Composer
            val compositeKeyHash = impl2.P
            val localMap = impl2.n()
            val materializedModifier = androidx.compose.ui.ComposedModifierKt.d(composer, paddedModifier)
            // Create or reuse the row node, then apply policy, locals, key hash and modifier
            val nodeFactory = x1.j_2.b
            impl2.X()
            if (impl2.O) {
                impl2.m(nodeFactory)
            } else {
                impl2.g0()
            }
            Updater.W(
                composer, measurePolicy, x1.j_2.f
            )
            Updater.W(
                composer, localMap, x1.j_2.e
            )
            val setCompositeKeyHash = x1.j_2.g
            if (impl2.O || impl2.J() != compositeKeyHash) {
                l.w(
                    compositeKeyHash, impl2, compositeKeyHash, setCompositeKeyHash
                )
            }
            Updater.W(
                composer, materializedModifier, x1.j_2.d
            )
            ImageKt.a(
                androidx.compose.ui.res.PainterResources_androidKt.b(R.drawable.carchex_reviewer, composer, 0), null, SizeKt.j(
                    modifier, 40
                ), androidx.compose.ui.Alignment.Companion.i0, v1.i_2.a, 0.0f, null, composer, 28080, 96
            )
            SpacerKt.a(
                composer, SizeKt.n(
                    modifier, dimensions.getLARGE_PADDING_D9Ej5fM()
                )
            )
            TextKt.b(
                k_r8.e(composer, R.string.review_carchex), null, 0L, TextUnitKt.b(15), null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 3072, 0, 131062
            )
            impl2.r(true)
        }, false
    )

    /**
     * The card body is a column holding the image, a gap, and three joined paragraphs.
     */
    internal val lambda_5: kotlin.jvm.functions.Function2 = T0.a_2(
        1990173393, lambda5@{ composer: Composer, changed: Int ->
            if ((changed and 3) == 2) {
                val impl = composer as Composer
                if (impl.A()) {
                    impl.N()
                    return@lambda5
                }
            }
            val modifier = Companion.X
            val measurePolicy = r_2_p.a(
                Arrangement.c, androidx.compose.ui.Alignment.Companion.q0, composer, 0
            )
            val impl2 = composer as Composer
            val compositeKeyHash = impl2.P
            val localMap = impl2.n()
            val materializedModifier = androidx.compose.ui.ComposedModifierKt.d(composer, modifier)
            // Create or reuse the column node, then apply policy, locals, key hash and modifier
            val nodeFactory = x1.j_2.b
            impl2.X()
            if (impl2.O) {
                impl2.m(nodeFactory)
            } else {
                impl2.g0()
            }
            Updater.W(
                composer, measurePolicy, x1.j_2.f
            )
            Updater.W(
                composer, localMap, x1.j_2.e
            )
            val setCompositeKeyHash = x1.j_2.g
            if (impl2.O || impl2.J() != compositeKeyHash) {
                l.w(
                    compositeKeyHash, impl2, compositeKeyHash, setCompositeKeyHash
                )
            }
            Updater.W(
                composer, materializedModifier, x1.j_2.d
            )
            val dimensions = Dimensions.INSTANCE
            // The image is inset by twice the large padding. For example, a padding of 16 gives an
            // inset of 32.
            ImageKt.a(
                androidx.compose.ui.res.PainterResources_androidKt.b(R.drawable.carchex_expenses_car, composer, 0), null, androidx.compose.foundation.BackgroundKt.a(
                    PaddingKt.j(
                        SizeKt.a,
                        dimensions.getLARGE_PADDING_D9Ej5fM() * 2,
                        0.0f,
                        2
                    ), Companion.e, RoundedCornerShapeKt.a(5)
                ), null, v1.i_2.b, 0.0f, null, composer, 24624, 104
            )
            SpacerKt.a(
                composer, SizeKt.c(modifier, dimensions.getLARGE_PADDING_D9Ej5fM())
            )
            // T and r(false) bracket the text lookup. They must stay paired and come before the
            // r(true) that closes the column.
            impl2.T(611440695)
            // Each "\n\n" leaves one blank line between paragraphs. If a resource is empty, two
            // blank lines end up next to each other.
            val text = k_r8.e(composer, R.string.carchex_bottom_text1) + "\n\n" +
                k_r8.e(composer, R.string.carchex_bottom_text2) + "\n\n" +
                k_r8.e(composer, R.string.carchex_bottom_text3)
            impl2.r(false)
            TextKt.b(
                text, null, 0L, 0L, null, null, null, 0L, null, androidx.compose.ui.text.font.FontSynthesis(3), 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 130558
            )
            impl2.r(true)
        }, false
    )

    internal val lambda_6: kotlin.jvm.internal.Lambda = T0.a_2(
        1633827418, lambda6@{ _: ColumnScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16) {
                val impl = composer as Composer
                if (impl.A()) {
                    impl.N()
                    return@lambda6
                }
            }
            val paddedModifier = PaddingKt.h(
                Companion.X, Dimensions.INSTANCE.getLARGE_PADDING_D9Ej5fM()
            )
            val measurePolicy = r_2_p.a(
                Arrangement.c, androidx.compose.ui.Alignment.Companion.q0, composer, 0
            )
            val impl2 = composer as Composer
            val compositeKeyHash = impl2.P
            val localMap = impl2.n()
            val materializedModifier = androidx.compose.ui.ComposedModifierKt.d(composer, paddedModifier)
            // Create or reuse the column node, then apply policy, locals, key hash and modifier
            val nodeFactory = x1.j_2.b
            impl2.X()
            if (impl2.O) {
                impl2.m(nodeFactory)
            } else {
                impl2.g0()
            }
            Updater.W(
                composer, measurePolicy, x1.j_2.f
            )
            Updater.W(
                composer, localMap, x1.j_2.e
            )
            val setCompositeKeyHash = x1.j_2.g
            if (impl2.O || impl2.J() != compositeKeyHash) {
                l.w(
                    compositeKeyHash, impl2, compositeKeyHash, setCompositeKeyHash
                )
            }
            Updater.W(
                composer, materializedModifier, x1.j_2.d
            )
            // lambda_5 supplies the card content, under the title from carchex_car_image_title.
            GenericListCardKt.GenericListCard(
                k_r8.e(composer, R.string.carchex_car_image_title), null, null, null, null, null, null,
                lambda_5, composer, 12582912, 126
            )
            impl2.r(true)
        }, false
    )

    internal val lambda_7: kotlin.jvm.internal.Lambda = T0.a_2(
        -306645991, lambda7@{ _: ColumnScope, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16) {
                val impl = composer as Composer
                if (impl.A()) {
                    impl.N()
                    return@lambda7
                }
            }
            // Cards appear in this order: the header, the offer list, the promo, the review, and
            // the image card. Spacers sit between them.
            GenericCardKt.GenericCard_uDo3WH8(
                null, null, null, 0L, lambda_1, composer, 24576, 15
            )
            val modifier = Companion.X
            L4.b_2.l(Dimensions.INSTANCE, modifier, composer)
            val impl2 = composer as Composer
            impl2.T(600608612)
            // Tiles follow the declaration order of CarchexSellItem. The list is sized exactly to
            // that count. If the enum has no entries, an empty list is passed.
            val items = CarchexSellItem.values()
            val tiles = ArrayList<GenericListCardTileInfo>(items.size)
            for (item in items) {
                tiles.add(
                    GenericListCardTileInfo(
                        k_r8.e(composer, item.titleResId),
                        null,
                        null,
                        null,
                        T0.b_2.c(
                            -154918368,
                            itemIcon@{ iconComposer: Composer, iconChanged: Int ->
                                if ((iconChanged and 3) == 2) {
                                    val impl3 = iconComposer as Composer
                                    if (impl3.A()) {
                                        impl3.N()
                                        return@itemIcon
                                    }
                                }
                                ImageKt.a(
                                    androidx.compose.ui.res.PainterResources_androidKt.b(
                                        item.imageResId,
                                        iconComposer,
                                        0
                                    ), null, SizeKt.j(Companion.X, 40), androidx.compose.ui.Alignment.Companion.i0, v1.i_2.a, 0.0f, null, iconComposer,
                                    28080, 96
                                )
                            },
                            composer
                        ),
                        lambda_2,
                        null,
                        78,
                        null
                    )
                )
            }
            // This closes the group that was opened by T before the loop.
            impl2.r(false)
            GenericListCardKt.GenericListCard(
                "What We Offer", null, tiles, null, null, null, null, null, composer, 6, 250
            )
            val dimensions = Dimensions.INSTANCE
            T_2.B(
                dimensions,
                modifier,
                composer
            )
            GenericCardKt.GenericCard_uDo3WH8(
                null, null, null, 0L, lambda_3, composer, 24576, 15
            )
            SpacerKt.a(
                composer, SizeKt.c(
                    modifier, dimensions.getSTANDARD_PADDING_D9Ej5fM()
                )
            )
            GenericCardKt.GenericCard_uDo3WH8(
                null, null, null, 0L, lambda_4, composer, 24576, 15
            )
            SpacerKt.a(
                composer, SizeKt.c(
                    modifier, dimensions.getSTANDARD_PADDING_D9Ej5fM()
                )
            )
            GenericCardKt.GenericCard_uDo3WH8(
                null, null, null, 0L, lambda_6, composer, 24576, 15
            )
        }, false
    )

    /**
     * The root content. Everything from lambda_7 sits in one scrolling column, and the PaddingValues
     * receiver is not used.
     */
    internal val lambda_8: kotlin.jvm.internal.Lambda = T0.a_2(
        -2081808483, lambda8@{ _: PaddingValues, composer: Composer, changed: Int ->
            if ((changed and 0x11) == 16) {
                val impl = composer as Composer
                if (impl.A()) {
                    impl.N()
                    return@lambda8
                }
            }
            ScrollableColumnKt.ScrollableColumn(
                null, null, lambda_7, composer, 384, 3
            )
        }, false
    )
}
