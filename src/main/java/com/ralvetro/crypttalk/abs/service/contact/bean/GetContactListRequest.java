/*
 * Request for the contact list, adding no fields to RequestBase.
 */
package com.ralvetro.crypttalk.abs.service.contact.bean;

import com.ralvetro.crypttalk.abs.service.bean.RequestBase;

public class GetContactListRequest extends RequestBase {
}
