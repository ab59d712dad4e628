/*
 * Marshal object holding one codec's settings, from name and attributes through timing, payload
 * type, rate and priority to an enabled flag. Lombok @Data generates accessors, equals, hashCode
 * and toString. Both strings start empty rather than null, and Execute returns null.
 */
package com.ralvetro.crypttalk.inttalk;

import com.ralvetro.crypttalk.inttalk.marshal.MarshalObject;

import lombok.Data;

@Data
public class CodecMarshaling extends MarshalObject {
    public int index;
    public String codecName="";
    public String attributes="";
    public int frameTime;
    public long packetTime;
    public int   payloadType;
    public int   RTPSize;
    public int   bitrate;
    public int   sampleRate;
    public int   priority;
    public boolean enabled;

    public CodecMarshaling(){
        super("CodecMarshaling", 0);
    }
    @Override
    public MarshalObject Execute() {
        return null;
    }
}
