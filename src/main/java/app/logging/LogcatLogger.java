/*
 * Routes LevelLogger calls to two SLF4J loggers held by LogManager. Error, info, debug, caution
 * and trace go to sdkLogger, while warn, notice and failure go to appLogger. Caution maps to warn,
 * notice to info and failure to error.
 */
package app.logging;

import app.log.LevelLogger;

public class LogcatLogger implements LevelLogger {
	@Override public void   logError(String message  ) { LogManager.sdkLogger.error(message); }
	@Override public void   logInfo (String message  ) { LogManager.sdkLogger.info (message); }
	@Override public void   logDebug(String message  ) { LogManager.sdkLogger.debug(message); }
	@Override public void   logWarn (String message  ) { LogManager.appLogger.warn (message); }
	@Override public void logNotice (String message  ) { LogManager.appLogger.info (message); }
	@Override public void logFailure(String message  ) { LogManager.appLogger.error(message); }
	@Override public void logCaution(String message  ) { LogManager.sdkLogger.warn (message); }
	@Override public void  logTrace (String message  ) { LogManager.sdkLogger.trace(message); }
}
