/*
 * Lets app-wide code start an activity for a result through whichever ComponentActivity is in
 * front. Tracker is meant to be registered as application lifecycle callbacks. It reports a fresh
 * ResumedActivityComponent on every resume and null on every pause, so the holder only ever sees a
 * component while an activity is resumed. Each collection of the returned flow registers its own
 * launcher, launches the intent, emits the single result, completes, and unregisters.
 */
package co.belvirex.app.di.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts

import java.util.UUID

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * What the screen in front offers app-wide code: starting an activity for its result.
 */
interface ActivityComponent {
    /**
     * Returns a function rather than a flow, so each intent gets its own cold flow that does
     * nothing until collected.
     */
    fun getActivityResultFlow(): (Intent) -> Flow<ActivityResult>
}

/**
 * Starts the intent from [activity] and emits its one result.
 */
class ResumedActivityComponent(private val activity: ComponentActivity) : ActivityComponent {

    /**
     * Nothing is registered or launched until the flow is collected; collecting it twice launches
     * the intent twice.
     */
    override fun getActivityResultFlow(): (Intent) -> Flow<ActivityResult> = { intent ->
        callbackFlow {
            // Registers through the registry without a lifecycle owner, so registration works even
            // after the activity has started. A random key keeps repeated or concurrent launches
            // from sharing a slot, and the launcher must then be unregistered by hand.
            val launcher = activity.activityResultRegistry.register(
                UUID.randomUUID().toString(), ActivityResultContracts.StartActivityForResult()
            ) { result ->
                trySend(result)
                // Closes after the first result, so the flow emits exactly once and completes,
                // which triggers awaitClose.
                close()
            }
            // Launches only after registration, so the callback is in place before any result can
            // arrive.
            launcher.launch(intent)
            // Unregisters when the flow completes or the collector cancels, so the random key does
            // not stay in the registry.
            awaitClose { launcher.unregister() }
        }
    }

    /** Keeps [onResumed] told of the activity in front (null while none is). */
    class Tracker(private val onResumed: (ActivityComponent?) -> Unit) : Application.ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            // An activity that is not a ComponentActivity has no result registry, so its resume
            // reports null.
            onResumed((activity as? ComponentActivity)?.let(::ResumedActivityComponent))
        }

        /**
         * Clears the component on pause. When one activity gives way to another, the first is
         * paused before the second resumes, so null is reported briefly between them.
         */
        override fun onActivityPaused(activity: Activity) = onResumed(null)
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivityStarted(activity: Activity) = Unit
        override fun onActivityStopped(activity: Activity) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityDestroyed(activity: Activity) = Unit
    }
}
