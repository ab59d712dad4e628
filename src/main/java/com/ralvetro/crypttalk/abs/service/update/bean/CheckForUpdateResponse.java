/*
 * Holds update-check results: the new version, plist URL, branding, change log and minimum OS
 * version, behind fluent accessors.
 */
package com.ralvetro.crypttalk.abs.service.update.bean;

import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(fluent = true, chain = true)
public class CheckForUpdateResponse extends ResponseBase {
  public String newVersion;
  public String plistUrl;
  /**
   * Nullable Boolean object, unlike the String flags in the authentication response.
   */
  public Boolean forced;
  public String companyName;
  public String displayName;
  public String changeLog;
  public String minimumOSVersion;
}
