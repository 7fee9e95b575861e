/*
 * Contract for formatted string lookups by resource id.
 */
package co.belvirex.app.utils.repositories.resourcerepository

import androidx.annotation.StringRes

interface ResourceRepositoryInterface {
    fun getString(@StringRes id: Int, vararg formatArgs: Any): String
}
