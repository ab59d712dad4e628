/*
 * Fifteen event constants, with NoAudio first and the rest listed alphabetically.
 */
package com.ralvetro.crypttalk.enums;

public enum AudioEvents {
    NoAudio,
    Busy,
    CallEnded,
    CallEstablished,
    ConferenceLeft,
    Connecting,
    Encrypting,
    Im,
    Knocking,
    Mute,
    Notification,
    Rejected,
    Ringing,
    Ringback,
    Unmute
}
