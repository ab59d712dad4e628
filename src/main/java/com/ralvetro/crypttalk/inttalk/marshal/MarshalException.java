/*
 * Carries an error reported by the native side, identified by the class name "MarshalException" at
 * version 0. It deserializes like any other message, and because MarshalObject extends Exception,
 * callNative can throw it directly.
 */
package com.ralvetro.crypttalk.inttalk.marshal;

public class MarshalException extends MarshalObject {

    public String text = "";
    public String details = "";

    public MarshalException() {
        super("MarshalException", 0);
    }

    public MarshalException(String t, String d) {
        super("MarshalException", 0);
        text = t;
        details = d;
    }

    public String getDetails() {
        return details;
    }

    public String getText() {
        return text;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        String str = "Exception on native side [" + text + "] occured";
        if (!"".equals(details)) {
            str += ", " + details;
        }
        return str;
    }
}
