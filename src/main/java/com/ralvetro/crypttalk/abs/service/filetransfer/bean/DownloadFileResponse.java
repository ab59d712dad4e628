/*
 * Response holding the requested file as a String, with Lombok fluent accessors file() and
 * file(value) that can be chained.
 */
package com.ralvetro.crypttalk.abs.service.filetransfer.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class DownloadFileResponse extends ResponseBase {

    public String file;
}
