/*
 * Combines several VariableStateFlows into one StateFlow of name to value. Reading
 * variableMapStateFlow starts, once, a main-thread coroutine that activates every variable and
 * combines their flows. clear stops it, deactivates the variables and empties the map.
 */
package co.belvirex.commondomain.customblock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Joins the given variables into one map of name to value, the map that custom blocks are given.
 * Variables without a value are left out. The variables are activated when the map is first read
 * and deactivated by [clear]; a later read activates them again.
 */
class VariableMapUpdater(private val variables: List<VariableStateFlow<*>>) {

    private val mutableVariableMapStateFlow = MutableStateFlow<Map<String, Any>>(emptyMap())

    private var job: Job? = null

    /**
     * Every read goes through start, so merely reading the property activates the variables; later
     * reads reuse the running job.
     */
    val variableMapStateFlow: StateFlow<Map<String, Any>>
        get() {
            start()
            return mutableVariableMapStateFlow
        }

    private fun start() {
        if (job != null) return
        variables.forEach { it.activate() }
        // Dispatchers.Main.immediate collects on the main thread, without a dispatch when already
        // there; the scope has no parent, so only clear cancels the job.
        job = CoroutineScope(Dispatchers.Main.immediate).launch {
            combine(variables.map { it.variable }) { values ->
                variables.zip(values)
                    .mapNotNull { (variable, value) -> value?.let { variable.name to it } }
                    .toMap()
            }.collect { mutableVariableMapStateFlow.value = it }
        }
    }

    fun clear() {
        job?.cancel()
        job = null
        variables.forEach { it.deactivate() }
        mutableVariableMapStateFlow.value = emptyMap()
    }
}
