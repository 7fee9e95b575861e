/*
 * Opens the UGC screen for a product, passing its raw id under the "product_id" extra.
 */
package co.belvirex.app.utils.navigation

import android.content.Context
import co.belvirex.commonui.enums.AddressableActivities

object UGCNavigator {

    fun openUGCActivity(context: Context, productRawId: String) {
        val intent = AddressableActivities.UGC_ACTIVITY.getIntentFor(context.packageName)
        intent.putExtra("product_id", productRawId)
        context.startActivity(intent)
    }
}
