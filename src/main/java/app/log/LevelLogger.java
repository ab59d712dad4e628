/*
 * Declares eight leveled logging methods, each taking one message string; the implementation
 * decides where each level is routed.
 */
package app.log;

public interface LevelLogger {
   void logCaution(String message);

   void logDebug(String message);

   void logError(String message);

   void logFailure(String message);

   void logInfo(String message);

   void logNotice(String message);

   void logTrace(String message);

   void logWarn(String message);
}
