// Stand-in for CameraX's ML Kit analyzer (androidx.camera:camera-mlkit-vision, which no registry here
// serves): the members the app calls, doing what the library does. Each camera frame goes through
// every detector in turn, in the coordinates the analyzer was asked for, and the values reach the
// consumer on its executor once all detectors are done.
package androidx.camera.mlkit.vision

import android.graphics.Matrix
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.core.util.Consumer
import com.google.mlkit.vision.interfaces.Detector
import java.util.concurrent.Executor

class MlKitAnalyzer(
    private val detectors: List<Detector<*>>,
    private val targetCoordinateSystem: Int,
    private val executor: Executor,
    private val consumer: Consumer<Result>,
) : ImageAnalysis.Analyzer {

    private var sensorToTarget: Matrix? = null

    override fun analyze(image: ImageProxy) {
        val analysisToTarget = if (targetCoordinateSystem == ImageAnalysis.COORDINATE_SYSTEM_ORIGINAL) {
            Matrix()
        } else {
            // Without the camera-to-view transform yet, the frame can't be mapped to the view.
            val toTarget = sensorToTarget ?: return image.close()
            Matrix().also {
                image.imageInfo.sensorToBufferTransformMatrix.invert(it)
                it.postConcat(toTarget)
            }
        }
        val frame = image.image ?: return image.close()
        val timestamp = image.imageInfo.timestamp
        val values = HashMap<Detector<*>, Any?>()
        fun detect(index: Int) {
            if (index == detectors.size) {
                image.close()
                consumer.accept(Result(values, timestamp))
                return
            }
            val detector = detectors[index]
            detector.process(frame, image.imageInfo.rotationDegrees, analysisToTarget)
                .addOnCompleteListener(executor) { task ->
                    // A detector that failed on this frame gives no value for it.
                    if (task.isSuccessful) values[detector] = task.result
                    detect(index + 1)
                }
        }
        detect(0)
    }

    override fun getTargetCoordinateSystem(): Int = targetCoordinateSystem

    override fun updateTransform(matrix: Matrix?) {
        sensorToTarget = matrix?.let(::Matrix)
    }

    class Result(
        private val values: Map<Detector<*>, Any?>,
        val timestamp: Long,
    ) {
        @Suppress("UNCHECKED_CAST")
        fun <T> getValue(detector: Detector<T>): T? = values[detector] as T?
    }
}
