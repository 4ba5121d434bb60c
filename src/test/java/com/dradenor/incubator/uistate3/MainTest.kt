/*
 * Drives the default stack view through one Next click and two Back clicks, checking both the
 * drawn text and the lifecycle states. Pushing stops the old top and starts the new one. Each back
 * press destroys the top and restarts the one beneath, until the empty-stack text appears.
 */
package com.dradenor.incubator.uistate3

import com.dradenor.incubator.uistate3.node.ComponentLifecycleState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MainTest {

    @Test
    fun nextPushesTheNextScreenAndTheTopBarBackPopsUntilTheStackIsEmpty() {
        val screens = Screens()
        val screen1 = Screen(1, screens)
        screens.push(screen1)
        withScene({ StackView(null, screens) }) { scene ->
            assertEquals(ComponentLifecycleState.Started, screen1.lifecycleState)
            assertEquals(1, scene.bounds("Screen 1").size)

            scene.click("Next")
            // Next creates the Screen itself, so the test takes it from the stack after the click
            // has settled.
            val screen2 = screens.backStack.top!!
            assertEquals(1, scene.bounds("Screen 2").size)
            assertTrue(scene.bounds("Screen 1").isEmpty())
            assertEquals(ComponentLifecycleState.Started, screen2.lifecycleState)
            assertEquals(ComponentLifecycleState.Stopped, screen1.lifecycleState)

            scene.click("Back")
            assertEquals(1, scene.bounds("Screen 1").size)
            assertTrue(scene.bounds("Screen 2").isEmpty())
            assertEquals(ComponentLifecycleState.Destroyed, screen2.lifecycleState)
            assertEquals(ComponentLifecycleState.Started, screen1.lifecycleState)

            // Popping the last screen leaves top null, so the view falls back to its empty-stack
            // text.
            scene.click("Back")
            assertEquals(1, scene.bounds("StackPredictiveBack Empty Stack, Please add some children").size)
            assertEquals(ComponentLifecycleState.Destroyed, screen1.lifecycleState)
        }
    }
}
