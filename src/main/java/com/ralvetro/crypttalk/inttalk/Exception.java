/*
 * Empty class; in this package its name hides java.lang.Exception.
 */
package com.ralvetro.crypttalk.inttalk;

public class Exception {
}
