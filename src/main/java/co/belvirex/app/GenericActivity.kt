/*
 * Builds its screen in code rather than from a layout file: a vertical LinearLayout with the
 * toolbar on top and the nav host under it. On every creation the main graph is rebuilt, its start
 * destination is set to the route that best matches the intent, and the graph is set on the
 * controller with that route's parsed arguments.
 */
package co.belvirex.app

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar

import androidx.fragment.app.FragmentContainerView

import co.belvirex.app.modules.base.BaseActivity
import co.belvirex.app.utils.listeners.NotificationsListener
import co.belvirex.commonui.listeners.UpdatePageTitleListener
import co.belvirex.app.utils.navigation.createMainGraph
import co.belvirex.app.utils.navigation.restoredOrNewNavHost

/**
 * Shows one route of the main graph on its own screen: the one GenericNavigator.openNavRoute
 * names in the "destination" extra, with the arguments the route carries, under a toolbar that a
 * route's own toolbar may take over as the action bar. An unknown route closes the screen. A custom
 * notification tapped here is handed to the main screen, which opens its page.
 */
class GenericActivity : BaseActivity(), NotificationsListener, UpdatePageTitleListener {

    /** A page that names its title (a hybrid page) shows it in the toolbar. */
    override fun updatePageTitle(title: String?) {
        supportActionBar?.title = title
    }

    /**
     * CLEAR_TOP with SINGLE_TOP closes the screens above an existing MainActivity and delivers
     * this intent to its onNewIntent instead of creating another one.
     */
    override fun onNotificationReceived(intent: Intent) = startActivity(
        Intent(this, MainActivity::class.java).putExtras(intent).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = Toolbar(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar)
            // Zero height with weight 1 gives the nav host all the height the toolbar leaves.
            addView(FragmentContainerView(context).apply { id = R.id.genericNavHost }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        setSupportActionBar(toolbar)

        val navHostFragment = restoredOrNewNavHost(R.id.genericNavHost)
        val navController = navHostFragment.navController

        val graph = navController.createMainGraph(this)
        // A missing extra becomes an empty string and is matched like any other route.
        val destination = intent.getStringExtra("destination").orEmpty()
        // matchRoute gives null for a destination that does not fit; maxOrNull keeps the best of
        // several matches by DeepLinkMatch's own ordering.
        val match = graph.mapNotNull { it.matchRoute(destination) }.maxOrNull()
        if (match == null) {
            finish()
            return
        }
        graph.setStartDestination(match.destination.id)
        // The arguments parsed from the route become the start destination's arguments.
        navController.setGraph(graph, match.matchingArgs)
    }
}
