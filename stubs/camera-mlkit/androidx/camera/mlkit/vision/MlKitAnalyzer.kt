// Stand-in for androidx.camera:camera-mlkit-vision (no registry here serves it): the called members
// only. Each camera frame goes through every ML Kit detector; once all have answered, the consumer
// gets their results (or errors) for that frame.
package androidx.camera.mlkit.vision

import android.annotation.SuppressLint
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

    class Result(private val values: Map<Detector<*>, Any?>, private val errors: Map<Detector<*>, Throwable>, val timestamp: Long) {
        @Suppress("UNCHECKED_CAST")
        fun <T> getValue(detector: Detector<T>): T? = values[detector] as T?
        fun getThrowable(detector: Detector<*>): Throwable? = errors[detector]
    }

    override fun getTargetCoordinateSystem(): Int = targetCoordinateSystem

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(image: ImageProxy) {
        val frame = image.image ?: return image.close()
        val values = mutableMapOf<Detector<*>, Any?>()
        val errors = mutableMapOf<Detector<*>, Throwable>()
        var left = detectors.size
        detectors.forEach { detector ->
            detector.process(frame, image.imageInfo.rotationDegrees).addOnCompleteListener(executor) { task ->
                if (task.isSuccessful) values[detector] = task.result else task.exception?.let { errors[detector] = it }
                if (--left == 0) {
                    image.close()
                    consumer.accept(Result(values, errors, image.imageInfo.timestamp))
                }
            }
        }
    }
}
