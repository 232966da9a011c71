package com.sy277.start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sy277.app.core.inner.OnNetWorkListener;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;

/** Waits for the app's requests: runs the main looper until a condition holds (at most 10 s). */
public final class Await {
    /** RxJava work (the app's requests and their answers) scheduled and not yet run, by number. */
    private static final Map<Runnable, Long> scheduled = new ConcurrentHashMap<>();
    private static final AtomicLong count = new AtomicLong();

    static {
        // Every RxJava task goes through this hook. The wrapper is recorded before it is returned
        // and removes itself when it ends, even if it throws, so scheduled holds only work that
        // has not finished. The class initializer sets it once per JVM, replacing any other
        // schedule handler.
        RxJavaPlugins.setScheduleHandler(run -> {
            // A one-element array lets the lambda refer to its own wrapper, which is the map key.
            Runnable[] task = new Runnable[1];
            task[0] = () -> {
                try {
                    run.run();
                } finally {
                    scheduled.remove(task[0]);
                }
            };
            // Numbers only grow, so work scheduled after mark() always gets a number above the
            // mark.
            scheduled.put(task[0], count.incrementAndGet());
            return task[0];
        });
    }

    private Await() {
    }

    /** Marks now, for quiet. */
    public static long mark() {
        return count.get();
    }

    /** Waits until the requests sent since the mark have been answered on the main thread. */
    public static void quiet(long mark) {
        // Earlier work may still be pending and is ignored. Work that schedules more work gets a
        // newer number, so the whole chain must drain.
        until(() -> scheduled.values().stream().noneMatch(n -> n > mark));
    }

    public static void until(BooleanSupplier done) {
        // The limit is wall-clock time. Each round runs 50 ms of main-looper time, then sleeps 10
        // ms so background threads can progress.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A listener that keeps the answer; result() waits for onAfter. */
    public static class Result<T> implements OnNetWorkListener<T> {
        public T data;
        public String failure;
        private boolean after;

        @Override
        public void onBefore() {
        }

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onFailure(String msg) {
            failure = msg;
        }

        @Override
        public void onAfter() {
            after = true;
        }

        public T result() {
            // Waits for onAfter, not onSuccess. After a failure, data stays null and failure holds
            // the message.
            until(() -> after);
            return data;
        }
    }
}
