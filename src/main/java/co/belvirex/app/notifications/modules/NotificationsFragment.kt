/*
 * Hosts the notifications screen in a ComposeView wrapped in the app theme and hands the screen
 * this fragment's view model. The fragment itself starts each load once its view exists.
 */
package co.belvirex.app.notifications.modules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import co.belvirex.app.notifications.model.NotificationsScreen
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * The host of the route "notifications": the notifications screen over its view model, loaded
 * each time the screen is created.
 */
class NotificationsFragment : Fragment() {

    /**
     * Scoped to this fragment, so the view model and its last state survive a rebuilt view but not
     * the fragment.
     */
    private val notificationsViewModel: NotificationsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                BelvirexTheme {
                    NotificationsScreen(requireContext(), notificationsViewModel)
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so coming back from the back stack reloads the list and the
        // screen passes through Loading again.
        notificationsViewModel.loadNotifications()
    }
}
