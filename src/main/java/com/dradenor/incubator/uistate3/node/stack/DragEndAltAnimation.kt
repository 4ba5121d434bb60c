/*
 * Finishes a drag by animating deltaX to a resting target, then runs the back press unless the
 * drag was cancelled, and resets the shared drag state.
 */
package com.dradenor.incubator.uistate3.node.stack

import androidx.compose.animation.core.animate
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

internal suspend fun dragEndAltAnimation(
    awaitPointerEventScope: AwaitPointerEventScope,
    topBarState: ITopBarState,
    wasCancelled: MutableState<Boolean>,
    deltaX: MutableState<Float>,
    deltaXMax: MutableState<Float>,
    dragState: MutableState<DragState>
) {
    // A cancelled drag settles back at the edge, otherwise it slides out past the full width
    val animationDeltaEnd = if (wasCancelled.value) {
        PredictiveBackDragWidth.toFloat()
    } else {
        (awaitPointerEventScope.size.width + PredictiveBackDragWidth).toFloat()
    }
    // Suspends until the animation finishes, so the back press and resets below run only after the
    // last frame has been written to deltaX.
    animate(
        deltaX.value,
        animationDeltaEnd,
        block = DragEndAltUpdate(deltaX)
    )
    println("TopBarScaffold::onDragEnd wasCancelled = ${wasCancelled.value}")
    if (wasCancelled.value.not()) {
        topBarState.handleBackPress()
    }
    // Zeroing both offsets and returning to None leaves the state ready for the next drag.
    deltaX.value = 0f
    deltaXMax.value = 0f
    dragState.value = DragState.None
}
