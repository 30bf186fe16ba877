package com.jalrirel.android.start

import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.media.Image
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.view.CameraController
import androidx.camera.view.PreviewView
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.interfaces.Detector
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.lang.reflect.Proxy

/**
 * The host's camera: Robolectric's camera delivers no frames, and ML Kit's text recognition runs in
 * Google Play services, which the host doesn't have. A test sets what is in front of the camera
 * ([scene], lines of text); [showFrames] hands frames to the analyzer that the app set on the
 * camera controller of the screen's preview, and the recognizer that the app asked for reads the
 * scene's lines from them. Registered for every test and the start in robolectric.properties.
 */
@Implements(TextRecognition::class)
class HostCamera {
    companion object {
        var scene: List<String> = emptyList()

        private inline fun <reified T> host(crossinline answer: (String, Array<Any?>?) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
                when (method.name) {
                    "hashCode" -> System.identityHashCode(proxy)
                    "equals" -> proxy === args?.get(0)
                    else -> answer(method.name, args)
                }
            } as T

        private fun read(): Text {
            val lines = scene.mapIndexed { i, line ->
                Text.Line(line, Rect(0, i * 20, 300, i * 20 + 16), emptyList<Point>(), "und", Matrix(), emptyList<Text.Element>(), 0f, 1f)
            }
            val text = scene.joinToString("\n")
            return Text(text, listOf(Text.TextBlock(text, Rect(0, 0, 300, scene.size * 20), emptyList<Point>(), "und", Matrix(), lines)))
        }

        @Implementation
        @JvmStatic
        fun getClient(options: TextRecognizerOptionsInterface): TextRecognizer = host { name, _ ->
            when (name) {
                "process" -> Tasks.forResult(read())
                "getDetectorType" -> Detector.TYPE_TEXT_RECOGNITION
                else -> null
            }
        }

        private fun frame(): ImageProxy {
            val image = object : Image() {
                override fun getFormat() = android.graphics.ImageFormat.YUV_420_888
                override fun getWidth() = 640
                override fun getHeight() = 480
                override fun getTimestamp() = System.nanoTime()
                override fun getTransform() = 0
                override fun getScalingMode() = 0
                override fun getPlanes() = emptyArray<Plane>()
                override fun close() {}
            }
            val info = host<ImageInfo> { name, _ ->
                when (name) {
                    "getSensorToBufferTransformMatrix" -> Matrix()
                    "getRotationDegrees" -> 0
                    "getTimestamp" -> image.timestamp
                    else -> null
                }
            }
            return host { name, _ ->
                when (name) {
                    "getImage" -> image
                    "getImageInfo" -> info
                    "getWidth" -> image.width
                    "getHeight" -> image.height
                    else -> null
                }
            }
        }

        /** Hands [count] frames of the scene to the camera of the preview under [root]. */
        fun showFrames(root: View, count: Int) {
            fun previews(view: View): List<PreviewView> = when (view) {
                is PreviewView -> listOf(view)
                is ViewGroup -> (0 until view.childCount).flatMap { previews(view.getChildAt(it)) }
                else -> emptyList()
            }
            val preview = previews(root).firstOrNull() ?: error("no camera preview on screen: the scene stays in front of the camera")
            val controller = preview.controller ?: error("the preview has no camera")
            val analyzer = CameraController::class.java.getDeclaredField("mAnalysisAnalyzer")
                .apply { isAccessible = true }.get(controller) as ImageAnalysis.Analyzer
            // the view's transform, which CameraX hands on once the preview shows
            analyzer.updateTransform(Matrix())
            repeat(count) { analyzer.analyze(frame()) }
        }
    }
}

/** The start's `photo FILE`: from now on the phone's camera app takes that picture and its file picker hands it back. */
fun handBackPhoto(driver: AppDriver, path: String) {
    val file = File(path).absoluteFile
    require(BitmapFactory.decodeFile(file.path) != null) { "photo FILE: $file is no picture" }
    driver.picked = Uri.fromFile(file)
    println("[host] the camera and the file picker hand back $file from now on")
}

/** The start's `camera LINE [| LINE…]`: those lines are in front of the camera, and the camera preview on screen gets frames of them. */
fun pointCamera(driver: AppDriver, lines: String) {
    HostCamera.scene = lines.split("|").map(String::trim).filter(String::isNotEmpty)
    println("[host] in front of the camera: ${HostCamera.scene.joinToString(" | ")}")
    HostCamera.showFrames(driver.activity.window.decorView, 5)
    driver.settle()
}
