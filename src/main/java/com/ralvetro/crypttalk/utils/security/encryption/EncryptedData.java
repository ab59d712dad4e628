/*
 * Plain holder for IV, data and mac byte arrays; Lombok generates accessors and constructors.
 */
package com.ralvetro.crypttalk.utils.security.encryption;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class EncryptedData {

    public byte[] IV;
    public byte[] data;
    public byte[] mac;

}
