/*
 * Two landing choices: CreateAccount or SignIn.
 */
package com.ralvetro.crypttalk.enums;

public enum  LandingDecisions {
    CreateAccount,
    SignIn
}
