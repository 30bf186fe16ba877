// Stand-in for Coil's image loading (io.coil-kt, served by no registry here), with the members that the
// AI mechanic's message cards call: an ImageRequest built from a context and a URL (or data: URI), and a
// painter that loads it off the main thread, shows nothing until then, and decodes it at the requested size.
package coil.request

import android.content.Context

class ImageRequest private constructor(val context: Context, val data: Any?, val size: Int?) {
    class Builder(private val context: Context) {
        private var data: Any? = null
        private var size: Int? = null
        fun data(data: Any?) = apply { this.data = data }
        fun size(size: Int) = apply { this.size = size }
        fun size(width: Int, height: Int) = apply { this.size = maxOf(width, height) }
        fun build() = ImageRequest(context, data, size)
    }
}
