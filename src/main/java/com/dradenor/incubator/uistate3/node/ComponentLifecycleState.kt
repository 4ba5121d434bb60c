package com.dradenor.incubator.uistate3.node

/**
 * Lifecycle states of a [Component].
 */
interface ComponentLifecycleState{
    /**
     * Lifecycle state on which a component is created.
     */
    object Created : ComponentLifecycleState

    /**
     * Lifecycle state once a component is started.
     */
    object Started : ComponentLifecycleState

    /**
     * Lifecycle state once a component is stopped.
     */
    object Stopped : ComponentLifecycleState

    /**
     * Lifecycle state once a component is destroyed.
     */
    object Destroyed : ComponentLifecycleState
}
