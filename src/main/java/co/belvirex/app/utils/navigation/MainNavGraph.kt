package co.belvirex.app.utils.navigation

import android.content.ComponentName
import android.content.Context

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.dynamicfeatures.DynamicActivityNavigator
import androidx.navigation.dynamicfeatures.fragment.DynamicFragmentNavigator

import co.belvirex.app.utils.enums.MainActivityRoute
import co.belvirex.app.utils.enums.MainFragmentRoute

/**
 * The graph of the main nav host: one destination for each route of [MainFragmentRoute] and
 * [MainActivityRoute], with the arguments each route declares; the caller sets the start.
 */
fun NavController.createMainGraph(context: Context): NavGraph {
    val graph = NavGraph(navigatorProvider.getNavigator(NavGraphNavigator::class.java))
    MainFragmentRoute.values().forEach { fragmentRoute ->
        graph.addDestination(DynamicFragmentNavigator.Destination(navigatorProvider).apply {
            route = fragmentRoute.route
            setClassName(fragmentRoute.fragmentClassName)
            fragmentRoute.argsCallback?.invoke(this)
        })
    }
    MainActivityRoute.values().forEach { activityRoute ->
        graph.addDestination(DynamicActivityNavigator.Destination(navigatorProvider).apply {
            route = activityRoute.route
            setComponentName(ComponentName(context.packageName, context.packageName + activityRoute.activityClassName))
            activityRoute.argsCallback?.invoke(this)
        })
    }
    return graph
}
