/*
 * Single-method contract returning the next int of a sequence.
 */
package app.contract;

public interface SequenceCounter {
    int next();
}
