/*
 * Declares a channel that takes appended strings, can be cleared, and accepts integer capacity,
 * level and limit settings.
 */
package app.log;

public interface LogChannel {
   void append(String value);

   void clear();

   void setCapacity(int value);

   void setLevel(int value);

   void setLimit(int value);
}
