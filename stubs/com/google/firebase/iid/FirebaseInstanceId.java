// Stand-in for Firebase's FirebaseInstanceId, named by an orphan fragment (InstanceIdReceiver);
// nothing in the app reaches it. There is no instance id service.
package com.google.firebase.iid;

/**
 * The instance id service.
 */
public final class FirebaseInstanceId {

    private FirebaseInstanceId() {
    }

    /** The one instance. */
    public static FirebaseInstanceId g() {
        throw new UnsupportedOperationException("No instance id service");
    }

    /** Runs a task after a delay in seconds. */
    public static void a(Runnable task, long delaySeconds) {
        throw new UnsupportedOperationException("No instance id service");
    }
}
