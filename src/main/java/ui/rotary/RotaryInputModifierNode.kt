/*
 * Links rotary input nodes into a chain through a modifier local: each node provides itself under
 * key and takes the nearest enclosing provider as its parent.
 */
package ui.rotary

import androidx.compose.ui.input.rotary.RotaryScrollEvent
import androidx.compose.ui.modifier.ModifierLocalConsumer
import androidx.compose.ui.modifier.ModifierLocalProvider
import androidx.compose.ui.modifier.ModifierLocalReadScope
import androidx.compose.ui.modifier.ProvidableModifierLocal

internal class RotaryInputModifierNode<T : RotaryScrollEvent>(
    val onRotaryEvent: ((RotaryScrollEvent) -> Boolean)?,
    override val key: ProvidableModifierLocal<RotaryInputModifierNode<T>>,
) : ModifierLocalConsumer, ModifierLocalProvider<RotaryInputModifierNode<T>> {

    override val value = this

    var parent: RotaryInputModifierNode<T>? = null

    var onPreRotaryEvent: ((RotaryScrollEvent) -> Boolean)? = null

    override fun onModifierLocalsUpdated(scope: ModifierLocalReadScope) = with(scope) {
        parent = key.current
    }

    fun dispatchRotaryEvent(event: RotaryScrollEvent): Boolean {
        // Bubbles upward: this node's handler runs first, then its ancestors' handlers, stopping
        // at the first that returns true.
        return (onRotaryEvent?.invoke(event) ?: false) || (parent?.dispatchRotaryEvent(event) ?: false)
    }

    fun dispatchPreRotaryEvent(event: RotaryScrollEvent): Boolean {
        // Tunnels downward: the root's pre-handler runs first and this node's runs last, so an
        // ancestor that returns true hides the event from its descendants.
        return (parent?.dispatchPreRotaryEvent(event) ?: false) || (onPreRotaryEvent?.invoke(event) ?: false)
    }
}
