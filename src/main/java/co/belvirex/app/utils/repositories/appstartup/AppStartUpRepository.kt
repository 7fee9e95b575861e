/*
 * Records that app start-up has finished.
 */
package co.belvirex.app.utils.repositories.appstartup

/**
 * The application marks the end of its start-up sequence here; screens opened before it (e.g. from
 * a restored task) close themselves.
 */
class AppStartUpRepository : AppStartUpRepositoryInterface {

    /**
     * Marked volatile so that a flag set on one thread is seen by readers on other threads.
     */
    @Volatile
    private var initialized = false

    fun setInitialized() {
        initialized = true
    }

    override fun isInitialized() = initialized
}
