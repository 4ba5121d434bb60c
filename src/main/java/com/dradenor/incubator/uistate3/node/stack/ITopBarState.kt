/*
 * Receives back presses from TopBar and the stack views; Screens implements it.
 */
package com.dradenor.incubator.uistate3.node.stack

/**
 * State behind the [TopBar] of a stack.
 */
interface ITopBarState {

    fun handleBackPress()
}
