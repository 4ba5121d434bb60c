package com.dradenor.incubator.uistate3.node.stack

/**
 * States of a predictive back drag.
 */
interface DragState {
    /**
     * No drag is in progress.
     */
    object None : DragState

    /**
     * A drag from the left edge.
     */
    object PredictiveBackLeft : DragState

    /**
     * A drag from the right edge.
     */
    object PredictiveBackRight : DragState
}
