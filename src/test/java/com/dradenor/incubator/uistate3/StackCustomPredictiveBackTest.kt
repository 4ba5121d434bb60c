/*
 * Checks the custom predictive-back view through SceneDriver. A drag from either side edge moves
 * the top screen with the pointer over the previous one, and releasing it goes back. A drag away
 * from the edges, or with nothing beneath, leaves only the current screen drawn.
 */
package com.dradenor.incubator.uistate3

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StackCustomPredictiveBackTest {

    /** Horizontal offset of Screen [top] from the screen beneath it, both drawn during a drag. */
    private fun SceneDriver.dragOffset(top: Int) = bounds("Screen $top").single().left - bounds("Screen ${top - 1}").single().left

    @Test
    fun dragFromEitherEdgePreviewsThePreviousChildThenGoesBack() {
        val screens = screens(3)
        withScene({ StackView("custom", screens) }) { scene ->
            val home = scene.bounds("Screen 3").single()
            // The first round drags Screen 3 rightwards from the left edge. The second round, now
            // on Screen 2, drags leftwards from the right edge.
            for ((top, start, step) in listOf(Triple(3, 10f, 30f), Triple(2, 390f, -30f))) {
                scene.drag(start, step, 3)
                val offset = scene.dragOffset(top)
                // A positive product means the child moves the same way as the pointer in both
                // rounds.
                assertTrue(offset * step > 0)
                scene.move(start + 4 * step)
                // One more move of step px shifts the child by exactly step, so the drag follows
                // the pointer one to one.
                assertEquals(offset + step, scene.dragOffset(top))
                assertEquals(2, scene.bounds("Back").size)

                scene.release(start + 4 * step)
                scene.settle()
                // Once settled, the previous screen sits exactly where Screen 3 started.
                assertEquals(listOf(home), scene.bounds("Screen ${top - 1}"))
                assertTrue(scene.bounds("Screen $top").isEmpty())
                assertEquals(1, scene.bounds("Back").size)
            }
        }
    }

    @Test
    fun dragAwayFromTheEdgesOrWithNoPreviousChildDrawsOnlyTheCurrentChild() {
        // Start 150 is away from both edges of the 400 px scene. Start 10 is at the edge, but with
        // one screen there is nothing beneath it.
        for ((count, start) in listOf(2 to 150f, 1 to 10f)) {
            val screens = screens(count)
            withScene({ StackView("custom", screens) }) { scene ->
                val home = scene.bounds("Screen $count").single()
                scene.drag(start, 30f, 3)
                // Only the current screen is drawn, and it stays where it was. The single Back is
                // the top bar's.
                assertEquals(listOf(home), scene.bounds("Screen 1") + scene.bounds("Screen 2"))
                assertEquals(1, scene.bounds("Back").size)
                scene.release(start)
            }
        }
    }
}
