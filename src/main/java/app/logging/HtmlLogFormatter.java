/*
 * Logback layout that renders each logging event as an HTML fragment. The fragment is an outer div
 * holding a "-" button div and a message div. The message div's CSS classes come from the level
 * and logger name, and its text shows the time, the level and the HTML-escaped message.
 */
package app.logging;

import android.text.TextUtils;
import android.text.format.DateFormat;

import ch.qos.logback.core.LayoutBase;

import java.util.Date;

public class HtmlLogFormatter extends LayoutBase<ch.qos.logback.classic.spi.ILoggingEvent> {
	public boolean headerWritten = false;

	@Override
	public String doLayout(ch.qos.logback.classic.spi.ILoggingEvent evt) {
		StringBuffer sb = new StringBuffer();
		if (!headerWritten) {
			headerWritten = true;
		}
		
		String level    = evt.getLevel().toString();
		String message  = evt.getFormattedMessage();
		String timeText = formatTime(evt.getTimeStamp());
		String tag      = evt.getLoggerName();
		
		// Escaping before the newline replacement keeps the inserted <br> tags from being escaped
		// themselves.
		message = TextUtils.htmlEncode(message).replace("\n", "<br>");
		
		// INFO and DEBUG map to info, WARN to warn, ERROR to error, and any other level, e.g.
		// TRACE, to verb.
		String levelColor = "verb";
		if (level.equals("INFO") || level.equals  ("DEBUG")) levelColor = "info" ;
		else if  (level.equals     ("WARN"   )) levelColor = "warn" ;
		else if  (level.equals     ("ERROR"  )) levelColor = "error";
		
		String color = levelColor;
		// The SDK logger's events replace the level class with sdk, or "sdk error" at ERROR.
		if (tag.equals("CryptTalk.Sdk")) color = level.equals("ERROR") ? "sdk error" : "sdk" ;
		
		sb.append(  "<div> \n");
		sb.append(  "<div class=\"button\">-</div> \n" );
		
		sb.append(  "<div class=\"")
		  .append(     color                         )
		  .append(     "  opened message\">"         )
		  .append(     timeText                      )
		  .append(     " | "                         )
		  .append(     level                         )
		  .append(     " | "                         )
		  .append(     message                       )
		  .append(  "</div> \n"                      );
		
		sb.append(  "</div> \n");
		return sb.toString();
	}

	/**
	 * Takes epoch milliseconds and formats them with 24-hour hours via Android's DateFormat.
	 */
	public String formatTime(long time) {
		CharSequence text = DateFormat
			.format("yyyy-MM-dd HH:mm:ss", new Date(time));

		return text.toString();
	}
}
