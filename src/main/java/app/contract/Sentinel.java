/*
 * Interface with no methods, serving only as a type tag.
 */
package app.contract;

public interface Sentinel {
}
