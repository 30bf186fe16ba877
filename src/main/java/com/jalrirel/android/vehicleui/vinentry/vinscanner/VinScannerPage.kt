/*
 * Runs a VIN-scanning screen that reads text through the camera. It asks for the camera
 * permission, then shows a camera preview. On each analyzed frame, ML Kit text recognition looks
 * for 17-character VIN patterns, which are highlighted over the preview and fed to a
 * SampleAggregator. The value the aggregator reports as most frequent becomes the VIN shown to the
 * user. VinScannerPage owns the vinInput state and the recognized list, CameraView draws boxes
 * from that shared list, and getVinRecognizingCamera refills it per frame and reports VINs back
 * through updateVin.
 */
package com.jalrirel.android.vehicleui.vinentry.vinscanner

import androidx.compose.ui.text.font.FontWeight
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageAnalysis
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalrirel.android.componentlibrary.ButtonStyle
import com.jalrirel.android.componentlibrary.Dimensions
import com.jalrirel.android.componentlibrary.GenericBottomBar
import com.jalrirel.android.componentlibrary.GenericButton
import com.jalrirel.android.componentlibrary.GenericScaffold
import com.jalrirel.android.componentlibrary.GenericTopBar
import com.jalrirel.android.componentlibrary.ScrollableColumn
import com.jalrirel.android.componentlibrary.previewMode
import com.jalrirel.android.extensions.VINScannerResult
import com.jalrirel.android.extensions.vinScannerResult
import com.jalrirel.android.mixpanel.Mixpanel
import com.jalrirel.android.vehicleui.R.raw
import com.jalrirel.android.vehicleui.R.string
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import org.kodein.di.compose.localDI
import org.kodein.di.instance

/**
 * Screen entry point; the confirm button hands the current vinInput to scannedVin and then
 * navigates up, while the back button only navigates up. Both actions record a tracking event
 * first.
 */
@Composable
fun VinScannerPage(scannedVin: (String) -> Unit, onNavigateUp: () -> Unit) {
    var vinInput by remember { mutableStateOf("") }
    val recognizedVinList = remember { mutableStateListOf<RecognizedVin>() }
    // The permission is re-read on every recomposition, and the remember below is keyed on it, so
    // a change in the system permission resets the local flag to match.
    val cameraPermission = ContextCompat.checkSelfPermission(LocalContext.current, Manifest.permission.CAMERA)
    var isPermissionGranted by remember(cameraPermission) {
        mutableStateOf(cameraPermission == PackageManager.PERMISSION_GRANTED)
    }
    // Granting or denying through the system dialog flips isPermissionGranted, which recomposes
    // the content between the camera branch and the disabled-camera card.
    val requestPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            isPermissionGranted = isGranted
        }
    val requestPermission = { requestPermissionLauncher.launch(Manifest.permission.CAMERA) }

    // Previews have no DI container, so results are not tracked there
    val trackVinScannerResult: (VINScannerResult) -> Unit = if (previewMode.current) {
        remember<(VINScannerResult) -> Unit> { {} }
    } else {
        val mixpanel by localDI().instance<Mixpanel>()
        mixpanel::vinScannerResult
    }

    // Keyed on Unit, so the request fires only once when the page enters composition; after a
    // denial the user must use the grant button in the bottom bar.
    LaunchedEffect(Unit) {
        if (!isPermissionGranted) {
            requestPermission()
        }
    }

    GenericScaffold(
        topBar = {
            GenericTopBar(title = stringResource(id = string.vin_scanner), onBackPressed = {
                trackVinScannerResult(VINScannerResult.EXIT)
                onNavigateUp()
            })
        },
        bottomBar = {
            GenericBottomBar {
                // Without permission only the grant button is shown, and the early return skips
                // the confirm button entirely.
                if (!isPermissionGranted) {
                    GenericButton(
                        text = stringResource(id = string.grant_permission),
                        onClick = requestPermission,
                        style = ButtonStyle.Destructive,
                        fontWeight = FontWeight.Bold
                    )
                    return@GenericBottomBar
                }
                // Disabled until a VIN has been recognized, so scannedVin is never called with the
                // initial empty string from this button.
                GenericButton(
                    text = stringResource(id = string.vin_is_correct),
                    onClick = {
                        trackVinScannerResult(VINScannerResult.SUBMITTED_VIN)
                        scannedVin(vinInput)
                        onNavigateUp()
                    },
                    style = ButtonStyle.Confirmation,
                    fontWeight = FontWeight.Bold,
                    enabled = vinInput.isNotEmpty())
            }
        }
    ) {
        if (isPermissionGranted) {
            Box(contentAlignment = Alignment.BottomCenter) {
                // updateVin is invoked on every analyzed frame that yields an aggregated VIN, so
                // the inequality check makes FOUND_VIN fire only when the value changes. For
                // example, A, A, A records one event, while A, B, A records three.
                CameraView(recognizedVinList) {
                    if (vinInput != it) {
                        trackVinScannerResult(VINScannerResult.FOUND_VIN)
                        vinInput = it
                    }
                }
                Column {
                    // vinInput is only ever assigned a 17-character regex match, so once shown the
                    // animation stays visible for the rest of the page's life.
                    AnimatedVisibility(visible = vinInput.isNotEmpty()) {
                        HeaderLottieAnimation()
                    }
                    Box(
                        modifier = Modifier
                            .padding(Dimensions.STANDARD_PADDING)
                            .background(Color(0xFF3C444F).copy(alpha = 0.5f), RoundedCornerShape(10))
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(Dimensions.STANDARD_PADDING)
                                .fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = buildString {
                                    append(stringResource(id = string.scanned_vin))
                                    // Shows the none_yet text until the first VIN arrives; both
                                    // strings are appended directly, so any separator must come
                                    // from the resources.
                                    if (vinInput.isBlank()) {
                                        append(stringResource(id = string.none_yet))
                                    } else {
                                        append(vinInput)
                                    }
                                },
                                color = Color.White
                            )
                        }
                    }
                }
            }
        } else {
            ScrollableColumn {
                VinScannerPageDisabledCamera()
            }
        }
    }
}

/**
 * Shown instead of the camera while its permission is not granted.
 */
@Composable
private fun ColumnScope.VinScannerPageDisabledCamera() = ComposableSingletons.cameraPermissionsRequiredCard(this)

/**
 * Hosts a PreviewView and paints a translucent white rectangle over each VIN found in the latest
 * frame.
 */
@Composable
fun CameraView(recognizedVinList: SnapshotStateList<RecognizedVin>, updateVin: (String) -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val isPreviewMode = previewMode.current
    AndroidView(
        modifier = Modifier
            .fillMaxSize()
            .drawWithContent {
                // The content is drawn first so the rectangles land on top of the preview. Because
                // recognizedVinList is snapshot state read inside the draw block, each change to
                // it triggers a redraw.
                drawContent()
                // Highlight every recognized VIN on top of the camera preview
                recognizedVinList.forEach { recognizedVin ->
                    val boundingBox = recognizedVin.boundingBox
                    // Lines without a bounding box are kept in the list but simply not
                    // highlighted.
                    if (boundingBox != null) {
                        drawRect(
                            color = Color.White,
                            topLeft = boundingBox.toComposeRect().topLeft,
                            size = Size(boundingBox.toComposeRect().width, boundingBox.toComposeRect().height),
                            alpha = 0.5f
                        )
                    }
                }
            },
        factory = {
            val previewView = PreviewView(it)
            if (!isPreviewMode) {
                // The factory runs once per AndroidView, so a single controller and analyzer are
                // created for the view's lifetime. In preview mode the PreviewView stays without a
                // camera.
                previewView.controller = getVinRecognizingCamera(context, lifecycleOwner, recognizedVinList, updateVin)
            }
            previewView
        }
    )
}

@Composable
fun HeaderLottieAnimation() {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(raw.check_off_circle))
    LottieAnimation(composition = composition, modifier = Modifier.size(120.dp))
}

/**
 * Builds a lifecycle-bound camera controller whose analyzer recognizes text, extracts VIN-shaped
 * substrings and publishes them to both the on-screen list and updateVin.
 */
fun getVinRecognizingCamera(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    recognizedVinList: SnapshotStateList<RecognizedVin>,
    updateVin: (String) -> Unit,
): CameraController {
    // Created once per controller, so its samples accumulate across frames rather than being reset
    // on each frame.
    val aggregator = SampleAggregator<RecognizedVin>(10, 5)
    val textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    // 17 characters, letters I, O and Q are never used in a VIN
    val vinRegex = Regex("\\b[A-HJ-NPR-Z0-9]{17}\\b", RegexOption.MULTILINE)
    val cameraController = LifecycleCameraController(context)
    // The analyzer and its callback both use the main executor, so the snapshot list is mutated on
    // the main thread.
    cameraController.setImageAnalysisAnalyzer(
        context.mainExecutor,
        MlKitAnalyzer(
            listOf(textRecognizer),
            ImageAnalysis.COORDINATE_SYSTEM_VIEW_REFERENCED,
            context.mainExecutor
        ) { result ->
            val text = result.getValue(textRecognizer)
            // If no text result is returned for a frame, the previous frame's highlights are left
            // untouched.
            if (text != null) {
                // Clearing before refilling makes the highlights reflect only the current frame,
                // so VINs that leave view stop being boxed.
                recognizedVinList.clear()
                // find returns only the first match per line, so a line holding two VINs
                // contributes just one. A null line text is treated as empty and yields no match.
                val recognizedVins = text.textBlocks
                    .flatMap { it.lines }
                    .mapNotNull { line ->
                        vinRegex.find(line.text ?: "")
                            ?.let { RecognizedVin(it.value, line.boundingBox) }
                    }
                recognizedVinList.addAll(recognizedVins)
                recognizedVins.forEach { aggregator.add(it) }
                // Nothing is reported until the aggregator has a most frequent value.
                aggregator.mostFrequent?.text?.let { updateVin(it) }
            }
        }
    )
    // Binding ties camera start and stop to the owner's lifecycle.
    cameraController.bindToLifecycle(lifecycleOwner)
    // The text recognizer is released when the owner is destroyed.
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            textRecognizer.close()
        }
    })
    return cameraController
}
