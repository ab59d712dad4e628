/*
 * Empty reply to a favorite change; with no fields and callSuper false, any two instances compare
 * equal.
 */
package com.ralvetro.crypttalk.abs.service.contact.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode(callSuper = false)
public class ModifyContactFavoriteResponse extends ResponseBase {}
