/*
 * Base type for messages exchanged with native code as JSON, each carrying its class name and
 * version in __class and __version. deserializeFromJson reads the simple class name straight out
 * of the text and tries it under each listed package in turn. Gson then fills an instance of the
 * first class that works. Subclasses override Execute to act on a received message.
 */
package com.ralvetro.crypttalk.inttalk.marshal;

import app.audio.Log2;
import com.google.gson.Gson;

public class MarshalObject extends Exception {


    /**
     * Searched in order; the first package where the class both resolves and parses wins.
     */
    public static String[] packageNames = {
            "com.ralvetro.crypttalk.inttalk",
            "com.ralvetro.crypttalk.inttalk.marshal"
    };
    public String __class;
    public int __version;

    public MarshalObject(String m_class, int version) {
        __class = m_class;
        __version = version;
    }

    public static MarshalObject deserializeFromJson(String json) {
        MarshalObject o1 = null;

        String cls = getClassName(json);

        for (int i = 0; i < packageNames.length; i++) {
            try {
                Class<?> clazz = Class.forName(packageNames[i] + "." + cls);
                o1 = (MarshalObject) (new Gson()).fromJson(json,
                        clazz);
                break;
            } catch (Exception ex) {
                Log2
                        .logWarning("Tried package+class to create MarshalObject from native json: " + ex.toString());
            }
        }

        // Returns null when no package yields an object, and callers receive that null.
        if (o1 == null) {
            Log2.logFatal("Cannot deserialize object in MarshalObject.deserializeFromJson: " + cls);
        }

        return o1;
    }

    /**
     * Scans the raw text rather than parsing it: it finds the "__class" key, skips to the next
     * double quote, then copies characters up to the closing quote. For {"__class":"Foo",...} it
     * returns Foo. The text must contain that key with a quoted value.
     */
    public static String getClassName(String json) {
        String substring = "\"__class\"";
        int n = json.indexOf(substring);
        String srub = json.substring(n + substring.length());
        while (srub.charAt(0) != '"') {
            srub = srub.substring(1);
        }

        srub = srub.substring(1);
        String classname = "";
        int i = 0;
        while (srub.charAt(i) != '"') {
            classname += srub.charAt(i);
            i++;
        }

        return classname;
    }

    /**
     * The default gives no reply, so in nativeToJavaMessage a message of this base behaviour is
     * posted as an event.
     */
    public MarshalObject Execute() {
        return null;
    }
}
