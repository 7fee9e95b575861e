@file:JvmName("BelvirexAppStateKt")

package co.belvirex.commonuicompose

import android.content.Context
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.material.ScaffoldState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.CoroutineScope

/**
 * Remembers an instance of [BelvirexAppState]
 */
@Composable
fun rememberBelvirexAppState(
    belvirexAppUIState: BelvirexAppUIState,
    context: Context = LocalContext.current,
    navController: NavHostController = rememberNavController(),
    scope: CoroutineScope = rememberCoroutineScope(),
    drawerState: DrawerState = rememberDrawerState(DrawerValue.Closed),
    scaffoldState: ScaffoldState = rememberScaffoldState(),
) = remember(
    context,
    navController,
    scope,
    drawerState,
    scaffoldState,
    belvirexAppUIState
) {
    // A new state object is built whenever any key changes. BelvirexAppUIState is a data class, so
    // an equal copy keeps the existing instance.
    BelvirexAppState(
        context,
        navController,
        scope,
        drawerState,
        scaffoldState,
        belvirexAppUIState
    )
}

/**
 * If the lifecycle is not resumed it means this NavBackStackEntry already processed a nav event.
 *
 * This is used to de-duplicate navigation events.
 */
internal fun NavBackStackEntry.isLifecycleResumed() =
    this.lifecycle.currentState == Lifecycle.State.RESUMED
