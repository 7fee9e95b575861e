/*
 * Supplies the id of the app currently in use.
 */
package co.belvirex.app.utils.repositories.appswitch

interface AppSwitchRepositoryInterface {
    fun getCurrentAppId(): String
}
