// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging): its dependency closure is
// not wholly served here. Only what the app calls: the message's data payload.
package com.google.firebase.messaging

/**
 * Firebase's constructor takes a Bundle.
 */
class RemoteMessage(val data: Map<String, String>)
