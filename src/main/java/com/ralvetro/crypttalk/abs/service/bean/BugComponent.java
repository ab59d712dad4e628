/*
 * Component a bug report can name; only one constant exists.
 */
package com.ralvetro.crypttalk.abs.service.bean;

public enum BugComponent {

    DEFAULT
}
