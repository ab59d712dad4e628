/*
 * Static logging front end. Each method passes its string to one method of the LevelLogger given
 * to setSink, and does nothing while no sink is set. The sink is a single shared static, so
 * setSink changes the destination for every caller at once. Callers in this package report caught
 * exceptions through logFatal.
 */
package app.audio;

import app.log.LevelLogger;

public class Log2 {
    public static LevelLogger sink;

    public static void setSink(LevelLogger sink) {
        Log2.sink = sink;
    }

    public static void logWarning(String s) {
        if(sink != null) {
            sink.logNotice(s);
        }
    }

    public static void logInfo(String s) {
        if(sink != null) {
            sink.logDebug(s);
        }
    }

    public static void logDebug(String s) {
        if(sink != null) {
            sink.logError(s);
        }
    }

    public static void logError(String s) {
        if(sink != null) {
            sink.logInfo(s);
        }
    }

    public static void logVerbose(String s) {
        if(sink != null) {
            sink.logTrace(s);
        }
    }

    public static void logNotice(String s) {
        if(sink != null) {
            sink.logCaution(s);
        }
    }

    public static void logTrace(String s) {
        if(sink != null) {
            sink.logWarn(s);
        }
    }

    public static void logFatal(String s){
        if(sink != null) {
            sink.logFailure(s);
        }
    }
}
