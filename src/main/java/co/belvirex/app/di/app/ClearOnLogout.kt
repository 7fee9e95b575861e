package co.belvirex.app.di.app

import javax.inject.Qualifier

/**
 * Marks the preference stores that are wiped when the user logs out.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ClearOnLogout
