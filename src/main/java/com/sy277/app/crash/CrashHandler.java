/*
 * One shared instance does the work. init records the previous default handler, then installs this
 * one, and uncaughtException relies on the context init stored.
 */
package com.sy277.app.crash;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes an uncaught exception's stack trace to crash/crash-TIME.txt in the app's files folder, then
 * hands the exception on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Application application) {
        this.context = application != null ? application : context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        File dir = new File(context.getFilesDir(), "crash");
        // If the folder can't be made, no file is written, but the exception is still handed on
        // below.
        if (dir.exists() || dir.mkdirs()) {
            // Closing the writer flushes the trace; a write failure is swallowed so the hand-on
            // below still happens.
            try (PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "crash-" + System.currentTimeMillis() + ".txt")))) {
                e.printStackTrace(pw);
            } catch (Exception ignored) {
            }
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
