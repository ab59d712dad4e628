/*
 * Three levels of server recovery: none, optional or mandatory.
 */
package com.ralvetro.crypttalk.models.enrollment;

public enum  ServerRecoveryMode {
    None,
    Optional,
    Mandatory
}
