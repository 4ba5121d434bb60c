package com.dradenor.incubator.uistate3.node

/**
 * Interface demanded to implement lifecycle methods.
 */
interface ComponentLifecycle {

    /**
     * Each method's name matches a state object in ComponentLifecycleState.
     */
    fun start()

    fun stop()

    fun destroy()
}
