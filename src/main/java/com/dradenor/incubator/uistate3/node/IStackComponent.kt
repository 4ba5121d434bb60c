package com.dradenor.incubator.uistate3.node

import com.dradenor.incubator.uistate3.node.stack.BackStack

/**
 * A [Component] interface which uses a [BackStack] to perform navigation to children (or going back).
 */
interface IStackComponent: IParentComponent {

    /**
     * [BackStack] of [Component]s.
     */
    val backStack: BackStack<Component>
}
