/*
 * Request holding the identifier of the file to fetch; Lombok generates fluent accessors fileId()
 * and fileId(value), the setter returning this.
 */
package com.ralvetro.crypttalk.abs.service.filetransfer.bean;

import com.ralvetro.crypttalk.abs.service.bean.RequestBase;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true)
public class DownloadFileRequest extends RequestBase {

    public String fileId;
}
