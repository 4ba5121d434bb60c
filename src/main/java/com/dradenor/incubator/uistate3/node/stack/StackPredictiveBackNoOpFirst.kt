/*
 * A no-argument function object whose invocation does nothing and returns Unit.
 */
package com.dradenor.incubator.uistate3.node.stack

object StackPredictiveBackNoOpFirst : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
