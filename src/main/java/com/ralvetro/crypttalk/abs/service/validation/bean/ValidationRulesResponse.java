/*
 * Response bean carrying a list of Rule objects and a checksum; the list starts empty rather than
 * null, and Lombok generates fluent accessors, equals, hashCode and toString.
 */
package com.ralvetro.crypttalk.abs.service.validation.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;
import com.ralvetro.crypttalk.abs.service.bean.Rule;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class ValidationRulesResponse extends ResponseBase {

    public List<Rule> rules = new ArrayList<>();

    public String checksum;
}
