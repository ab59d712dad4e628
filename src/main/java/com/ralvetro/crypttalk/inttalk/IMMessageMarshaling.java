/*
 * Carries one instant message as a marshalable object: remote party, text, send and receive times,
 * ids and a type code.
 */
package com.ralvetro.crypttalk.inttalk;

import com.ralvetro.crypttalk.inttalk.marshal.MarshalObject;

import lombok.Data;

@Data
public class IMMessageMarshaling extends MarshalObject {
    public String remoteParty;
    public String content;
    public long sendDate;
    public long receiveDate;
    public long messageId;
    public String storeAndForwardId;
    public int msgType;

    public IMMessageMarshaling()
    {
        super("IMMessageMarshaling", 0);
    }

    /**
     * Returns null, so this object only carries data.
     */
    @Override
    public MarshalObject Execute() { return null; }
}
