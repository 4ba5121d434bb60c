/*
 * Tracks the lifecycle of a UI piece as one state that changes only through start, stop and
 * destroy, which Screens calls as screens are pushed and popped. Subclasses supply Content, and
 * RenderUi draws it with a plain Modifier.
 */
package com.dradenor.incubator.uistate3.node

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A piece of UI with a lifecycle; its state is one of [ComponentLifecycleState].
 */
abstract class Component : ComponentLifecycle {

    var lifecycleState: ComponentLifecycleState = ComponentLifecycleState.Created
        private set

    override fun start() {
        lifecycleState = ComponentLifecycleState.Started
    }

    override fun stop() {
        lifecycleState = ComponentLifecycleState.Stopped
    }

    override fun destroy() {
        lifecycleState = ComponentLifecycleState.Destroyed
    }

    /**
     * Draws the component itself.
     */
    @Composable
    abstract fun Content(modifier: Modifier)

    @Composable
    fun RenderUi() {
        Content(Modifier)
    }
}
