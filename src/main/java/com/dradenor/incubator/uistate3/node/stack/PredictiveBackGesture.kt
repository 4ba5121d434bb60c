package com.dradenor.incubator.uistate3.node.stack

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Tracks one gesture. Only a down inside the left or right edge strip is consumed and followed;
 * any other down matches no branch and stays unconsumed.
 */
internal suspend fun AwaitPointerEventScope.predictiveBackGesture(
    coroutineScope: CoroutineScope,
    wasCancelled: MutableState<Boolean>,
    deltaX: MutableState<Float>,
    dragState: MutableState<DragState>,
    deltaXMax: MutableState<Float>,
    topBarState: ITopBarState
) {

    val down = awaitFirstDown()
    println("TopBarScaffold::awaitFirstDown position: ${down.position}, delta: ${down.scrollDelta}")
    when {
        down.position.x < PredictiveBackAreaWidth -> {
            down.consume()

            // Deltas are measured from this first touch, so a positive deltaX means movement away
            // from the left edge.
            val xStart = down.position.x
            wasCancelled.value = false
            // Pointer is down here, check conditions.
            do {
                // This PointerEvent contains details including
                // event, id, position and more
                val event: PointerEvent = awaitPointerEvent(PointerEventPass.Main)
                event.changes.forEach {
                    println("TopBarScaffold::awaitPointerEvent position: ${it.position}, delta: ${deltaX.value}, dragState=${dragState.value}")
                    it.consume()
                }

                // When several pointers are down, only the last change in the event drives deltaX.
                event.changes.lastOrNull()?.let { change ->
                    deltaX.value = change.position.x - xStart
                }

                // Below PredictiveBackDragWidth, the drag state and the furthest distance are left
                // untouched.
                if (deltaX.value > PredictiveBackDragWidth) {
                    dragState.value = DragState.PredictiveBackLeft
                    // Cancels once deltaX drops under 80% of the furthest reach. With deltaXMax
                    // 100, a deltaX of 79 cancels and 80 does not.
                    if (deltaXMax.value < deltaX.value) {
                        deltaXMax.value = deltaX.value
                    } else if (deltaXMax.value > deltaX.value + deltaXMax.value * 0.2) {
                        // Dragged back more than 20% of the furthest distance.
                        wasCancelled.value = true
                        break
                    }
                }

                // If none of the pointers are pressed, break the gesture
            } while (event.changes.any { it.pressed })

            // Pointer is up or the drag was cancelled once this is reached. A release that never
            // passed PredictiveBackDragWidth showed no previous child, so it settles as cancelled.
            if (dragState.value == DragState.None) wasCancelled.value = true
            coroutineScope.launch {
                // Runs in its own coroutine so settling never blocks the pointer scope. It is
                // reached both on release and on cancel.
                dragEndAnimation(this@predictiveBackGesture, topBarState, wasCancelled, deltaX, deltaXMax, dragState)
            }

        }

        // Right edge strip. The delta is inverted below, so a leftward drag is positive and the
        // same threshold and cancel rules apply.
        down.position.x.toInt() > size.width - PredictiveBackAreaWidth -> {
            down.consume()

            val xStart = down.position.x
            wasCancelled.value = false
            // Pointer is down here, check conditions.
            do {
                // This PointerEvent contains details including
                // event, id, position and more
                val event: PointerEvent = awaitPointerEvent(PointerEventPass.Main)
                event.changes.forEach {
                    println("TopBarScaffold::awaitPointerEvent position: ${it.position}, delta: ${deltaX.value}, dragState=${dragState.value}")
                    it.consume()
                }

                event.changes.lastOrNull()?.let { change ->
                    deltaX.value = xStart - change.position.x
                }

                if (deltaX.value > PredictiveBackDragWidth) {
                    dragState.value = DragState.PredictiveBackRight
                    if (deltaXMax.value < deltaX.value) {
                        deltaXMax.value = deltaX.value
                    } else if (deltaXMax.value > deltaX.value + deltaXMax.value * 0.2) {
                        // Dragged back more than 20% of the furthest distance.
                        wasCancelled.value = true
                        break
                    }

                }

                // If none of the pointers are pressed, break the gesture
            } while (event.changes.any { it.pressed })

            // Pointer is up or the drag was cancelled once this is reached
            if (dragState.value == DragState.None) wasCancelled.value = true
            coroutineScope.launch {
                dragEndAnimation(this@predictiveBackGesture, topBarState, wasCancelled, deltaX, deltaXMax, dragState)
            }
        }
    }
}
