/*
 * Severity levels a bug report can be filed with.
 */
package com.ralvetro.crypttalk.abs.service.bean;

public enum BugSeverity {

    MINOR, MAJOR, CRITICAL, BLOCKER
}
