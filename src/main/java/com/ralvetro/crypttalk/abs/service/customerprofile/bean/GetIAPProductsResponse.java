/*
 * Response holding a list of Product entries; Lombok generates fluent, chained accessors, so each
 * setter returns this instance.
 */
package com.ralvetro.crypttalk.abs.service.customerprofile.bean;

import com.ralvetro.crypttalk.abs.service.bean.Product;
import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true, fluent = true)
public class GetIAPProductsResponse extends ResponseBase {

    /**
     * Starts as an empty list, so callers can add entries without a null check.
     */
    public List<Product> products = new ArrayList<>();
}
