/*
 * Renders a Compose scene off-screen on a clock that only moves when told, feeds it synthetic
 * mouse events, and finds drawn texts through semantics. Tests use it to assert positions and
 * counts. Each pointer event renders one 16 ms frame, and a click also waits two seconds of frames
 * for transitions to finish. withScene runs the whole test on the AWT event thread and closes the
 * scene afterwards.
 */
package com.dradenor.incubator.uistate3

import androidx.compose.runtime.Composable
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerButtons
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.Dispatchers
import java.lang.reflect.InvocationTargetException
import javax.swing.SwingUtilities

/**
 * Drives a 400 x 300 px headless scene: frames on a clock of its own, pointer input, and the drawn
 * texts with their bounds.
 */
class SceneDriver(content: @Composable () -> Unit) : AutoCloseable {

    /**
     * The Unconfined dispatcher runs the scene's coroutines at once on the calling thread, which
     * is the event thread inside withScene.
     */
    private val scene = ImageComposeScene(400, 300, coroutineContext = Dispatchers.Unconfined, content = content)
    /**
     * Frame time in nanoseconds; it only grows, so every render sees time move forward.
     */
    private var nanos = 0L

    init {
        // The first frame composes the content, so bounds works before any input is sent.
        frame()
    }

    /** Renders a frame [millis] after the previous one. */
    fun frame(millis: Long = 16) {
        // The default 16 ms adds 16,000,000 ns to the clock.
        nanos += millis * 1_000_000
        scene.render(nanos)
    }

    /** Renders frames for two seconds, long enough for every transition and slide to finish. */
    fun settle() = repeat(40) { frame(50) }

    /** Bounds of each node showing [text] that is drawn inside the scene. */
    fun bounds(text: String): List<Rect> =
        scene.roots.first().semanticsOwner.getAllSemanticsNodes(true)
            .filter { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            .map { it.boundsInRoot }
            .filterNot { it.isEmpty }

    /**
     * The default y of 150 is the vertical middle of the 300 px scene.
     */
    fun press(x: Float, y: Float = 150f) = pointer(PointerEventType.Press, x, y)

    fun move(x: Float, y: Float = 150f) = pointer(PointerEventType.Move, x, y)

    fun release(x: Float, y: Float = 150f) = pointer(PointerEventType.Release, x, y)

    /** Presses at [start] and moves by [step] once for each of [steps], still pressed. */
    fun drag(start: Float, step: Float, steps: Int) {
        press(start)
        // For start 10, step 30 and 3 steps, the pointer moves to 40, 70 and 100 and stays
        // pressed.
        for (moves in 1..steps) move(start + moves * step)
    }

    fun click(text: String) {
        // single() fails the test if the text is missing or is drawn more than once.
        val center = bounds(text).single().center
        press(center.x, center.y)
        release(center.x, center.y)
        settle()
    }

    private fun pointer(type: PointerEventType, x: Float, y: Float) {
        // The primary button is held for press and move events and reported up only for release.
        scene.sendPointerEvent(type, Offset(x, y), buttons = PointerButtons(isPrimaryPressed = type != PointerEventType.Release))
        frame()
    }

    override fun close() = scene.close()
}

/**
 * Runs [block] on a scene of [content], all on the AWT event thread: the scene's recomposer also
 * runs there, and close() from another thread deadlocks against it.
 */
fun withScene(content: @Composable () -> Unit, block: (SceneDriver) -> Unit) {
    try {
        // use closes the scene on this same thread even when the block throws.
        SwingUtilities.invokeAndWait { SceneDriver(content).use(block) }
    } catch (e: InvocationTargetException) {
        // Unwraps the exception so the test reports the original assertion failure.
        throw e.cause!!
    }
}

/** The program's screens with Screen 1 to Screen [count] pushed. */
fun screens(count: Int) = Screens().apply { for (number in 1..count) push(Screen(number, this)) }
