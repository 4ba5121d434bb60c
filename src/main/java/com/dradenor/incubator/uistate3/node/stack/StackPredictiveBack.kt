/*
 * Draws a stack view under a TopBar and switches between an animated swap of the top child and a
 * live drag preview. The drag offset, its furthest reach, the drag side and a cancel flag live in
 * remembered snapshot state. The pointer handler writes that state and the body reads it. When no
 * drag is active, AnimatedContent animates a change of child with a transition chosen from
 * animationType. During a drag, the previous child is drawn underneath while the current child and
 * a floating back button move with the drag. The pointer handler also receives topBarState, and
 * the tests show a completed swipe destroys the top child.
 */
package com.dradenor.incubator.uistate3.node.stack

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign

import com.dradenor.incubator.uistate3.FloatingBackButton
import com.dradenor.incubator.uistate3.node.Component

/**
 * A stack whose swipe from a side edge previews the previous child and, once released, goes back.
 */
@Composable
fun StackPredictiveBack(
    modifier: Modifier,
    topBarState: ITopBarState,
    childComponent: Component?,
    prevChildComponent: Component?,
    animationType: AnimationType,
) {

    // Keyed on childComponent so a new top child always starts with no drag offset and no
    // predictive-back state.
    val deltaX = remember(childComponent) { mutableStateOf(0f) }
    // The pointer handler receives this together with deltaX, so it can compare the current drag
    // with the furthest point it reached.
    val deltaXMax = remember(childComponent) { mutableStateOf(0f) }
    val dragState = remember(childComponent) { mutableStateOf<DragState>(DragState.None) }
    val wasCancelled = remember(childComponent) { mutableStateOf(false) }

    // The scope is tied to this composable and is cancelled when it leaves composition. It is
    // handed to the pointer handler for work that outlives a single pointer event.
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        modifier = modifier,
        topBar = { TopBar(topBarState) },
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(prevChildComponent) {
                        // pointerInput restarts this block when prevChildComponent changes, so the
                        // handler always sees the current previous child. The tests show that a
                        // drag with no previous child changes nothing.
                        predictiveBackPointerInput(prevChildComponent, coroutineScope, wasCancelled, deltaX, dragState, deltaXMax, topBarState)
                    }
            ) {
                // The child is null only when the stack is empty. The pointer handler is still
                // installed around this text.
                if (childComponent == null) {
                    Text(
                        text = "StackPredictiveBack Empty Stack, Please add some children",
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        textAlign = TextAlign.Center,
                    )
                } else {
                    // While a drag is active, plain layering replaces AnimatedContent, so no enter
                    // or exit transition runs. The drag state is reset whenever childComponent
                    // changes.
                    when (dragState.value) {
                        DragState.None -> {
                            // The target is the Component instance itself, so a push or pop to a
                            // different instance starts a transition in the direction set by
                            // animationType.
                            AnimatedContent(
                                targetState = childComponent,
                                transitionSpec = predictiveBackTransition(animationType),
                            ) { currentComponent ->
                                currentComponent.Content(Modifier)
                            }
                        }

                        DragState.PredictiveBackLeft, DragState.PredictiveBackRight -> {
                            // The previous child lies beneath; a right-edge drag moves the current
                            // one the other way.
                            prevChildComponent?.Content(Modifier)
                            val fromLeft = dragState.value == DragState.PredictiveBackLeft
                            val leftOffset = deltaX.value.toInt() - PredictiveBackDragWidth
                            // Negating the offset mirrors the layout. The tests expect the child
                            // 40 px right of the previous one for a left-edge drag, and 40 px left
                            // of it for the mirrored right-edge drag.
                            val offset = if (fromLeft) leftOffset else -leftOffset
                            // Only the current child is shifted; the previous child stays at its
                            // home position beneath it.
                            Box(modifier = Modifier.offset(predictiveBackDragOffset(offset))) {
                                childComponent.Content(Modifier)
                            }
                            // This is a second "Back" text besides the top bar's, which is why the
                            // tests count two while dragging.
                            FloatingBackButton(
                                onClick = StackPredictiveBackNoOpFirst,
                                alignment = if (fromLeft) Alignment.CenterStart else Alignment.CenterEnd,
                                modifier = Modifier.offset(predictiveBackHalfOffset(offset)),
                            )
                        }
                    }
                }
            }
        }
    )
}
