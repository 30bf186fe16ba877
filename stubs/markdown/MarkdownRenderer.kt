// Stand-in for the Compose markdown renderer (app/render/MarkdownRenderer.java is a decompiled copy of
// a library that no registry serves, callable from Compose only as compiled Kotlin). It draws the
// headings ("#"…), bullets ("- ", "* ") and paragraphs that its callers write as Compose text, with
// the emphasis marks taken out, in the caller's style.
package app.render

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object MarkdownRenderer {
    @Composable
    fun renderMarkdown(markdownText: String, modifier: Modifier = Modifier, style: TextStyle = LocalTextStyle.current) {
        Column(modifier) {
            markdownText.lines().filter { it.isNotBlank() }.forEach { line ->
                val level = line.takeWhile { it == '#' }.length
                val text = line.drop(level).trim().replace(Regex("^[-*]\\s+"), "• ").replace(Regex("(\\*\\*|__|\\*|`)"), "")
                if (level > 0) Text(text, style = style, fontWeight = FontWeight.Bold, fontSize = (26 - 3 * level).sp)
                else Text(text, style = style)
            }
        }
    }
}
