/*
 * Declares an empty interface with no methods, so any class can implement it as a type tag.
 */
package app.log;

public interface LogSink {
}
