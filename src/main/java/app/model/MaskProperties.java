/*
 * Pairs a mask type with click listeners keyed by Integer. Equality and hashing use only the mask
 * type, so two instances with the same type but different listeners compare equal and collide in
 * sets.
 */
package app.model;

import android.view.View;

import com.ralvetro.crypttalk.enums.MaskType;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds which mask is being displayed on the container and what click listeners should be triggered on which element.
 */
public class MaskProperties {
    private MaskType maskType;
    private Map<Integer, View.OnClickListener> clickListeners;

    public MaskProperties(MaskType maskType) {
        this.maskType = maskType;
        this.clickListeners = new HashMap<>();
    }

    public MaskProperties(MaskType maskType, Map<Integer, View.OnClickListener> clickListeners) {
        this.maskType = maskType;
        // A null map becomes an empty HashMap, so getClickListeners never returns null. A non-null
        // map is stored as given, not copied.
        if (null == clickListeners)
            this.clickListeners = new HashMap<>();
        else
            this.clickListeners = clickListeners;
    }

    public Map<Integer, View.OnClickListener> getClickListeners() {
        return clickListeners;
    }

    public MaskType getMaskType() {
        return maskType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a subclass instance never equals a MaskProperties.
        if (o == null || MaskProperties.class != o.getClass()) return false;

        MaskProperties maskProperties = (MaskProperties) o;
        return maskType == maskProperties.maskType;
    }

    @Override
    public int hashCode() {
        return maskType.hashCode();
    }
}
