/*
 * Response bean adding a nullable status code to ResponseBase; equals and hashCode compare only
 * statusCode, and Lombok's fluent accessors are statusCode() and statusCode(Integer).
 */
package com.ralvetro.crypttalk.abs.service.activecheck.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
@Accessors(fluent = true)
public class IsAliveResponse extends ResponseBase{
    public Integer statusCode;
}
