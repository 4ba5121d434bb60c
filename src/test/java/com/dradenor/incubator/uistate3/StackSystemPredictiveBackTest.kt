/*
 * Checks the system predictive-back view. With no children it shows its empty-stack text. A pushed
 * screen is laid out below the top bar. After another push, only the new screen is drawn, at the
 * same bounds.
 */
package com.dradenor.incubator.uistate3

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StackSystemPredictiveBackTest {

    @Test
    fun drawsEmptyTextThenTheChildUnderTheTopBarThenTheNextChildAfterTheTransition() {
        val screens = Screens()
        withScene({ StackView("system", screens) }) { scene ->
            assertEquals(1, scene.bounds("StackSystemPredictiveBack Empty Stack, Please add some children").size)

            // The push happens outside composition while the scene is live. The snapshot list
            // change recomposes the view on the frames that settle renders.
            screens.push(Screen(1, screens))
            scene.settle()
            val topBarBack = scene.bounds("Back").single()
            val screen1 = scene.bounds("Screen 1").single()
            assertTrue(screen1.top > topBarBack.bottom)
            assertTrue(scene.bounds("StackSystemPredictiveBack Empty Stack, Please add some children").isEmpty())

            screens.push(Screen(2, screens))
            scene.settle()
            assertTrue(scene.bounds("Screen 1").isEmpty())
            // Equal bounds show that the new child replaces the old one in place.
            assertEquals(screen1, scene.bounds("Screen 2").single())
        }
    }
}
