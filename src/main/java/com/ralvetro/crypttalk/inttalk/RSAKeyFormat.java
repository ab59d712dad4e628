/*
 * Names three RSA key encodings, each with a fixed integer code.
 */
package com.ralvetro.crypttalk.inttalk;

public enum RSAKeyFormat {
	Format_Raw(0),
	Format_PEM(1),
	Format_X509(2);
	
	public int value;
	
	private RSAKeyFormat(int nValue){
		this.value = nValue;
	}
	
	public int getValue()
	{
		return value;
	}
}
