/*
 * Marshalable record naming a key and its format for an endpoint and call, with certificate and
 * customer id.
 */
package com.ralvetro.crypttalk.inttalk;

import com.ralvetro.crypttalk.inttalk.marshal.MarshalObject;

import lombok.Data;

@Data
public class KeyMarshaling extends MarshalObject {
    public int endPointId;
    public int callId;
    public String keyName;
    public int keyFormat;
    public String certificate;
    public String customerId;

    public KeyMarshaling()
    {
        super("KeyMarshaling", 0);
    }

    /**
     * Returns null; nothing runs here.
     */
    @Override
    public MarshalObject Execute() { return null; }
}
