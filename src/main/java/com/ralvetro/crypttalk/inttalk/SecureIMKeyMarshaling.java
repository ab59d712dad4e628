/*
 * Holds one key entry as public fields; its strings start empty rather than null.
 */
package com.ralvetro.crypttalk.inttalk;

import com.ralvetro.crypttalk.inttalk.marshal.MarshalObject;

import lombok.Data;

@Data
public class SecureIMKeyMarshaling extends MarshalObject {
	public long sessionId;
	public int protocolVersion;
	public String dhPublicKey = "";
	public String signature = ""; 
	
	public SecureIMKeyMarshaling() {
		super("SecureIMKeyMarshaling", 0);
	}
	
	@Override
	public MarshalObject Execute() {
		// No reply object is produced.
		return null;
	}

	
}
