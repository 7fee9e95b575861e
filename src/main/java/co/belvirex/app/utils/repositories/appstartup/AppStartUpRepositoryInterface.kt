/*
 * Lets callers ask whether app start-up has finished in this process.
 */
package co.belvirex.app.utils.repositories.appstartup

interface AppStartUpRepositoryInterface {
    /**
     * True once the start-up sequence (app config, store) has finished in this process.
     */
    fun isInitialized(): Boolean
}
