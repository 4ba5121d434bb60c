/*
 * Does nothing when invoked and behaves the same as StackPredictiveBackNoOpFirst.
 */
package com.dradenor.incubator.uistate3.node.stack

object StackPredictiveBackNoOpSecond : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
