package com.dradenor.incubator.uistate3.node

/**
 * Components that contain other components (to allow composition).
 */
interface IParentComponent {

    /**
     * The component which the current parent belongs to.
     */
    val component: Component

    /**
     * [List] of child components from the current parent instance.
     */
    var childComponents: List<Component>

    /**
     * Function invoked when a child component is being destroyed.
     */
    fun onDestroyChildComponent(component: Component)
}
