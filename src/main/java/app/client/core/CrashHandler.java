package app.client.core;

import android.content.Context;

import app.logging.LogManager;

/**
 * Default handler for uncaught exceptions: writes the exception to the app log, when logging is
 * set up, then hands it on to the handler that was the default before this one (the crash
 * reporter's, or the platform's that ends the process).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final Context context;
    public final Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler(Context context) {
        this.context = context;
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // appLogger is null until LogManager.initLogging has run.
        if (LogManager.appLogger != null) {
            LogManager.appLogger.error("Uncaught exception in thread " + thread.getName(), throwable);
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
