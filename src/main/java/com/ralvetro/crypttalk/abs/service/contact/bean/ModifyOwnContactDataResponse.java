/*
 * Empty reply to an own-profile update, adding nothing to ResponseBase.
 */
package com.ralvetro.crypttalk.abs.service.contact.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

public class ModifyOwnContactDataResponse extends ResponseBase {}
