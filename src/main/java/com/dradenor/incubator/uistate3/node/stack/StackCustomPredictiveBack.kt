/*
 * Renders the top child of a stack under a top bar, and lets a horizontal drag from either side
 * edge pull it aside to show the previous child, ending in a back press. The drag values are
 * remembered with childComponent as the key, so every change of child resets them. The pointer
 * handler writes deltaX and dragState, and the body reads them. With no drag, it shows the child
 * through AnimatedContent, using the transition chosen for animationType. During an edge drag, it
 * layers the previous child, the offset child and a floating back button by hand; when the drag
 * ends, the offset animates home before topBarState.handleBackPress runs.
 */
package com.dradenor.incubator.uistate3.node.stack

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.with
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset

import com.dradenor.incubator.uistate3.FloatingBackButton
import com.dradenor.incubator.uistate3.node.Component

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun StackCustomPredictiveBack(
    modifier: Modifier,
    topBarState: ITopBarState,
    childComponent: Component?,
    prevChildComponent: Component?,
    animationType: AnimationType,
) {

    // Each drag starts this at PredictiveBackDragWidth, so the child offset (deltaX minus that
    // width) starts at 0.
    var deltaX by remember(childComponent) { mutableStateOf(0f) }
    // Largest deltaX reached since the drag began; onDragStart resets it together with deltaX.
    var deltaXMax by remember(childComponent) { mutableStateOf(0f) }
    // Records which edge the current drag began at; it is None both when idle and when a drag
    // starts away from the edges.
    var dragState: DragState by remember(childComponent) { mutableStateOf(DragState.None) }
    // Set by onDragCancel so that a later onDragEnd neither animates nor triggers a back press.
    var wasCancelled by remember(childComponent) { mutableStateOf(false) }

    // Runs the settle animation launched from onDragEnd; the scope is tied to this composable's
    // time in composition.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    Scaffold(
        modifier = modifier,
        topBar = { TopBar(topBarState) },
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(childComponent) {
                        // A horizontal drag starting close to a side edge reveals the previous child
                        detectHorizontalDragGestures(
                            onDragStart = { startOffset ->
                                if (prevChildComponent == null) return@detectHorizontalDragGestures
                                wasCancelled = false
                                deltaX = PredictiveBackDragWidth.toFloat()
                                deltaXMax = deltaX
                                dragState = when {
                                    // startOffset, size and the zone width are all in pixels: with
                                    // a width of 1080, a start at x = 40 is Left, a start at x =
                                    // 1000 (above 980) is Right, and a start at x = 500 is None.
                                    startOffset.x < PredictiveBackAreaWidth -> DragState.PredictiveBackLeft
                                    startOffset.x > size.width - PredictiveBackAreaWidth -> DragState.PredictiveBackRight
                                    else -> DragState.None
                                }
                            },
                            onDragEnd = {
                                if (wasCancelled) return@detectHorizontalDragGestures
                                coroutineScope.launch {
                                    // Eases deltaX back to PredictiveBackDragWidth, which is
                                    // offset 0, so the child slides home before the normal
                                    // AnimatedContent view returns and runs the back transition.
                                    animate(
                                        initialValue = deltaX,
                                        targetValue = PredictiveBackDragWidth.toFloat()
                                    ) { value, _ -> deltaX = value }
                                    // Only a drag that started at an edge goes back.
                                    if (dragState != DragState.None) topBarState.handleBackPress()
                                    dragState = DragState.None
                                }
                            },
                            onDragCancel = {
                                wasCancelled = true
                                deltaX = PredictiveBackDragWidth.toFloat()
                                dragState = DragState.None
                            },
                            onHorizontalDrag = { _, dragAmount ->
                                when (dragState) {
                                    // Both branches grow deltaX as the child is pulled away from
                                    // its edge: a rightward drag from the left edge adds to it,
                                    // and a leftward drag from the right edge (negative
                                    // dragAmount) adds to it too.
                                    DragState.PredictiveBackLeft -> deltaX += dragAmount
                                    DragState.PredictiveBackRight -> deltaX -= dragAmount
                                    else -> return@detectHorizontalDragGestures
                                }
                                deltaXMax = maxOf(deltaXMax, deltaX)
                            }
                        )
                    }
            ) {
                // Placeholder shown when the stack has no top child.
                if (childComponent == null) {
                    Text(
                        text = "StackCustomPredictiveBack Empty Stack, Please add some children",
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        textAlign = TextAlign.Center,
                    )
                } else {
                    // Manual layering is used only while an edge drag is active; other states fall
                    // through to the AnimatedContent path or draw nothing.
                    when (dragState) {
                        DragState.None -> {
                            AnimatedContent(
                                targetState = childComponent,
                                modifier = Modifier,
                                transitionSpec = {
                                    getTransitionByAnimationType(animationType)
                                },
                            ) { currentComponent ->
                                currentComponent.Content(Modifier)
                            }
                        }

                        DragState.PredictiveBackLeft -> {
                            // Drawn first so that it sits beneath the offset child, which Box
                            // draws later and on top.
                            prevChildComponent?.Content(Modifier)
                            // Example: a deltaX of 170 gives an offset of 120, moving both the
                            // child and the button 120 px to the right.
                            val intOffset = deltaX.toInt() - PredictiveBackDragWidth
                            Box(modifier = Modifier
                                .offset { IntOffset(intOffset, 0) }) {
                                childComponent.Content(Modifier)
                            }
                            // The button only follows the drag as a visual cue; its click does
                            // nothing.
                            FloatingBackButton(
                                onClick = {},
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .offset { IntOffset(intOffset, 0) },
                            )
                        }

                        DragState.PredictiveBackRight -> {
                            prevChildComponent?.Content(Modifier)
                            // Mirrors the left case: a deltaX of 170 gives -120, moving the child
                            // and the button 120 px to the left.
                            val intOffset = -deltaX.toInt() + PredictiveBackDragWidth
                            Box(modifier = Modifier
                                .offset { IntOffset(intOffset, 0) }) {
                                childComponent.Content(Modifier)
                            }
                            FloatingBackButton(
                                onClick = {},
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .offset { IntOffset(intOffset, 0) },
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    )
}

/**
 * Maps animationType to the ContentTransform used when childComponent changes while no drag is
 * active.
 */
@OptIn(ExperimentalAnimationApi::class)
private fun getTransitionByAnimationType(animationType: AnimationType): ContentTransform {
    return when (animationType) {
        // Direct slides the new child in from the right by its full width while the old one slides
        // out to the left, each over 300 ms.
        AnimationType.Direct -> slideInHorizontally(initialOffsetX = { it }, animationSpec = tween(300)) with slideOutHorizontally(targetOffsetX = { -it }, animationSpec = tween(300))
        // Reverse mirrors Direct, entering from the left and leaving to the right, with the
        // default tween duration.
        AnimationType.Reverse -> slideInHorizontally(initialOffsetX = { -it }, animationSpec = tween()) with slideOutHorizontally(targetOffsetX = { it }, animationSpec = tween())
        // Enter and Exit share a crossfade instead of a slide.
        AnimationType.Exit,
        AnimationType.Enter -> fadeIn(animationSpec = tween()) with fadeOut(animationSpec = tween())
    }
}

/**
 * Width in pixels of each side strip where a drag must start to count as predictive back.
 */
internal val PredictiveBackAreaWidth = 100
/**
 * Value of deltaX at drag start; subtracting it gives the child offset, and the settle animation
 * returns deltaX to it.
 */
internal val PredictiveBackDragWidth = 50
