/*
 * Builds the main navigation graph and finds or creates its host. createMainGraph turns every
 * MainFragmentRoute into a dynamic fragment destination and every MainActivityRoute into a dynamic
 * activity destination, each addressed by its route string. restoredOrNewNavHost reuses a host
 * already in the container; otherwise it adds one with commitNow, so the host is attached before
 * it is returned.
 */
package co.belvirex.app.utils.navigation

import android.content.ComponentName
import android.content.Context

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.dynamicfeatures.DynamicActivityNavigator
import androidx.navigation.dynamicfeatures.fragment.DynamicFragmentNavigator
import androidx.navigation.dynamicfeatures.fragment.DynamicNavHostFragment

import co.belvirex.app.utils.enums.MainActivityRoute
import co.belvirex.app.utils.enums.MainFragmentRoute

/**
 * The graph of the main nav host: one destination for each route of [MainFragmentRoute] and
 * [MainActivityRoute], with the arguments each route declares; the caller sets the start.
 */
fun NavController.createMainGraph(context: Context): NavGraph {
    // The graph is run by this controller's NavGraphNavigator, so it must be built from this
    // controller's own provider.
    val graph = NavGraph(navigatorProvider.getNavigator(NavGraphNavigator::class.java))
    MainFragmentRoute.values().forEach { fragmentRoute ->
        graph.addDestination(DynamicFragmentNavigator.Destination(navigatorProvider).apply {
            route = fragmentRoute.route
            setClassName(fragmentRoute.fragmentClassName)
            // argsCallback, when present, declares the route's arguments on the destination before
            // the destination joins the graph.
            fragmentRoute.argsCallback?.invoke(this)
        })
    }
    MainActivityRoute.values().forEach { activityRoute ->
        graph.addDestination(DynamicActivityNavigator.Destination(navigatorProvider).apply {
            route = activityRoute.route
            // activityClassName is appended to the package name with nothing between them, so it
            // must begin with its own separator: package co.x plus .Foo gives co.x.Foo.
            setComponentName(ComponentName(context.packageName, context.packageName + activityRoute.activityClassName))
            activityRoute.argsCallback?.invoke(this)
        })
    }
    // No start destination is set, so the caller must set one before the graph is used.
    return graph
}

/**
 * The nav host in [containerId]: the one the fragment manager restored when the activity was made
 * again, so its back stack stays, or else a new one, made the primary navigation fragment.
 */
fun FragmentActivity.restoredOrNewNavHost(@IdRes containerId: Int): DynamicNavHostFragment =
    supportFragmentManager.findFragmentById(containerId) as? DynamicNavHostFragment
        ?: DynamicNavHostFragment().also { newHost ->
            supportFragmentManager.beginTransaction()
                .replace(containerId, newHost)
                .setPrimaryNavigationFragment(newHost)
                .commitNow()
        }
