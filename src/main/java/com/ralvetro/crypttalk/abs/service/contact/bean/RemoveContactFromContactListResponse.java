/*
 * Response with no fields of its own; all content comes from ResponseBase.
 */
package com.ralvetro.crypttalk.abs.service.contact.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

public class RemoveContactFromContactListResponse extends ResponseBase {

}
