/*
 * Single-method contract mapping one input string to an output string.
 */
package app.contract;

public interface StringConverter {
    String convert(String input);
}
