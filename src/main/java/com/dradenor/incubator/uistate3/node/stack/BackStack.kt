/*
 * Keeps children in push order in a snapshot list whose last element is the top, so push and pop
 * both work at the end. With one child, beneathTop reads index -1, which getOrNull turns into
 * null.
 */
package com.dradenor.incubator.uistate3.node.stack

import androidx.compose.runtime.mutableStateListOf

/**
 * Stack of children kept in snapshot state, so a push or a pop redraws whatever reads it.
 */
class BackStack<T> {

    private val children = mutableStateListOf<T>()

    /**
     * The child on top, or null when the stack is empty.
     */
    val top: T?
        get() = children.lastOrNull()

    /**
     * The child beneath the top one, or null when there is none.
     */
    val beneathTop: T?
        get() = children.getOrNull(children.lastIndex - 1)

    fun push(child: T) {
        children.add(child)
    }

    /**
     * Removes and returns the top child, or null when the stack is empty.
     */
    fun pop(): T? = children.removeLastOrNull()
}
