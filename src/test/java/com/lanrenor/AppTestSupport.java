/*
 * Helps Robolectric tests drive the real app. backend() replaces any earlier backend and publishes
 * its URL; startLauncher and startNext build activities from the launch intent or the last started
 * intent; the waiting methods pump the main looper. countIoTasks wraps RxJava's io scheduler so
 * that every task scheduled there is counted until it runs or is cancelled, and waitForRequests
 * waits for that count to reach zero with the main queue drained. The counter is the only state
 * shared between the scheduler wrapper on background threads and the test thread.
 */
package com.lanrenor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * What the tests share: one backend stand-in for the run, the app's own start, and waiting for
 * answers that arrive on the main thread.
 */
public final class AppTestSupport {

    /**
     * The backend of the current test class; the next backend() call stops it.
     */
    private static BackendServer backend;

    private AppTestSupport() {
    }

    /**
     * Starts a backend seeded afresh (so a test class sees none of another's changes) and points
     * the app's base-URL setting at it; call it before the application is created (a
     * @BeforeClass).
     */
    public static synchronized BackendServer backend() {
        if (backend != null) {
            backend.stop();
        }
        backend = BackendServer.start(0);
        System.setProperty("app.base.url", backend.url());
        return backend;
    }

    /**
     * The activity the manifest names as the launcher, started as the system would.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startLauncher() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<T> type = (Class<T>) Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume to a visible window.
        return Robolectric.buildActivity(type, launch).setup().get();
    }

    /**
     * Starts the activity that the app asked for last, or fails when it asked for none.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Activity from) throws ClassNotFoundException {
        // Lets queued main-thread work, such as a click handler's startActivity, run first.
        idle();
        Intent next = null;
        // getNextStartedActivity removes each intent it returns, so this drains the queue and
        // keeps only the last one; earlier intents are dropped.
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            next = i;
        }
        if (next == null) {
            throw new AssertionError("no activity was started");
        }
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, next);
        return controller.setup().get();
    }

    /**
     * Runs every task that is due on the main looper now; tasks posted later need another call.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public interface Condition {
        boolean met();
    }

    /**
     * Runs the main looper until the condition holds (requests run on other threads and answer on
     * the main one), or fails after ten seconds.
     */
    public static void waitUntil(Condition condition) throws InterruptedException {
        // A deadline of 10000 ms; with 20 ms sleeps that is about 500 rounds, plus the time each
        // idle takes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.met()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Tasks handed to Schedulers.io() that have not yet ended (see countIoTasks). */
    private static final AtomicInteger ioTasks = new AtomicInteger();

    /**
     * Makes Schedulers.io() count its tasks. A request's task ends only after it has posted its
     * answer to the main thread, so no tasks left means no answer on its way. TestMyApplication
     * calls this before the app starts.
     */
    static void countIoTasks() {
        // Returns if any io handler is already set, so a second call neither wraps the scheduler
        // twice nor counts tasks twice.
        if (RxJavaPlugins.getIoSchedulerHandler() != null) {
            return;
        }
        RxJavaPlugins.setIoSchedulerHandler(io -> new Scheduler() {
            @Override
            public Worker createWorker() {
                Worker worker = io.createWorker();
                // A task disposed (alone or with its worker) before it started never runs: it ends there.
                List<Runnable> cancels = new CopyOnWriteArrayList<>();
                return new Worker() {
                    @Override
                    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                        // started tells a cancel whether the task's own finally will end it; ended
                        // makes the decrement happen once, whichever side gets there first.
                        AtomicBoolean started = new AtomicBoolean();
                        AtomicBoolean ended = new AtomicBoolean();
                        Runnable end = () -> {
                            if (ended.compareAndSet(false, true)) {
                                ioTasks.decrementAndGet();
                            }
                        };
                        Runnable cancel = () -> {
                            if (!started.get()) {
                                end.run();
                            }
                        };
                        // Counted before the task is handed to the real worker, so waitForRequests
                        // cannot see zero between scheduling and starting.
                        ioTasks.incrementAndGet();
                        cancels.add(cancel);
                        Disposable task = worker.schedule(() -> {
                            started.set(true);
                            try {
                                run.run();
                            } finally {
                                end.run();
                                // A finished task no longer needs its cancel; removing it keeps
                                // the list from growing with finished tasks.
                                cancels.remove(cancel);
                            }
                        }, delay, unit);
                        return new Disposable() {
                            @Override
                            public void dispose() {
                                task.dispose();
                                // If the task has already started, cancel does nothing, and the
                                // running task's finally ends it.
                                cancel.run();
                            }

                            @Override
                            public boolean isDisposed() {
                                return task.isDisposed();
                            }
                        };
                    }

                    @Override
                    public void dispose() {
                        worker.dispose();
                        // Disposing the worker drops its pending tasks, so each task still waiting
                        // is ended here.
                        cancels.forEach(Runnable::run);
                    }

                    @Override
                    public boolean isDisposed() {
                        return worker.isDisposed();
                    }
                };
            }
        });
    }

    /**
     * Runs the main looper until no request is on its way and no answer waits to be handled: a
     * list asked for again while an older answer is still coming could otherwise show that older
     * answer last.
     */
    public static void waitForRequests() throws InterruptedException {
        waitUntil(() -> {
            // Checked before idling, so the loop keeps sleeping while background requests run.
            if (ioTasks.get() > 0) {
                return false;
            }
            // Handling an answer may start a new request, so the count is read again after the
            // queue has run.
            idle();
            return ioTasks.get() == 0;
        });
    }
}
