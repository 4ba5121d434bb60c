package com.dradenor.incubator.uistate3

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StackCustomPredictiveBackTest {

    /** Horizontal offset of the current screen from the previous one, both drawn during a drag. */
    private fun SceneDriver.dragOffset() = bounds("Screen 2").single().left - bounds("Screen 1").single().left

    @Test
    fun dragFromEitherEdgePreviewsThePreviousChildThenSlidesHome() {
        val screens = screens(2)
        withScene({ StackView("custom", screens) }) { scene ->
            val home = scene.bounds("Screen 2").single()
            for ((start, step) in listOf(10f to 30f, 390f to -30f)) {
                scene.drag(start, step, 3)
                val offset = scene.dragOffset()
                assertTrue(offset * step > 0)
                scene.move(start + 4 * step)
                assertEquals(offset + step, scene.dragOffset())
                assertEquals(2, scene.bounds("Back").size)

                scene.release(start + 4 * step)
                scene.settle()
                assertEquals(home, scene.bounds("Screen 2").single())
                assertTrue(scene.bounds("Screen 1").isEmpty())
                assertEquals(1, scene.bounds("Back").size)
            }
        }
    }

    @Test
    fun dragAwayFromTheEdgesOrWithNoPreviousChildDrawsOnlyTheCurrentChild() {
        for ((count, start) in listOf(2 to 150f, 1 to 10f)) {
            val screens = screens(count)
            withScene({ StackView("custom", screens) }) { scene ->
                val home = scene.bounds("Screen $count").single()
                scene.drag(start, 30f, 3)
                assertEquals(listOf(home), scene.bounds("Screen 1") + scene.bounds("Screen 2"))
                assertEquals(1, scene.bounds("Back").size)
                scene.release(start)
            }
        }
    }
}
