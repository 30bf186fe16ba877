package com.jalrirel.android.start

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.lifecycle.Lifecycle
import okhttp3.OkHttpClient
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Drives the app under Robolectric as a person would: it follows the activities that the app
 * starts and finishes, reads the texts on screen (views and Compose), taps a text or an icon, types
 * into a field, presses the keyboard's action key, scrolls, goes back and saves a screenshot. The
 * start command and the tests share it.
 */
class AppDriver {
    private val stack = ArrayDeque<ActivityController<out Activity>>()

    val activity: Activity get() = stack.last().get()

    /** The classes of the activities open now, the first one started at the bottom. */
    val activities: List<String> get() = stack.map { it.get().javaClass.name }

    /** Starts the launcher activity of the manifest, or the given intent. */
    fun launch(intent: Intent? = null): AppDriver {
        val app = RuntimeEnvironment.getApplication()
        start(intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        return settle()
    }

    /**
     * Opens a link tapped outside the app (a mail's): a VIEW intent in a new task, which the phone puts over the app's
     * open screens (the app's own task), so back returns to them; the activity that the manifest declares for it starts.
     */
    fun link(url: String): AppDriver {
        println("[host] link tapped: $url")
        return launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun start(intent: Intent) {
        val name = intent.component?.className ?: RuntimeEnvironment.getApplication().packageManager
            .resolveActivity(intent, 0)?.activityInfo?.name
        if (name == null) {
            // nothing on this host handles it (a store page, a browser): the caller gets "canceled",
            // or the host's file picker hands back the file a person picks ([picked]), or the host's
            // camera writes that picture where it was asked to, or the phone's own dialog is accepted ([accepts])
            val chosen = accept(intent)
                ?: picked?.takeIf { intent.action == Intent.ACTION_GET_CONTENT }?.let {
                    println("[host] the file picker hands back ${it.path}")
                    Intent().setData(it)
                }
                ?: picked?.takeIf { intent.action == MediaStore.ACTION_IMAGE_CAPTURE }?.let { photo ->
                    val resolver = RuntimeEnvironment.getApplication().contentResolver
                    resolver.openOutputStream(intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!)!!
                        .use { resolver.openInputStream(photo)!!.copyTo(it) }
                    println("[host] the camera takes ${photo.path}")
                    Intent()
                }
            if (chosen == null) {
                println("[host] no activity for $intent")
                unhandled += intent
            }
            stack.lastOrNull()?.let { runCatching { shadowOf(it.get()).receiveResult(intent, if (chosen != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, chosen) } }
            return
        }
        val type = runCatching { Class.forName(name).asSubclass(Activity::class.java) }.getOrNull()
            ?: return println("[start] ${intent.component?.className ?: name} is not in this build").also { notBuilt += name }
        clearTask(intent)
        stack.addLast(Robolectric.buildActivity(type, intent).setup())
    }

    /** A start in a new task that clears it (the app's way to the main screen or the splash) closes the activities open in the app's task, as a phone does. */
    private fun clearTask(intent: Intent) {
        val clears = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if ((intent.flags and clears) != clears) return
        while (stack.isNotEmpty()) leave(stack.removeLast().also { it.get().finish() }).destroy()
    }

    /** Whether the app is in the background: the person went [home] and no activity of the app is started since. */
    val inBackground: Boolean get() = stack.isNotEmpty() && !started(stack.last())

    private fun started(controller: ActivityController<out Activity>) =
        (controller.get() as ComponentActivity).lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /** Pauses and stops the activity, each where it is not yet (one that [home] stopped stays so). */
    private fun leave(controller: ActivityController<out Activity>) = controller.apply {
        if ((get() as ComponentActivity).lifecycle.currentState == Lifecycle.State.RESUMED) pause()
        if (started(this)) stop()
    }

    /**
     * The home button: the open activities are paused and stopped, top first, not destroyed, so the app is in the
     * background as it counts started activities itself; [open] brings them back.
     */
    fun home(): AppDriver {
        if (stack.isEmpty() || inBackground) return also { println("[host] home: the phone shows its home screen already") }
        println("[host] home: the app goes to the background")
        stack.asReversed().forEach { leave(it) }
        return settle()
    }

    /**
     * The launcher's icon: brings the app's task back from the background (its stopped activities restart and resume,
     * the top one last, as the driver keeps every open one resumed); with no activity open, starts the app as [launch].
     */
    fun open(): AppDriver {
        if (stack.isEmpty()) return println("[host] open: the launcher starts the app").let { launch() }
        if (!inBackground) return also { println("[host] open: the app is in front already") }
        println("[host] open: the app comes back to the front")
        stack.filterNot(::started).forEach { it.restart().resume() }
        return settle()
    }

    /** Closes a finished activity; as a phone's back, the one under it, if the app was in the background since, restarts and resumes before the finished one stops. */
    private fun close(done: ActivityController<out Activity>) {
        val under = stack.lastOrNull()
        if (started(done) && under != null && !started(under)) {
            done.pause()
            under.restart().resume()
        }
        leave(done).destroy()
    }

    /** The answer of a person who accepts the phone's own dialog that [intent] opens; null when [accepts] is off or it is no such dialog. */
    private fun accept(intent: Intent): Intent? {
        val app = RuntimeEnvironment.getApplication()
        return when (intent.action.takeIf { accepts }) {
            BluetoothAdapter.ACTION_REQUEST_ENABLE -> Intent().also {
                shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
                app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
                println("[host] Bluetooth turned on")
            }
            // Activity.requestPermissions (and the ActivityResult contracts through it) asks the system's permission dialog
            PackageManager.ACTION_REQUEST_PERMISSIONS -> {
                val names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES).orEmpty()
                shadowOf(app).grantPermissions(*names)
                println("[host] permission granted: ${names.joinToString()}")
                Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { PackageManager.PERMISSION_GRANTED })
            }
            else -> null
        }
    }

    /**
     * The start's host: it answers the phone's own dialogs (turning Bluetooth on, runtime permissions) as a person who accepts
     * them, and runs the services that the app starts (HostServices); off (tests): canceled, as unhandled intents, and the
     * services only recorded.
     */
    var accepts = false

    /** The intents that no activity on this host handles (a share sheet, a dialer, a browser), in order. */
    val unhandled = mutableListOf<Intent>()

    /** The file that the host's picker (a GET_CONTENT request) hands back and its camera takes; none: the person cancels. */
    var picked: Uri? = null

    /** Activities that the app started and that this build does not hold yet. */
    val notBuilt = mutableListOf<String>()

    private val scrap = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))

    /**
     * Runs the main looper in steps of fake time until the app is quiet: for five rounds no activity starts or ends,
     * nothing is due on the main thread and no call to the backend is in flight, and half a second has passed by the
     * wall clock since the last call ended (its answer is read and handed to the main thread). While a call is in
     * flight the fake clock stands (to the app's timers the backend answers at once) and the host waits for it by the
     * wall clock, up to [CALL_WAIT]; a screen that never rests (a stream) is left after [rounds] steps.
     */
    fun settle(rounds: Int = 40): AppDriver {
        val begun = System.nanoTime()
        var called = begun - AFTER_CALL // when the last call was seen in flight: none yet
        var quiet = 0
        var round = 0
        while (round < rounds) {
            val looper = shadowOf(Looper.getMainLooper())
            val calling = callsInFlight() > 0 && System.nanoTime() - begun < CALL_WAIT
            if (calling) looper.idle().also { called = System.nanoTime() } else looper.idleFor(Duration.ofMillis(100)).also { round++ }
            // a display draws each frame, and Compose lays out what changed as it draws: the host
            // draws the current screen too (into a scrap bitmap), or a new page would stay unmeasured
            roots().forEach { it.draw(scrap) }
            var changed = false
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.forEach {
                start(it)
                changed = true
            }
            while (stack.isNotEmpty() && stack.last().get().isFinishing) {
                val done = stack.removeLast()
                val result = shadowOf(done.get())
                close(done)
                // hands the finished activity's result to the one that started it for a result
                stack.lastOrNull()?.let { caller ->
                    runCatching { shadowOf(caller.get()).receiveResult(done.intent, result.resultCode, result.resultIntent) }
                }
                changed = true
            }
            if (accepts && followServices()) changed = true // the start's host runs the services that the app starts (HostServices)
            Thread.sleep(25) // lets background threads (network, Rx, coroutines) post their results
            quiet = if (changed || calling || !looper.isIdle) 0 else quiet + 1
            if (quiet >= 5 && round >= 4 && System.nanoTime() - called > AFTER_CALL) return this
        }
        return this
    }

    /** The app's calls to the backend in flight: its HTTP clients are built from the base client and share its dispatcher. */
    private fun callsInFlight(): Int = (RuntimeEnvironment.getApplication() as? DIAware)?.di?.direct
        ?.instance<OkHttpClient>(tag = "BaseClient")?.dispatcher?.runningCallsCount() ?: 0

    /** The phone while nobody touches it: the main thread runs what is due now (no time passes), and the start's host follows the app's services. */
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        if (accepts) followServices()
    }

    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val views = (field.get(instance) as List<View>).toList()
        if (stack.isEmpty()) return emptyList()
        return views.filter { it.isAttachedToWindow && it.visibility == View.VISIBLE && owner(windowContext(it)) == activity }
    }

    /** A window's root view (DecorView) holds a context of its own; its window holds the activity's or dialog's. */
    private fun windowContext(view: View): Context? {
        val field = generateSequence<Class<*>>(view.javaClass) { it.superclass }
            .firstNotNullOfOrNull { type -> runCatching { type.getDeclaredField("mWindow") }.getOrNull() }
        return (field?.apply { isAccessible = true }?.get(view) as? android.view.Window)?.context ?: view.context
    }

    private fun owner(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> owner(context.baseContext)
        else -> null
    }

    private fun walk(view: View, out: MutableList<Any>) {
        if (view.visibility != View.VISIBLE) return
        if (view is RootForTest) composeNodes(view.semanticsOwner.rootSemanticsNode, out) // then its AndroidViews
        if (view is TextView || view is ImageView || (view is ViewGroup && listHeight(view) != null)) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), out)
    }

    private fun composeNodes(node: SemanticsNode, out: MutableList<Any>) {
        out.add(node)
        node.children.forEach { composeNodes(it, out) }
    }

    private fun elements(): List<Any> = mutableListOf<Any>().also { out -> roots().forEach { walk(it, out) } }

    private fun textOf(element: Any): String = when (element) {
        is EditText -> "[${element.hint ?: ""}: ${element.text}]"
        is TextView -> element.text.toString()
        is SemanticsNode -> {
            val text = element.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") ?: ""
            val edit = element.config.getOrNull(SemanticsProperties.EditableText)
            if (edit != null) "[$text: $edit]" else text
        }
        else -> ""
    }

    /** The visible texts of the current screen, top to bottom; fields as [label: value]. */
    fun texts(): List<String> = elements().map(::textOf).filter { it.isNotBlank() }

    /** A button that shows no text: a Compose node that clicks, or a clickable image view. */
    private fun isIcon(element: Any): Boolean = when (element) {
        is SemanticsNode -> element.config.getOrNull(SemanticsActions.OnClick) != null && textOf(element).isBlank()
        is ImageView -> element.isClickable
        else -> false
    }

    /** The current screen as the start prints it: the texts that it shows, and each button without text as (icon N: its description), numbered as [tapIcon] counts them. */
    fun listing(): List<String> {
        var icon = 0
        // a clickable row whose own nodes hold its texts (listed next) is tapped by them, and what a lazy list keeps
        // composed off screen (unplaced) is not seen: each takes its number, unlisted
        fun showsText(node: SemanticsNode): Boolean = textOf(node).isNotBlank() || node.children.any(::showsText)
        return elements().mapNotNull { element ->
            val unseen = element is SemanticsNode && !element.layoutInfo.isPlaced
            if (!isIcon(element)) return@mapNotNull textOf(element).takeIf { it.isNotBlank() && !unseen }
            if (unseen || element is SemanticsNode && showsText(element)) return@mapNotNull null.also { icon++ }
            val description = when (element) {
                is SemanticsNode -> element.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
                else -> (element as View).contentDescription?.toString()
            }
            "(icon ${icon++}${description?.takeIf { it.isNotBlank() }?.let { ": $it" } ?: ""})"
        }
    }

    private fun find(text: String, last: Boolean = false): Any? {
        val all = elements().let { if (last) it.asReversed() else it }
        return all.firstOrNull { textOf(it).equals(text, ignoreCase = true) }
            ?: all.firstOrNull { textOf(it).contains(text, ignoreCase = true) }
    }

    /** Settles until [pick] finds something, up to [WAIT] by the wall clock (a busy machine answers late). */
    private fun <T : Any> await(pick: () -> T?): T? {
        val start = System.nanoTime()
        while (System.nanoTime() - start < WAIT) { pick()?.let { return it }; settle() }
        return pick()
    }

    /** Taps the element that shows the text (or the nearest clickable around it); the last one on screen if [last]. A button that the app disabled is refused, as a touch would be. */
    fun tap(text: String, last: Boolean = false): AppDriver {
        when (val element = await { find(text, last) } ?: error("no \"$text\" on screen: ${texts()}")) {
            is View -> {
                var view: View? = element
                while (view != null && !view.isClickable) view = view.parent as? View
                // a text view that takes no click of its own (clickable for its links' movement method) has its link touched
                if (view !== element || element.hasOnClickListeners() || !touchLink(element, text)) press(view ?: element, "\"$text\"")
            }
            is SemanticsNode -> {
                var node: SemanticsNode? = element
                while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
                // a text that nothing around it clicks (ClickableText's) has its link touched
                if (node != null) press(node, "\"$text\"") else if (!touchLink(element, text)) error("\"$text\" is not clickable")
            }
        }
        return settle()
    }

    /**
     * A link inside a longer text (a ClickableSpan of a TextView, a Compose text's annotated range) is touched where [text]
     * stands, as a finger does (the app's own LinkMovementMethod or ClickableText finds the link there); false where [text]
     * is no link.
     */
    private fun touchLink(element: Any, text: String): Boolean {
        val holder = when (element) {
            is TextView -> element.text
            is SemanticsNode -> element.config.getOrNull(SemanticsProperties.Text)?.firstOrNull { it.contains(text, ignoreCase = true) }
            else -> null
        } ?: return false
        val start = holder.indexOf(text, ignoreCase = true).takeIf { it >= 0 } ?: return false
        val middle = start + (text.length - 1) / 2 // a character of the link, away from its ends
        when (element) {
            is TextView -> {
                val layout = element.layout
                if ((holder as? Spanned)?.getSpans(middle, middle + 1, ClickableSpan::class.java).isNullOrEmpty() || layout == null) return false
                val line = layout.getLineForOffset(middle)
                touch(element, element.totalPaddingLeft - element.scrollX + layout.getPrimaryHorizontal(middle) + element.paint.measureText(holder, middle, middle + 1) / 2,
                    element.totalPaddingTop - element.scrollY + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f)
            }
            is SemanticsNode -> {
                if ((holder as AnnotatedString).getStringAnnotations(middle, middle + 1).isEmpty()) return false
                val layouts = mutableListOf<TextLayoutResult>()
                element.config.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(layouts)
                val at = element.positionInRoot + (layouts.firstOrNull() ?: return false).getBoundingBox(middle).center
                val top = generateSequence(element) { it.parent }.last()
                fun composeViews(view: View): List<View> = listOfNotNull(view.takeIf { it is RootForTest }) +
                    (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeViews(group.getChildAt(it)) } }.orEmpty()
                touch(roots().flatMap(::composeViews).first { (it as RootForTest).semanticsOwner.rootSemanticsNode.layoutInfo === top.layoutInfo }, at.x, at.y)
            }
        }
        return true
    }

    /** A finger's touch at ([x], [y]) of [view] (its own pixels): a down and an up, delivered through its window. */
    private fun touch(view: View, x: Float, y: Float) {
        val window = IntArray(2).also(view::getLocationInWindow)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(time, time, action, window[0] + x, window[1] + y, 0).apply { view.rootView.dispatchTouchEvent(this) }.recycle()
        }
    }

    /** Clicks a view or a Compose node as a touch does: one that the app disabled is refused, named [name]. */
    private fun press(target: Any, name: String) {
        when (target) {
            is View -> if (target.isEnabled) target.performClick() else error("$name is disabled")
            is SemanticsNode -> if (SemanticsProperties.Disabled in target.config) error("$name is disabled") else target.config[SemanticsActions.OnClick].action?.invoke()
        }
    }

    /** Settles until a text on screen holds [text], up to [WAIT] by the wall clock (work off the main thread may take a while, longer on a busy machine). */
    fun waitFor(text: String): AppDriver = await { texts().firstOrNull { text in it } }?.let { this } ?: error("no \"$text\" on screen: ${texts()}")

    /** Taps the n-th button that shows no text (an icon button), counted in the screen's element order (from the end if n < 0). */
    fun tapIcon(n: Int): AppDriver {
        val icons = elements().filter(::isIcon)
        press(icons.getOrNull(if (n < 0) icons.size + n else n) ?: error("no icon $n on screen: ${texts()}"), "icon $n")
        return settle()
    }

    /** Presses the keyboard's action key in the focused field, as a keyboard does: the action that the field asks the keyboard for (done, go, search…). */
    fun enter(): AppDriver {
        val info = EditorInfo()
        val keyboard = roots().asReversed().firstNotNullOfOrNull { it.findFocus()?.onCreateInputConnection(info) }
            ?: error("no field has the focus")
        keyboard.performEditorAction(info.imeOptions and EditorInfo.IME_MASK_ACTION)
        return settle()
    }

    /** The viewport's height of a list that scrolls vertically (Compose's scrollers, a RecyclerView or ScrollView), else null. */
    private fun listHeight(element: Any): Int? = when {
        element is SemanticsNode -> element.size.height.takeIf {
            element.config.getOrNull(SemanticsActions.ScrollBy) != null && element.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null
        }
        element is ViewGroup && element !is RootForTest -> element.height.takeIf { element.canScrollVertically(1) || element.canScrollVertically(-1) }
        else -> null
    }

    /** Moves the screen's scrolling list (the tallest one in the top window that can move) by one screen, down or [up]. */
    fun scroll(up: Boolean = false): AppDriver {
        val sign = if (up) -1 else 1
        fun moves(list: Any) = when (list) {
            is View -> list.canScrollVertically(sign)
            else -> (list as SemanticsNode).config[SemanticsProperties.VerticalScrollAxisRange].let {
                if (up != it.reverseScrolling) it.value() > 0f else it.value() < it.maxValue()
            }
        }
        val list = roots().asReversed().firstNotNullOfOrNull { root ->
            mutableListOf<Any>().also { walk(root, it) }.filter { listHeight(it) != null && moves(it) }.maxByOrNull { listHeight(it)!! }
        } ?: error(if (up) "nothing on screen scrolls up" else "nothing on screen scrolls down")
        when (list) {
            is View -> list.scrollBy(0, sign * list.height)
            is SemanticsNode -> list.config[SemanticsActions.ScrollBy].action?.invoke(0f, sign * list.size.height.toFloat())
        }
        return settle()
    }

    /** Types into the field whose label or value holds the given text, or the first field for "". */
    fun type(field: String, value: String): AppDriver {
        val target = await {
            elements().filter {
                it is EditText || (it is SemanticsNode && it.config.getOrNull(SemanticsActions.SetText) != null)
            }.firstOrNull { field.isEmpty() || textOf(it).contains(field, ignoreCase = true) }
        } ?: error("no field \"$field\" on screen: ${texts()}")
        when (target) {
            is EditText -> target.apply { requestFocus() }.setText(value)
            is SemanticsNode -> {
                // a person taps the field first: it takes the focus, then the keys
                target.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
                settle()
                target.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(value))
            }
        }
        return settle()
    }

    fun back(): AppDriver {
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity.finish()
        return settle()
    }

    /** Saves the current screen as a PNG. */
    fun screenshot(file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        roots().forEach { it.draw(Canvas(bitmap)) }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private companion object {
        /** How long a wait for a text or a field to show may last by the wall clock: a busy machine answers late. */
        const val WAIT = 60_000_000_000L
        /** How long one settle holds the fake clock, by the wall clock, while a call to the backend is in flight. */
        const val CALL_WAIT = 30_000_000_000L
        /** How long the app must stay quiet, by the wall clock, after a call: its answer is read and handed to the main thread. */
        const val AFTER_CALL = 500_000_000L
    }
}
