/*
 * Wraps a DesignType and reports whether it is the DARK design.
 */
package app.model2;

import com.ralvetro.crypttalk.enums.DesignType;

public class ThemeSetting {

    public DesignType theme;

    public ThemeSetting(DesignType theme) {
        this.theme = theme;
    }

    /**
     * Any value other than DARK, null included, gives false.
     */
    public boolean isDark() {
        return theme == DesignType.DARK;
    }
}
