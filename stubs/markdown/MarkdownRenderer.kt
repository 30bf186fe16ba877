// Stand-in for the Compose markdown renderer (app/render/MarkdownRenderer.java is a decompiled copy of
// a library that no registry serves, callable from Compose only as compiled Kotlin). Like that copy, it
// hands the markdown to Markwon (io.noties.markwon:core), which renders it into a TextView inside an
// AndroidView, in the caller's text colour (else the content colour) and size.
package app.render

import android.util.TypedValue
import android.widget.TextView
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.viewinterop.AndroidView
import io.noties.markwon.Markwon

object MarkdownRenderer {
    @Composable
    fun renderMarkdown(markdownText: String, modifier: Modifier = Modifier, style: TextStyle = LocalTextStyle.current) {
        val context = LocalContext.current
        val markwon = remember(context) { Markwon.create(context) }
        val color = style.color.takeOrElse { LocalContentColor.current }.toArgb()
        AndroidView(factory = ::TextView, modifier = modifier, update = { view ->
            view.setTextColor(color)
            if (style.fontSize.isSp) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.fontSize.value)
            markwon.setMarkdown(view, markdownText)
        })
    }
}
