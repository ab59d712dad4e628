/*
 * Lombok-generated value object for the main screen's toolbar and navigation options, with a
 * builder, an all-args constructor, accessors and equals. The toolbar type defaults to NORMAL, and
 * the title and subtitle default to empty strings. The other fields default to 0 or false.
 */
package app.model;

import com.ralvetro.crypttalk.enums.ToolbarType;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * Holds the toolbar and navigation settings of the main screen.
 */
@Builder
@AllArgsConstructor
@Data
public class MainNavigationProperties {

    @Builder.Default
    private ToolbarType toolbarType = getDefaultToolbarType();
    private int titleResId;
    @Builder.Default
    private String title = getDefaultTitle();
    @Builder.Default
    private String subTitle = getDefaultSubTitle();
    private boolean editMode;
    private boolean needBottomNavigation;
    private boolean needHomeBtn;
    private boolean needOptions;
    private int activeTabIndex;

    private static ToolbarType getDefaultToolbarType() {
        return ToolbarType.NORMAL;
    }

    private static String getDefaultTitle() {
        return "";
    }

    private static String getDefaultSubTitle() {
        return "";
    }
}
