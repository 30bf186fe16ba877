// Stand-in for the Markwon-based renderer (app/render/MarkdownRenderer.java, a copy of the library's
// internals that no registry serves): draws the headings ("#"…), bullets ("- ") and paragraphs that
// its callers write, as Compose text.
package app.render

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object MarkdownRenderer {
    @Composable
    fun renderMarkdown(markdown: String, modifier: Modifier = Modifier) {
        Column(modifier) {
            markdown.lines().filter { it.isNotBlank() }.forEach { line ->
                val level = line.takeWhile { it == '#' }.length
                when {
                    level > 0 -> Text(line.drop(level).trim(), fontWeight = FontWeight.Bold, fontSize = (26 - 3 * level).sp)
                    line.startsWith("- ") -> Text("• " + line.drop(2))
                    else -> Text(line)
                }
            }
        }
    }
}
