/*
 * Turns one diagnostic Question into a list card. Each entry of question.answers becomes a tile,
 * in list order, titled with the answer's name, and tapping a tile passes that same Answer object
 * to answerSelected. getIcon fills each tile's leading slot by exact match on the answer name
 * against five literals, with a default for every other name. Three of its icons are vectors
 * assembled here from path commands and kept in file-level nullable holders, built on first use
 * and reused afterwards. One comes from the material-icons library and two are drawable resources.
 */
package com.jalrirel.android.manualdiagnostics.internal.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Build
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp


import com.jalrirel.android.componentlibrary.GenericListCard
import com.jalrirel.android.componentlibrary.GenericListCardTileInfo
import com.jalrirel.android.manualdiagnostics.R
import com.jalrirel.android.diagnosticflowchart.internal.data.Answer
import com.jalrirel.android.diagnosticflowchart.internal.data.Question

/**
 * Keeps no state between recompositions, so the caller decides which Question is shown and reacts
 * to the selection. An empty answers list gives GenericListCard an empty tile list.
 */
@Composable
internal fun QuestionView(
    question: Question,
    answerSelected: (answer: Answer) -> Unit
) {
    // The tile list is rebuilt on every recomposition; tile order follows question.answers
    // exactly. Two answers with the same name get identical-looking tiles but still report their
    // own Answer.
    val tiles = question.answers.map {
        // Inside map, it is the current Answer, and both the leading and onClick lambdas capture
        // it, so each tile's icon and callback stay bound to that answer. subtitle is null and
        // trailing draws nothing.
        GenericListCardTileInfo(
            title = it.name,
            subtitle = null,
            leading = {
                getIcon(answer = it.name)
            },
            trailing = {},
            onClick = {
                answerSelected(it)
            }
        )
    }

    // question.name becomes the card heading, with the tiles beneath it in the order built above.
    GenericListCard(
        title = question.name,
        tileInfoList = tiles
    )
}

/**
 * Emits one 40dp icon for an answer name and returns Unit, so it can only run inside composition,
 * as in a tile's leading lambda. Matching is exact and case-sensitive: "looks like", or "Looks
 * Like" with a trailing space, falls to the else branch.
 */
@Composable
private fun getIcon(answer: String) {
    // Tint for the four Icon branches only. The two Image branches take no tint and keep the
    // drawable's own colors.
    val color = Color(0xFF25AE4E)
    // One size for every branch keeps the leading slots aligned. The 24dp vectors scale by 40 / 24
    // ≈ 1.67, so one viewport unit draws as about 1.67dp.
    val modifier = Modifier.size(40.dp)
    // Adding an answer kind means adding a literal here. A name that isn't listed gets the
    // fallback icon rather than an error.
    when (answer) {
        "Smells Like" -> {
            // contentDescription is null in every branch, so accessibility services treat the icon
            // as decorative and the tile title carries the meaning. ContentScale.Fit keeps the
            // drawable's aspect ratio inside the 40dp box.
            Image(
                modifier = modifier,
                painter = painterResource(id = R.drawable.nose_icon),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
        }
        "Looks Like" -> {
            // The first read of visibilityIcon builds the vector when a "Looks Like" tile is first
            // composed. If that name never appears, the vector is never built.
            Icon(
                modifier = modifier,
                imageVector = visibilityIcon,
                contentDescription = null,
                tint = color
            )
        }
        "Sounds Like" -> {
            // Same treatment as the "Smells Like" branch, with a different drawable.
            Image(
                modifier = modifier,
                painter = painterResource(id = R.drawable.ear_icon),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
        }
        "Feels Like" -> {
            // The first read of backHandIcon builds and stores it, and later "Feels Like" tiles
            // reuse the stored vector.
            Icon(
                modifier = modifier,
                imageVector = backHandIcon,
                contentDescription = null,
                tint = color
            )
        }
        "Not Working Properly" -> {
            // The only branch that uses a library icon as is. It still gets the shared tint and
            // size.
            Icon(
                modifier = modifier,
                imageVector = notWorkingIcon,
                contentDescription = null,
                tint = color
            )
        }
        else -> {
            // Every answer name outside the five literals lands here. The vector is built the
            // first time such a name is composed.
            Icon(
                modifier = modifier,
                imageVector = arrowCircleRightIcon,
                contentDescription = null,
                tint = color
            )
        }
    }
}

// the icons built so far, each built on its first read
private var visibilityIconHolderRef: ImageVector? = null
/**
 * Written only by the backHandIcon getter. It stays null until the first "Feels Like" tile reads
 * it, and nothing here clears it afterwards.
 */
private var backHandIconHolderRef: ImageVector? = null
/**
 * Written only by the arrowCircleRightIcon getter, which any answer name outside getIcon's
 * literals triggers.
 */
private var arrowCircleRightIconHolderRef: ImageVector? = null

/**
 * The first read builds the vector and stores it in visibilityIconHolderRef. Later reads reuse the
 * stored value for as long as it is non-null.
 */
private val visibilityIcon: ImageVector
    get() {
        // When the holder is null, buildVisibilityIcon runs and also stores the result before it
        // is returned. Because also returns its receiver, the caller and the holder get the same
        // instance.
        return visibilityIconHolderRef ?: buildVisibilityIcon().also {
            // The only write to this holder. Nothing resets it, so the built vector is kept for as
            // long as the file's class stays loaded.
            visibilityIconHolderRef = it
        }
    }

/**
 * Builds a new ImageVector on each call. Only the visibilityIcon getter calls it, and only while
 * the holder is null.
 */
private fun buildVisibilityIcon(): ImageVector {
    // A Builder is single use, so each call makes its own. The 24f viewport matches the 24dp
    // default size, so at default size one coordinate is one dp. autoMirror = false keeps the
    // shape unflipped in right-to-left layouts.
    val builder = ImageVector.Builder(
        name = "Outlined.Visibility",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = false
    )
    // Black is only the stored fill. Icon's tint recolors the vector when it is drawn, so the
    // visible color comes from getIcon.
    val fill = SolidColor(Color.Black)
    // Relative commands offset from where the previous command ended, and reflective curves mirror
    // its last control point, so no command can be moved or dropped alone. For example, moveTo(12,
    // 6) then curveToRelative with dx3 = 8.82, dy3 = 5.5 ends at (20.82, 11.5). After curveTo
    // returns to (12, 6), moveToRelative(0, -2) starts the next subpath at (12, 4). There are four
    // subpaths, starting at (12, 6), (12, 4), (12, 9) and (12, 7).
    val path = PathBuilder().apply {
        ////////////////
        // Function: moveTo
        ////////////////
        moveTo(
            x = 12f,
            y = 6f
        )
        ////////////////
        // Function: curveToRelative
        ////////////////
        curveToRelative(
            dx1 = 3.79f, dy1 = 0f,
            dx2 = 7.17f, dy2 = 2.13f,
            dx3 = 8.82f, dy3 = 5.5f
        )
        ////////////////
        // Function: curveTo
        ////////////////
        curveTo(
            x1 = 19.17f, y1 = 14.87f,
            x2 = 15.79f, y2 = 17f,
            x3 = 12f, y3 = 17f
        )
        ////////////////
        // Function: reflectiveCurveToRelative
        ////////////////
        reflectiveCurveToRelative(
            dx1 = -7.17f, dy1 = -2.13f,
            dx2 = -8.82f, dy2 = -5.5f
        )
        ////////////////
        // Function: curveTo
        ////////////////
        curveTo(
            x1 = 4.83f, y1 = 8.13f,
            x2 = 8.21f, y2 = 6f,
            x3 = 12f, y3 = 6f
        )
        ////////////////
        // Function: moveToRelative
        ////////////////
        moveToRelative(
            dx = 0f, dy = -2f
        )
        ////////////////
        // Function: curveTo
        ////////////////
        curveTo(
            x1 = 7f, y1 = 4f,
            x2 = 2.73f, y2 = 7.11f,
            x3 = 1f, y3 = 11.5f
        )
        ////////////////
        // Function: curveTo
        ////////////////
        curveTo(
            x1 = 2.73f, y1 = 15.89f,
            x2 = 7f, y2 = 19f,
            x3 = 12f, y3 = 19f
        )
        ////////////////
        // Function: reflectiveCurveToRelative
        ////////////////
        reflectiveCurveToRelative(
            dx1 = 9.27f, dy1 = -3.11f,
            dx2 = 11f, dy2 = -7.5f
        )
        ////////////////
        // Function: curveTo
        ////////////////
        curveTo(
            x1 = 21.27f, y1 = 7.11f,
            x2 = 17f, y2 = 4f,
            x3 = 12f, y3 = 4f
        )
        ////////////////
        // Function: close
        ////////////////
        close()
        ////////////////
        // Function: moveTo
        ////////////////
        moveTo(
            x = 12f,
            y = 9f
        )
        ////////////////
        // Function: curveToRelative
        ////////////////
        curveToRelative(
            dx1 = 1.38f, dy1 = 0f,
            dx2 = 2.5f, dy2 = 1.12f,
            dx3 = 2.5f, dy3 = 2.5f
        )
        ////////////////
        // Function: reflectiveCurveTo
        ////////////////
        reflectiveCurveTo(
            x1 = 13.38f,
            y1 = 14f,
            x2 = 12f,
            y2 = 14f
        )
        ////////////////
        // Function: reflectiveCurveToRelative
        ////////////////
        reflectiveCurveToRelative(
            dx1 = -2.5f, dy1 = -1.12f,
            dx2 = -2.5f, dy2 = -2.5f
        )
        ////////////////
        // Function: reflectiveCurveTo
        ////////////////
        reflectiveCurveTo(
            x1 = 10.62f,
            y1 = 9f,
            x2 = 12f,
            y2 = 9f
        )
        ////////////////
        // Function: moveToRelative
        ////////////////
        moveToRelative(
            dx = 0f, dy = -2f
        )
        ////////////////
        // Function: curveToRelative
        ////////////////
        curveToRelative(
            dx1 = -2.48f, dy1 = 0f,
            dx2 = -4.5f, dy2 = 2.02f,
            dx3 = -4.5f, dy3 = 4.5f
        )
        ////////////////
        // Function: reflectiveCurveTo
        ////////////////
        reflectiveCurveTo(
            x1 = 9.52f,
            y1 = 16f,
            x2 = 12f,
            y2 = 16f
        )
        ////////////////
        // Function: reflectiveCurveToRelative
        ////////////////
        reflectiveCurveToRelative(
            dx1 = 4.5f, dy1 = -2.02f,
            dx2 = 4.5f, dy2 = -4.5f
        )
        ////////////////
        // Function: reflectiveCurveTo
        ////////////////
        reflectiveCurveTo(
            x1 = 14.48f,
            y1 = 7f,
            x2 = 12f,
            y2 = 7f
        )
        ////////////////
        // Function: close
        ////////////////
        close()
    }
    // All subpaths go in as one path with DefaultFillType, the non-zero rule. Whether an inner
    // subpath shows as a hole therefore depends on its winding direction against the one around
    // it, and reversing its commands could fill it in.
    builder.addPath(pathData = path.nodes, pathFillType = DefaultFillType, fill = fill)
    // build() freezes the vector. The getter stores this return value, so the work runs once while
    // the holder stays set.
    return builder.build()
}

/**
 * Same build-once pattern, stored in backHandIconHolderRef.
 */
private val backHandIcon: ImageVector
    get() {
        // A null holder means build now and store; a non-null one means reuse, so
        // buildBackHandIcon runs only on the first read.
        return backHandIconHolderRef ?: buildBackHandIcon().also {
            // Stored before returning, so every later "Feels Like" tile gets this same
            // ImageVector.
            backHandIconHolderRef = it
        }
    }

/**
 * Two closed subpaths, made with the same builder settings as the visibility vector.
 */
private fun buildBackHandIcon(): ImageVector {
    // Same 24-unit viewport and 24dp size as the other built vectors, so all three scale the same
    // way at 40dp.
    val builder = ImageVector.Builder(
        name = "Outlined.BackHand",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = false
    )
    val fill = SolidColor(Color.Black)
    // The opening steps trace like this. moveTo(21, 7), then curveToRelative with dx3 = -2.5, dy3
    // = -2.5 ends at (18.5, 4.5). The next curve adds (-0.5, 0.05) to reach (18, 4.55), and
    // verticalLineTo(4) keeps x and gives (18, 4). Near the end, curveTo reaches (13, 24) and
    // horizontalLineToRelative(dx = 0f) leaves the point there. curveToRelative then adds (8, -8)
    // to reach (21, 16), and verticalLineTo(7) returns to the start before close. The second
    // subpath opens with moveTo(19, 16) and ends with lineTo(19, 16).
    val path = PathBuilder().apply {
        ////////////////
        // Function: moveTo
        ////////////////
        moveTo(
            x = 21f,
            y = 7f
        )
        ////////////////
        // Function: curveToRelative
        ////////////////
        curveToRelative(
            dx1 = 0f, dy1 = -1.38f,
            dx2 = -1.12f, dy2 = -2.5f,
            dx3 = -2.5f, dy3 = -2.5f
        )
        ////////////////
        // Function: curveToRelative
        ////////////////
        curveToRelative(
            dx1 = -0.17f, dy1 = 0f,
            dx2 = -0.34f, dy2 = 0.02f,
            dx3 = -0.5f, dy3 = 0.05f
        )
        ////////////////
        // Function: verticalLineTo
        ////////////////
        verticalLineTo(
            y = 4f
        )
        ////////////////
        // Function: curveToRelative
        ////////////////
        curveToRelative(
            dx1 = 0f, dy1 = -1.38f,
            dx2 = -1.12f, dy2 = -2.5f,
            dx3 = -2.5f, dy3 = -2.5f
        )
        ////////////////
        // Function: curveToRelative
        ////////////////
        curveToRelative(
            dx1 = -0.23f, dy1 = 0f,
            dx2 = -0.46f, dy2 = 0.03f,
            dx3 = -0.67f, dy3 = 0.09f
        )
        ////////////////
        // Function: curveTo
        ////////////////
        curveTo(
            x1 = 14.46f, y1 = 0.66f,
            x2 = 13.56f, y2 = 0f,
            x3 = 12.5f, y3 = 0f
        )
        ////////////////
        // Function: curveToRelative
        ////////////////
        curveToRelative(
            dx1 = -1.23f, dy1 = 0f,
            dx2 = -2.25f, dy2 = 0.89f,
            dx3 = -2.46f, dy3 = 2.06f
        )
        ////////////////
        // Function: curveTo
        ////////////////
        curveTo(
            x1 = 9.87f, y1 = 2.02f,
            x2 = 9.69f, y2 = 2f,
            x3 = 9.5f, y3 = 2f
        )
        ////////////////
        // Function: curveTo
        ////////////////
        curveTo(
            x1 = 8.12f, y1 = 2f,
            x2 = 7f, y2 = 3.12f,
            x3 = 7f, y3 = 4.5f
        )
        ////////////////
        // Function: verticalLineToRelative
        ////////////////
        verticalLineToRelative(
            dy = 5.89f
        )
        ////////////////
        // Function: curveToRelative
        ////////////////
        curveToRelative(
            dx1 = -0.34f, dy1 = -0.31f,
            dx2 = -0.76f, dy2 = -0.54f,
            dx3 = -1.22f, dy3 = -0.66f
        )
        ////////////////
        // Function: lineTo
        ////////////////
        lineTo(
            x = 5.01f,
            y = 9.52f
        )
        ////////////////
        // Function: curveToRelative
        ////////////////
        curveToRelative(
            dx1 = -0.83f, dy1 = -0.23f,
            dx2 = -1.7f, dy2 = 0.09f,
            dx3 = -2.19f, dy3 = 0.83f
        )
        ////////////////
        // Function: curveToRelative
        ////////////////
        curveToRelative(
            dx1 = -0.38f, dy1 = 0.57f,
            dx2 = -0.4f, dy2 = 1.31f,
            dx3 = -0.15f, dy3 = 1.95f
        )
        ////////////////
        // Function: lineToRelative
        ////////////////
        lineToRelative(
            dx = 2.56f,
            dy = 6.43f
        )
        ////////////////
        // Function: curveTo
        ////////////////
        curveTo(
            x1 = 6.49f, y1 = 21.91f,
            x2 = 9.57f, y2 = 24f,
            x3 = 13f, y3 = 24f
        )
        ////////////////
        // Function: horizontalLineToRelative
        ////////////////
        horizontalLineToRelative(
            dx = 0f
        )
        ////////////////
        // Function: curveToRelative
        ////////////////
        curveToRelative(
            dx1 = 4.42f, dy1 = 0f,
            dx2 = 8f, dy2 = -3.58f,
            dx3 = 8f, dy3 = -8f
        )
        ////////////////
        // Function: verticalLineTo
        ////////////////
        verticalLineTo(
            y = 7f
        )
        ////////////////
        // Function: close
        ////////////////
        close()
        ////////////////
        // Function: moveTo
        ////////////////
        moveTo(
            x = 19f,
            y = 16f
        )
        ////////////////
        // Function: curveToRelative
        ////////////////
        curveToRelative(
            dx1 = 0f, dy1 = 3.31f,
            dx2 = -2.69f, dy2 = 6f,
            dx3 = -6f, dy3 = 6f
        )
        ////////////////
        // Function: horizontalLineToRelative
        ////////////////
        horizontalLineToRelative(
            dx = 0f
        )
        ////////////////
        // Function: curveToRelative
        ////////////////
        curveToRelative(
            dx1 = -2.61f, dy1 = 0f,
            dx2 = -4.95f, dy2 = -1.59f,
            dx3 = -5.91f, dy3 = -4.01f
        )
        ////////////////
        // Function: lineToRelative
        ////////////////
        lineToRelative(
            dx = -2.6f,
            dy = -6.54f
        )
        ////////////////
        // Function: lineToRelative
        ////////////////
        lineToRelative(
            dx = 0.53f,
            dy = 0.14f
        )
        ////////////////
        // Function: curveToRelative
        ////////////////
        curveToRelative(
            dx1 = 0.46f, dy1 = 0.12f,
            dx2 = 0.83f, dy2 = 0.46f,
            dx3 = 1f, dy3 = 0.9f
        )
        ////////////////
        // Function: lineTo
        ////////////////
        lineTo(
            x = 7f,
            y = 15f
        )
        ////////////////
        // Function: horizontalLineToRelative
        ////////////////
        horizontalLineToRelative(
            dx = 2f
        )
        ////////////////
        // Function: verticalLineTo
        ////////////////
        verticalLineTo(
            y = 4.5f
        )
        ////////////////
        // Function: curveTo
        ////////////////
        curveTo(
            x1 = 9f, y1 = 4.22f,
            x2 = 9.22f, y2 = 4f,
            x3 = 9.5f, y3 = 4f
        )
        ////////////////
        // Function: reflectiveCurveTo
        ////////////////
        reflectiveCurveTo(
            x1 = 10f,
            y1 = 4.22f,
            x2 = 10f,
            y2 = 4.5f
        )
        ////////////////
        // Function: verticalLineTo
        ////////////////
        verticalLineTo(
            y = 12f
        )
        ////////////////
        // Function: horizontalLineToRelative
        ////////////////
        horizontalLineToRelative(
            dx = 2f
        )
        ////////////////
        // Function: verticalLineTo
        ////////////////
        verticalLineTo(
            y = 2.5f
        )
        ////////////////
        // Function: curveTo
        ////////////////
        curveTo(
            x1 = 12f, y1 = 2.22f,
            x2 = 12.22f, y2 = 2f,
            x3 = 12.5f, y3 = 2f
        )
        ////////////////
        // Function: reflectiveCurveTo
        ////////////////
        reflectiveCurveTo(
            x1 = 13f,
            y1 = 2.22f,
            x2 = 13f,
            y2 = 2.5f
        )
        ////////////////
        // Function: verticalLineTo
        ////////////////
        verticalLineTo(
            y = 12f
        )
        ////////////////
        // Function: horizontalLineToRelative
        ////////////////
        horizontalLineToRelative(
            dx = 2f
        )
        ////////////////
        // Function: verticalLineTo
        ////////////////
        verticalLineTo(
            y = 4f
        )
        ////////////////
        // Function: curveToRelative
        ////////////////
        curveToRelative(
            dx1 = 0f, dy1 = -0.28f,
            dx2 = 0.22f, dy2 = -0.5f,
            dx3 = 0.5f, dy3 = -0.5f
        )
        ////////////////
        // Function: reflectiveCurveTo
        ////////////////
        reflectiveCurveTo(
            x1 = 16f,
            y1 = 3.72f,
            x2 = 16f,
            y2 = 4f
        )
        ////////////////
        // Function: verticalLineToRelative
        ////////////////
        verticalLineToRelative(
            dy = 8f
        )
        ////////////////
        // Function: horizontalLineToRelative
        ////////////////
        horizontalLineToRelative(
            dx = 2f
        )
        ////////////////
        // Function: verticalLineTo
        ////////////////
        verticalLineTo(
            y = 7f
        )
        ////////////////
        // Function: curveToRelative
        ////////////////
        curveToRelative(
            dx1 = 0f, dy1 = -0.28f,
            dx2 = 0.22f, dy2 = -0.5f,
            dx3 = 0.5f, dy3 = -0.5f
        )
        ////////////////
        // Function: reflectiveCurveTo
        ////////////////
        reflectiveCurveTo(
            x1 = 19f,
            y1 = 6.72f,
            x2 = 19f,
            y2 = 7f
        )
        ////////////////
        // Function: lineTo
        ////////////////
        lineTo(
            x = 19f,
            y = 16f
        )
        ////////////////
        // Function: close
        ////////////////
        close()
    }
    // Both subpaths share one fill under the non-zero rule, so where they overlap, their winding
    // directions decide what gets filled.
    builder.addPath(pathData = path.nodes, pathFillType = DefaultFillType, fill = fill)
    return builder.build()
}

/**
 * Same build-once pattern, stored in arrowCircleRightIconHolderRef.
 */
private val arrowCircleRightIcon: ImageVector
    get() {
        // Built the first time an answer name outside getIcon's literals is drawn, then reused
        // through its holder.
        return arrowCircleRightIconHolderRef ?: buildArrowCircleRightIcon().also {
            arrowCircleRightIconHolderRef = it
        }
    }

/**
 * Three closed subpaths: two made of four curves each, and one of straight segments.
 */
private fun buildArrowCircleRightIcon(): ImageVector {
    val builder = ImageVector.Builder(
        name = "Outlined.ArrowCircleRight",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = false
    )
    val fill = SolidColor(Color.Black)
    // The first subpath runs moveTo(22, 12), curveToRelative by (-10, -10) to (12, 2), curveTo to
    // (2, 12), reflectiveCurveToRelative by (10, 10) to (12, 22), and curveTo back to (22, 12).
    // The second starts at (4, 12) and takes steps of 8 through (12, 4), (20, 12) and (12, 20)
    // back to (4, 12). The third starts at (16, 12) and goes to (12, 16), then (10.59, 14.59),
    // (12.17, 13), (8, 13), (8, 11) and (12.17, 11), and on to (16, 12).
    val path = PathBuilder().apply {
        ////////////////
        // Function: moveTo
        ////////////////
        moveTo(
            x = 22f,
            y = 12f
        )
        ////////////////
        // Function: curveToRelative
        ////////////////
        curveToRelative(
            dx1 = 0f, dy1 = -5.52f,
            dx2 = -4.48f, dy2 = -10f,
            dx3 = -10f, dy3 = -10f
        )
        ////////////////
        // Function: curveTo
        ////////////////
        curveTo(
            x1 = 6.48f, y1 = 2f,
            x2 = 2f, y2 = 6.48f,
            x3 = 2f, y3 = 12f
        )
        ////////////////
        // Function: reflectiveCurveToRelative
        ////////////////
        reflectiveCurveToRelative(
            dx1 = 4.48f, dy1 = 10f,
            dx2 = 10f, dy2 = 10f
        )
        ////////////////
        // Function: curveTo
        ////////////////
        curveTo(
            x1 = 17.52f, y1 = 22f,
            x2 = 22f, y2 = 17.52f,
            x3 = 22f, y3 = 12f
        )
        ////////////////
        // Function: close
        ////////////////
        close()
        ////////////////
        // Function: moveTo
        ////////////////
        moveTo(
            x = 4f,
            y = 12f
        )
        ////////////////
        // Function: curveToRelative
        ////////////////
        curveToRelative(
            dx1 = 0f, dy1 = -4.42f,
            dx2 = 3.58f, dy2 = -8f,
            dx3 = 8f, dy3 = -8f
        )
        ////////////////
        // Function: curveToRelative
        ////////////////
        curveToRelative(
            dx1 = 4.42f, dy1 = 0f,
            dx2 = 8f, dy2 = 3.58f,
            dx3 = 8f, dy3 = 8f
        )
        ////////////////
        // Function: reflectiveCurveToRelative
        ////////////////
        reflectiveCurveToRelative(
            dx1 = -3.58f, dy1 = 8f,
            dx2 = -8f, dy2 = 8f
        )
        ////////////////
        // Function: curveTo
        ////////////////
        curveTo(
            x1 = 7.58f, y1 = 20f,
            x2 = 4f, y2 = 16.42f,
            x3 = 4f, y3 = 12f
        )
        ////////////////
        // Function: close
        ////////////////
        close()
        ////////////////
        // Function: moveTo
        ////////////////
        moveTo(
            x = 16f,
            y = 12f
        )
        ////////////////
        // Function: lineToRelative
        ////////////////
        lineToRelative(
            dx = -4f,
            dy = 4f
        )
        ////////////////
        // Function: lineToRelative
        ////////////////
        lineToRelative(
            dx = -1.41f,
            dy = -1.41f
        )
        ////////////////
        // Function: lineTo
        ////////////////
        lineTo(
            x = 12.17f,
            y = 13f
        )
        ////////////////
        // Function: horizontalLineTo
        ////////////////
        horizontalLineTo(
            x = 8f
        )
        ////////////////
        // Function: verticalLineToRelative
        ////////////////
        verticalLineToRelative(
            dy = -2f
        )
        ////////////////
        // Function: horizontalLineToRelative
        ////////////////
        horizontalLineToRelative(
            dx = 4.17f
        )
        ////////////////
        // Function: lineToRelative
        ////////////////
        lineToRelative(
            dx = -1.59f,
            dy = -1.59f
        )
        ////////////////
        // Function: lineTo
        ////////////////
        lineTo(
            x = 12f,
            y = 8f
        )
        ////////////////
        // Function: lineTo
        ////////////////
        lineTo(
            x = 16f,
            y = 12f
        )
        ////////////////
        // Function: close
        ////////////////
        close()
    }
    // The first two subpaths are circles around (12, 12) with radii 10 and 8. The outer runs
    // right, top, left, bottom and the inner runs left, top, right, bottom, so under the non-zero
    // rule their windings cancel inside the inner one. Only the band between them fills, plus the
    // third subpath, which adds its own winding there.
    builder.addPath(pathData = path.nodes, pathFillType = DefaultFillType, fill = fill)
    return builder.build()
}

/**
 * Material's outlined build (wrench) icon, instead of the check-and-store pattern the other three
 * icons use here.
 */
private val notWorkingIcon: ImageVector
    get() {
        // Has no holder and no build step: each read returns Icons.Outlined.Build, and only the
        // "Not Working Properly" branch reads it.
        return Icons.Outlined.Build
    }
