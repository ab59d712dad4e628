/*
 * Declares a writer whose methods all take an EndPoint first, then optional integers, strings or
 * flags. The add methods take text plus a code, while appendEntry, appendLine and appendSpan are
 * overloaded only by argument shape. Argument order picks the overload: appendEntry(EndPoint, int,
 * String) and appendEntry(EndPoint, String, int) differ in order alone.
 */
package app.log;

import app.audio.EndPoint;

public interface LogWriter {
   void addFilter(EndPoint endPoint, String text, int code);

   void addFooter(EndPoint endPoint, String text, int code);

   void addHeader(EndPoint endPoint, String text, int code);

   void addSeparator(EndPoint endPoint, String text, int code);

   void addTag(EndPoint endPoint, String text, int code);

   /**
    * The first parameter is named sink in some overloads and endPoint in others, but it is always
    * an EndPoint.
    */
   void appendEntry(EndPoint sink);

   void appendEntry(EndPoint sink, int size);

   void appendEntry(EndPoint endPoint, int first, int second);

   void appendEntry(EndPoint endPoint, int first, int second, int third, String text, String extra);

   void appendEntry(EndPoint endPoint, int code, String text);

   void appendEntry(EndPoint endPoint, int code, String text, String extra);

   void appendEntry(EndPoint endPoint, int code, boolean firstFlag, boolean secondFlag);

   void appendEntry(EndPoint endPoint, String text, int code);

   void appendLine(EndPoint sink);

   void appendLine(EndPoint endPoint, int code);

   void appendLine(EndPoint endPoint, int first, int second);

   void appendLine(EndPoint endPoint, String text, int code);

   void appendSpan(EndPoint sink);

   void appendSpan(EndPoint sink, int size);

   void appendSpan(EndPoint endPoint, int first, int second);

   void appendSpan(EndPoint endPoint, String text, int code);
}
