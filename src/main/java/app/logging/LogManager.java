/*
 * Sets up application logging on logback behind slf4j and keeps all of it in static fields.
 * initLogging builds named loggers that share one logcat appender and one rolling file appender
 * writing HTML-formatted records, plus a logger fixed at OFF. applyLoggingLevels switches public
 * loggers such as appLogger between the full loggers and offLogger according to loggingEnabled and
 * verboseEnabled. setAppPackage must come before initLogging because logger names are prefixed
 * with appPackage, and the logger fields stay null until initLogging runs. buildLogHtml and
 * reportLogStorage read the log directory back.
 */
package app.logging;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;

import org.slf4j.LoggerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogManager {
	
	/**
	 * Shared by every logger that createLogger builds. Created on the first call after initLogging
	 * and reused after that.
	 */
	public static ch.qos.logback.classic.android.LogcatAppender logcatAppender = null;
	/**
	 * Shared with every logger in the same way, and stopped and restarted by deleteOldLogs around
	 * pruning.
	 */
	public static ch.qos.logback.core.rolling.RollingFileAppender<ch.qos.logback.classic.spi.ILoggingEvent> rollingFileAppender = null;
	/**
	 * Set by initLogging to the app's files directory plus /log; listLogFiles lists this path.
	 */
	public static String logDirectory = "";
	public static String logBuffer = "";
	/**
	 * Public logger facade; these seven fields are reassigned by applyLoggingLevels.
	 */
	public static org.slf4j.Logger appLogger;
	public static org.slf4j.Logger sdkLogger;
	public static org.slf4j.Logger uiLogger;
	public static org.slf4j.Logger expLogger;
	public static org.slf4j.Logger audioLogger;
	public static org.slf4j.Logger httpLogger;
	public static org.slf4j.Logger billingLogger;
	/**
	 * Built by initLogging; httpInfoLogger is at INFO, offLogger at OFF and the other full loggers
	 * at ALL.
	 */
	public static org.slf4j.Logger appFullLogger;
	public static org.slf4j.Logger sdkFullLogger;
	public static org.slf4j.Logger uiFullLogger;
	public static org.slf4j.Logger expFullLogger;
	public static org.slf4j.Logger audioFullLogger;
	public static org.slf4j.Logger offLogger;
	public static org.slf4j.Logger httpInfoLogger;
	public static org.slf4j.Logger billingFullLogger;
	public static boolean loggingEnabled;
	public static boolean verboseEnabled;
	/**
	 * Filled by createLogger under each logger name and cleared by initLogging.
	 */
	public static Map<String, org.slf4j.Logger> loggersByName = new HashMap<String, org.slf4j.Logger>();
	public static String appPackage;
	/**
	 * getAppLogger returns the static field, so any instance gives the same current logger.
	 */
	public static final LogManager INSTANCE = new LogManager();

	public org.slf4j.Logger getAppLogger() {
		return appLogger;
	}

	/**
	 * Sets both flags and then reapplies once; the single-flag setters below each reapply as well.
	 */
	public static void setLoggingFlags(boolean enabled, boolean verbose) {
		loggingEnabled = enabled;
		verboseEnabled = verbose;
		applyLoggingLevels();
	}

	public static void setAppPackage(String appContextPackage) {
		appPackage = appContextPackage;
	}

	// every logger points to the disabled logger unless both flags are set
	public static void applyLoggingLevels() {
		if (loggingEnabled&verboseEnabled) {
			appLogger = appFullLogger;
			sdkLogger = sdkFullLogger;
			uiLogger = uiFullLogger;
			expLogger = expFullLogger;
			audioLogger = audioFullLogger;
			httpLogger = httpInfoLogger;
			billingLogger = billingFullLogger;
		} else {
			appLogger = offLogger;
			sdkLogger = offLogger;
			uiLogger = offLogger;
			expLogger = offLogger;
			audioLogger = offLogger;
			httpLogger = offLogger;
			billingLogger = offLogger;
		}
	}

	public static void setVerboseEnabled(boolean enabled) {
		verboseEnabled = enabled;
		applyLoggingLevels();
	}

	public static void setLoggingEnabled(boolean enabled) {
		loggingEnabled = enabled;
		applyLoggingLevels();
	}

	public static boolean isFullLogging(){
		// Same condition applyLoggingLevels uses to choose the full loggers.
		return loggingEnabled && verboseEnabled;
	}

	/**
	 * Concatenates every file from listLogFiles in that order into one page, reading each whole
	 * into a buffer sized to its length and decoding it as UTF-8. Any exception stops reading,
	 * shows a toast and still returns what was gathered so far, wrapped in the page frame.
	 */
	public static String buildLogHtml (Context context) {
		String html = "";
		try {
			File logDirObj = new File(logDirectory);
			File[] files = listLogFiles();
			for (int k=0; k<files.length; k++)
			{
				String fileName = files[k].getAbsolutePath();
				FileInputStream input = null;
				File f = new File(fileName);
				input = new FileInputStream(f);
				byte[] buffer = new byte[(int) f.length()];
				input.read(buffer);
				input.close();
				String str = new String(buffer, "UTF-8");
				// rebrand package and product names for the netifon build
				if (appPackage.equalsIgnoreCase("netifon")) {
					str = str.replaceAll("com\\.ralvetro\\.crypttalk", "asp\\.netifon");
					str = str.replaceAll("crypttalk", "netifon");
					str = str.replaceAll("CryptTalk", "Netifon");
				}
				html += str;
			}
		} catch (Exception e) {
			Toast.makeText(context, "Error building log content", Toast.LENGTH_SHORT).show();
		}
		return wrapInHtml(html);

	}
	
	public static void initLogging(Context context) {
		// Must be set before deleteOldLogs, which lists this directory.
		logDirectory = context.getFilesDir().getAbsolutePath()+ "/log";
		// Keeps at most 2 log files; if listing fails, for example because the directory is not
		// there yet, deleteOldLogs swallows the exception and deletes nothing.
		deleteOldLogs(2);

		try {
			File logDirObj = new File(logDirectory);
			// mkdir creates only the last path segment and returns false when it already exists;
			// the result is ignored.
			logDirObj.mkdir();
		} catch (Exception e) {};

		ch.qos.logback.classic.LoggerContext loggerContext = (ch.qos.logback.classic.LoggerContext)LoggerFactory.getILoggerFactory();
		// Removes all loggers and appenders in the logback context before they are rebuilt.
		loggerContext.reset();
		// reset stopped the shared appenders, so createLogger builds new ones below.
		logcatAppender = null;
		rollingFileAppender = null;
		loggersByName.clear();

		appFullLogger = createLogger(appPackage + ".App", "ALL");
		sdkFullLogger = createLogger(appPackage + ".Sdk", "ALL");
		uiFullLogger = createLogger(appPackage + ".Ui", "ALL");
		expFullLogger = createLogger(appPackage + ".Exp", "ALL");
		audioFullLogger = createLogger(appPackage + ".Audio", "ALL");
		offLogger = createLogger(appPackage + ".Off", "OFF");
		httpInfoLogger = createLogger(appPackage + ".Http", "INFO");
		billingFullLogger = createLogger(appPackage + ".Billing", "ALL");
		// Leaves every public logger on offLogger until both flags are turned on.
		setLoggingEnabled(false);
	}
	
	/**
	 * Logs through appLogger the size in MB of each entry in the files directory that is a
	 * directory or has a dot in its name, then of each log file; since appLogger is offLogger
	 * unless full logging is on, nothing is written otherwise.
	 */
	public static void reportLogStorage(Context context) {
		String dirPath = context.getFilesDir().getAbsolutePath();
		File dataDir = new File(dirPath);
		File[] files = dataDir.listFiles();
		for (int i=0; i<files.length; i++) {
			DecimalFormat df = new DecimalFormat();
			df.setMaximumFractionDigits(2);
			double length = (double)files[i].length();
			// Divides by 1048576 bytes per MB with at most two decimals, so 1572864 bytes prints
			// as 1.5.
			String sizeStr = df.format(length / 1048576.0);
			// Plain files whose names contain no dot are skipped.
			if ((files[i].isDirectory()) || (files[i].getName().contains(".")))
			{
				appLogger.info("\"DATAROOT: [" + files[i].getAbsolutePath() + "] " + sizeStr + " MB");
				appLogger.info("");
			}
		}
		
		files = listLogFiles();
		if (files.length == 0) {
			appLogger.info("No LOGFILES found");
		}
		for (int i=0; i<files.length; i++) {
			DecimalFormat df = new DecimalFormat();
			df.setMaximumFractionDigits(2);
			double length = (double)files[i].length();
			String sizeStr = df.format(length / 1048576.0);
			appLogger.info("\"LOGFILES: [" + files[i].getAbsolutePath() + "] " + sizeStr + " MB");
		}
	}
	
	public static org.slf4j.Logger createLogger(String loggerName, String logLevel) {
		ch.qos.logback.classic.LoggerContext loggerContext = (ch.qos.logback.classic.LoggerContext)LoggerFactory.getILoggerFactory();
		ch.qos.logback.classic.encoder.PatternLayoutEncoder encoder = new ch.qos.logback.classic.encoder.PatternLayoutEncoder();
		encoder.setContext(loggerContext);
		// Logcat lines carry date, level, logger name, thread and message.
		encoder.setPattern("%d %level [%logger] [%thread] %msg%n");
		encoder.start();
		Logger logger = (Logger)LoggerFactory.getLogger(loggerName);
		HtmlLogFormatter htmlFormat = new HtmlLogFormatter(); 
		htmlFormat.setContext(loggerContext);
		ch.qos.logback.core.encoder.LayoutWrappingEncoder<ch.qos.logback.classic.spi.ILoggingEvent> htmlEncoder = new ch.qos.logback.core.encoder.LayoutWrappingEncoder<ch.qos.logback.classic.spi.ILoggingEvent>();
		htmlEncoder.setLayout(htmlFormat);
		htmlEncoder.start();

		try {
			// The appenders are built only on the first call after initLogging. The encoders made on
			// later calls are never attached to anything.
			if (logcatAppender==null) {
				logcatAppender = new ch.qos.logback.classic.android.LogcatAppender();
				logcatAppender.setContext(loggerContext);
				logcatAppender.setEncoder(encoder);
				logcatAppender.start();
			}		
			if (rollingFileAppender==null) {
				rollingFileAppender = new ch.qos.logback.core.rolling.RollingFileAppender<ch.qos.logback.classic.spi.ILoggingEvent>();
				rollingFileAppender.setContext(loggerContext);
				rollingFileAppender.setEncoder(htmlEncoder);
				ch.qos.logback.core.rolling.SizeAndTimeBasedFNATP<ch.qos.logback.classic.spi.ILoggingEvent> rollingPolicy = new ch.qos.logback.core.rolling.SizeAndTimeBasedFNATP<ch.qos.logback.classic.spi.ILoggingEvent>();
				// Files roll daily and also when one exceeds 3MB; %i numbers the parts of one day,
				// and at most 2 periods of history are kept, cleaned at start.
				rollingPolicy.setMaxFileSize("3MB");		
				TimeBasedRollingPolicy<ch.qos.logback.classic.spi.ILoggingEvent> timeBasedPolicy = new TimeBasedRollingPolicy<ch.qos.logback.classic.spi.ILoggingEvent>();
				timeBasedPolicy.setFileNamePattern(logDirectory+"/log_%d{yyyy-MM-dd}_%i{0000}.txt");
				timeBasedPolicy.setCleanHistoryOnStart(true);
				timeBasedPolicy.setMaxHistory(2);
				timeBasedPolicy.setTimeBasedFileNamingAndTriggeringPolicy(rollingPolicy);
				timeBasedPolicy.setContext(loggerContext);
				timeBasedPolicy.setParent(rollingFileAppender);
				rollingFileAppender.setRollingPolicy(timeBasedPolicy);
				// The policy is started before the appender that uses it.
				timeBasedPolicy.start();
				rollingFileAppender.start();
			}
		} catch (Exception e) {
			// An exception here is only swallowed, and the addAppender calls below still run.
			Log.d("","");
		}
		// Every logger gets both shared appenders, so all of them write to the same file and to
		// logcat.
		logger.addAppender(rollingFileAppender);
		logger.addAppender(logcatAppender);
		// The level string goes through parseLevel, so an unknown name means ALL.
		logger.setLevel(parseLevel(logLevel));
		loggersByName.put(loggerName, logger);
		return logger;
	}
	
	/**
	 * Returns a full HTML page: a head with inline styles for the message, level and button div
	 * classes, Light and Dark buttons that change the body background, then the log content and
	 * the closing tags.
	 */
	public static String wrapInHtml (String logContent) {
		String css = 
				"<html> \n" + 
				"<head> \n" + 
				"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=us-ascii\"> \n" + 
				"<style> \n" + 
				"<!-- \n" + 
				"body \n" + 
				"\t{background-color:black} \n" + 
				"label, legend \n" +
				"\t{color:white} \n" +
				"div \n" + 
				"\t{font-family:\"Courier New\",Courier,monospace} \n" + 
				"div.message \n" + 
				"\t{width:98%; \n" + 
				"\tborder-left:1px dotted white; \n" + 
				"\tpadding-left:2px; \n" + 
				"\tdisplay:inline-block; \n" + 
				"\theight:auto; \n" + 
				"\tborder-bottom:1px solid gray; \n" + 
				"\tword-break:break-all} \n" + 
				"div.closed \n" + 
				"\t{height:20px; \n" + 
				"\toverflow:hidden} \n" + 
				"div.button \n" + 
				"\t{border:1px solid white; \n" + 
				"\tdisplay:inline-table; \n" + 
				"\twidth:12x; \n" + 
				"\ttext-align:center; \n" + 
				"\tline-height:12px; \n" + 
				"\tmargin-top:2px; \n" + 
				"\tmargin-right:5px; \n" + 
				"\tfont-weight:bold; \n" + 
				"\tvertical-align:top; \n" + 
				"\tcolor:white} \n" + 
				"div.empty \n" + 
				"\t{height:16px; \n" + 
				"\twidth:16px; \n" + 
				"\tdisplay:inline-block; \n" + 
				"\tmargin-right:7px} \n" + 
				"div.verb \n" + 
				"\t{color:white} \n" +
				"div.info \n" + 
				"\t{color:#00FF00} \n" + 
				"div.warn \n" + 
				"\t{color:orange} \n" + 
				"div.error \n" + 
				"\t{color:rgb(200, 0, 0)} \n" + 
				"div.sdk \n" + 
				"\t{color:cyan} \n" +
				"div.bg \n" + 
				"\t{background-color:#550000} \n" +
				"--> \n" + 
				"</style> \n" + 
				"</head> \n" + 
				"<body> \n" + 
				"<button onclick=\"Light()\">Light</button> <script> function Light() { document.body.style.backgroundColor = \"grey\"; } </script> <button onclick=\"Dark()\">Dark</button> <script> function Dark() { document.body.style.backgroundColor = \"black\"; } </script> <p></p> \n" + 
				"<p></p> \n";
		String html = css + logContent;
		html += "</body></html>";
		return html;
	}

	/**
	 * Matching is exact and case-sensitive; anything unmatched, such as "info" or "VERBOSE", falls
	 * back to ALL.
	 */
	public static Level parseLevel(String levelStr) {
		if (levelStr.equals("TRACE")) {
			return Level.TRACE;
		}
		else if (levelStr.equals("DEBUG")) {
			return Level.DEBUG;
		}
		else if (levelStr.equals("INFO")) {
			return Level.INFO;
		}
		else if (levelStr.equals("WARN")) {
			return Level.WARN;
		}
		else if (levelStr.equals("ERROR")) {
			return Level.ERROR;
		}
		else if (levelStr.equals("ALL")) {
			return Level.ALL;
		}
		else if (levelStr.equals("OFF")) {
			return Level.OFF;
		}
		else {
			return Level.ALL;
		}
	}
	
	/**
	 * Lists the entries of logDirectory, sorted with FileNameComparator, and returns them as a new
	 * array.
	 */
	public static File[] listLogFiles() {
		File f = new File(logDirectory);
		List<File> files = Arrays.asList(f.listFiles());
		Collections.sort(files, new FileNameComparator());
		File[] list = files.toArray(new File[0]);
		return list;
	}
	
	public static void deleteOldLogs(int numberOfFilesToKeep){
		// The shared file appender, when it exists, is stopped while files are removed and started
		// again afterwards.
		if (rollingFileAppender != null) {
		    rollingFileAppender.stop();
		}
		
		int i = 0;
		try {
		    File[] list = listLogFiles();
            i = 0;
            // Deletes the first length minus keep entries in listing order: with 5 files and keep
            // 2, indices 0 to 2 go and the last 2 remain; with no more files than keep, nothing is
            // deleted.
            while (i < (list.length - numberOfFilesToKeep)) {
                list[i].delete();
                i++;
            }
            // i counts files passed to delete, whether or not each delete succeeded.
            Log.i("CryptTalk.", i + " log files deleted");
		} catch (Exception e) {
			
		}
		
		if (rollingFileAppender != null) {
		    rollingFileAppender.start();
		}
	}
}
