/*
 * Installs predictive-back touch handling only when a previous child exists; otherwise it returns
 * at once and no swipe is tracked.
 */
package com.dradenor.incubator.uistate3.node.stack

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import com.dradenor.incubator.uistate3.node.Component
import kotlinx.coroutines.CoroutineScope

internal suspend fun PointerInputScope.predictiveBackPointerInput(
    prevChildComponent: Component?,
    coroutineScope: CoroutineScope,
    wasCancelled: MutableState<Boolean>,
    deltaX: MutableState<Float>,
    dragState: MutableState<DragState>,
    deltaXMax: MutableState<Float>,
    topBarState: ITopBarState
) {
    // Wait for the user to fire a swipe, then consume it.
    if (prevChildComponent != null) {
        // awaitEachGesture reruns the block for every new press after all pointers lift, so each
        // edge swipe reuses the same shared drag states.
        awaitEachGesture {
            predictiveBackGesture(coroutineScope, wasCancelled, deltaX, dragState, deltaXMax, topBarState)
        }
    }
}
