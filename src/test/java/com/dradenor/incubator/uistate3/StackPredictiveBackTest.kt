/*
 * Exercises the default predictive-back view through SceneDriver. It covers a left-edge swipe that
 * slides the child out and goes back once, a click in the edge strip, a cancelled swipe, a
 * mirrored right-edge swipe, and a swipe with no previous child. Each case is checked through text
 * bounds and lifecycle states.
 */
package com.dradenor.incubator.uistate3

import com.dradenor.incubator.uistate3.node.ComponentLifecycleState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class StackPredictiveBackTest {

    @Test
    fun swipeFromTheLeftEdgeSlidesTheChildOutThenGoesBackOnce() {
        val screens = screens(3)
        val screen3 = screens.backStack.top!!
        withScene({ StackView(null, screens) }) { scene ->
            scene.drag(10f, 30f, 3)
            assertEquals(1, scene.bounds("Screen 2").size)
            assertEquals(2, scene.bounds("Back").size)
            val dragged = scene.bounds("Screen 3").single()
            // With the pointer at 100, the dragged child sits 40 px right of the previous one.
            assertEquals(40f, dragged.left - scene.bounds("Screen 2").single().left)

            scene.release(100f)
            scene.frame()
            // One frame after release, the child has kept sliding right, but it is still the
            // stack's top, so the pop comes after the slide.
            assertTrue(scene.bounds("Screen 3").single().left > dragged.left)
            assertSame(screen3, screens.backStack.top)

            scene.settle()
            // After the slide settles, the back press has run and destroyed Screen 3.
            assertEquals(ComponentLifecycleState.Destroyed, screen3.lifecycleState)
            assertTrue(scene.bounds("Screen 3").isEmpty())
            assertEquals(1, scene.bounds("Screen 2").size)
            assertEquals(1, scene.bounds("Back").size)
        }
    }

    @Test
    fun cancelledRightEdgeAndNoPreviousChildSwipes() {
        // Pulled back under 80% of its furthest reach: cancelled, the child settles home.
        val screens = screens(2)
        val screen2 = screens.backStack.top!!
        withScene({ StackView(null, screens) }) { scene ->
            val home = scene.bounds("Screen 2").single()
            // A click in the edge strip never passes the drag threshold: no swipe, no back.
            scene.press(10f)
            scene.release(10f)
            scene.settle()
            assertEquals(ComponentLifecycleState.Started, screen2.lifecycleState)

            // The pointer reaches 160 in five moves and then returns to 100 before release.
            scene.drag(10f, 30f, 5)
            scene.move(100f)
            scene.release(100f)
            scene.settle()
            // Still Started, so no back press ran and the child went back to its home position.
            assertEquals(ComponentLifecycleState.Started, screen2.lifecycleState)
            assertEquals(listOf(home), scene.bounds("Screen 1") + scene.bounds("Screen 2"))
            assertEquals(1, scene.bounds("Back").size)

            // Mirrored from the right edge: also goes back.
            scene.drag(390f, -30f, 3)
            // The mirrored drag sets the child 40 px left of the previous one.
            assertEquals(-40f, scene.bounds("Screen 2").single().left - scene.bounds("Screen 1").single().left)
            scene.release(300f)
            scene.settle()
            assertEquals(ComponentLifecycleState.Destroyed, screen2.lifecycleState)
            // Screen 2 is gone and Screen 1 now occupies its home bounds.
            assertEquals(listOf(home), scene.bounds("Screen 1") + scene.bounds("Screen 2"))

            // No previous child: the gesture is not handled.
            scene.drag(10f, 30f, 3)
            scene.release(100f)
            scene.settle()
            assertEquals(listOf(home), scene.bounds("Screen 1"))
        }
    }
}
