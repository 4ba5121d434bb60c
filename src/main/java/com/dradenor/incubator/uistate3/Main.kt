/*
 * Opens a desktop window that shows a Screens stack through one of three stack views, chosen by
 * the first program argument. Screens holds the BackStack and the current AnimationType in
 * snapshot state. StackView reads the top child and the one beneath it on each composition and
 * passes them to the chosen view. A Screen's Next button pushes a new screen, which stops the old
 * top, starts the new one and picks a forward animation. The top bar's Back pops and destroys the
 * top screen, restarts the one beneath and picks a reverse animation.
 */
package com.dradenor.incubator.uistate3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application

import com.dradenor.incubator.uistate3.node.Component
import com.dradenor.incubator.uistate3.node.stack.AnimationType
import com.dradenor.incubator.uistate3.node.stack.BackStack
import com.dradenor.incubator.uistate3.node.stack.ITopBarState
import com.dradenor.incubator.uistate3.node.stack.StackCustomPredictiveBack
import com.dradenor.incubator.uistate3.node.stack.StackPredictiveBack
import com.dradenor.incubator.uistate3.node.stack.StackSystemPredictiveBack

/**
 * Opens a window on a stack of screens; the first argument picks the stack view: `system`,
 * `custom`, or none for StackPredictiveBack.
 */
fun main(args: Array<String>) {
    // Screen 1 is pushed before the window opens, so the first frame already has a started top
    // child.
    val screens = Screens()
    screens.push(Screen(1, screens))
    application {
        Window(onCloseRequest = ::exitApplication, title = "uistate3") {
            StackView(args.firstOrNull(), screens)
        }
    }
}

@Composable
fun StackView(view: String?, screens: Screens) {
    // Both values are read from snapshot state inside the composable, so any push or pop
    // recomposes StackView with the new pair. With a single screen prevChildComponent is null, and
    // with an empty stack both are null.
    val childComponent = screens.backStack.top
    val prevChildComponent = screens.backStack.beneathTop
    // A missing argument or any other string falls through to StackPredictiveBack.
    when (view) {
        "system" -> StackSystemPredictiveBack(Modifier, screens, childComponent, screens.animationType)
        "custom" -> StackCustomPredictiveBack(Modifier, screens, childComponent, prevChildComponent, screens.animationType)
        else -> StackPredictiveBack(Modifier, screens, childComponent, prevChildComponent, screens.animationType)
    }
}

/**
 * The screens of the program over a [BackStack]; going back pops the top one.
 */
class Screens : ITopBarState {

    val backStack = BackStack<Component>()

    /**
     * Snapshot state, so the views recompose when the direction changes; only push and
     * handleBackPress write it.
     */
    var animationType by mutableStateOf(AnimationType.Direct)
        private set

    /**
     * The old top is stopped before the push because afterwards top already returns the new
     * screen.
     */
    fun push(screen: Component) {
        backStack.top?.stop()
        animationType = AnimationType.Direct
        backStack.push(screen)
        screen.start()
    }

    /**
     * On an empty stack pop returns null, so nothing is destroyed and top stays null, leaving
     * nothing to start.
     */
    override fun handleBackPress() {
        animationType = AnimationType.Reverse
        backStack.pop()?.destroy()
        backStack.top?.start()
    }
}

/**
 * A screen showing its title and a button that pushes the next screen.
 */
class Screen(private val number: Int, private val screens: Screens) : Component() {

    @Composable
    override fun Content(modifier: Modifier) {
        Surface(modifier.fillMaxSize()) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text("Screen $number")
                // Each click builds a fresh Screen numbered one higher that shares the same
                // Screens, so numbers rise by one per push.
                Button(onClick = { screens.push(Screen(number + 1, screens)) }) {
                    Text("Next")
                }
            }
        }
    }
}
