/*
 * Stand-in for the object database's handle on an asynchronous transaction, whose real library
 * needs native code that can't run on a JVM: cancelling it keeps the success callback from running.
 */
package io.realm;

public class RealmAsyncTask {
    private volatile boolean cancelled;

    RealmAsyncTask() {
    }

    /**
     * The write has always committed already; Realm's cancel can still stop a queued one.
     */
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
