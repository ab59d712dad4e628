/*
 * Pairs a purchase's raw JSON text with its signature string, using chained Lombok fluent
 * accessors.
 */
package com.ralvetro.crypttalk.abs.service.bean;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true, chain = true)
public class Purchase {
    public String originalJson;
    public String signature;
}
