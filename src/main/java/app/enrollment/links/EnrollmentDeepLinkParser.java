/*
 * Matches an incoming URI against four fixed https link patterns, one each for the create,
 * recommendation, reset and verify actions. Every entry is a METHOD entry routed to
 * intentForDeepLinkMethod on EnrollmentActivityBase, and parseUri returns the first matching entry
 * or null.
 */
package app.enrollment.links;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;
import com.ralvetro.crypttalk.activities.EnrollmentActivityBase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class EnrollmentDeepLinkParser implements Parser {
    /**
     * Built once, unmodifiable and shared; its order is the search order of parseUri, so the first
     * pattern that matches wins.
     */
    public final static List<DeepLinkEntry> entries =
            Collections.unmodifiableList(Arrays.asList(
                    new DeepLinkEntry("https://messenger.example/applinks/standard/?action=create"
                            , DeepLinkEntry.Type.METHOD, EnrollmentActivityBase.class, "intentForDeepLinkMethod"),
                    new DeepLinkEntry("https://messenger.example/applinks/standard/?action=recommendation"
                            , DeepLinkEntry.Type.METHOD, EnrollmentActivityBase.class, "intentForDeepLinkMethod"),
                    new DeepLinkEntry("https://messenger.example/applinks/standard/?action=reset"
                            , DeepLinkEntry.Type.METHOD, EnrollmentActivityBase.class, "intentForDeepLinkMethod"),
                    new DeepLinkEntry("https://messenger.example/applinks/standard/?action=verify"
                            , DeepLinkEntry.Type.METHOD, EnrollmentActivityBase.class, "intentForDeepLinkMethod")
            ));

    public EnrollmentDeepLinkParser() {
    }

    @Override
    public DeepLinkEntry parseUri(String uri) {
        for (DeepLinkEntry entry : entries) {
            if (entry.matches(uri)) {
                return entry;
            }
        }
        // No pattern matched, so this parser claims nothing for the URI.
        return null;
    }
}
