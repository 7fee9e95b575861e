package co.belvirex.commonandroid.extensions.navigation

import androidx.navigation.NavController

/**
 * True when this controller's graph navigates by route (a graph built in code or by Compose, whose
 * destinations have routes) rather than by the ids and actions of a navigation resource.
 */
fun NavController.navigateByRoute(): Boolean = currentDestination?.route != null
