/*
 * Annotation whose value paths become deep links under the fixed HTTPS prefix declared on it.
 */
package com.ralvetro.crypttalk.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkSpec;

@DeepLinkSpec(prefix = {"https://messenger.example/applinks/standard"})
public @interface AppDeepLink {
    String[] value();
}
