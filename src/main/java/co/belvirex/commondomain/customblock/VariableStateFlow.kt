/*
 * The base of the variables custom blocks read. Subclasses write a nullable value, which readers
 * see only through the read-only StateFlow.
 */
package co.belvirex.commondomain.customblock

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * One variable that custom blocks read, under [name]. Subclasses keep [mutableVariable] up to date
 * between [activate] and [deactivate]; null means the variable has no value.
 */
abstract class VariableStateFlow<T>(val name: String) {

    /**
     * It starts at null, the no-value state that VariableMapUpdater leaves out of its map.
     */
    protected val mutableVariable = MutableStateFlow<T?>(null)

    val variable: StateFlow<T?> = mutableVariable

    abstract fun activate()

    abstract fun deactivate()
}
