/*
 * Gson exclusion rule: any field carrying the PreferencesBinding annotation is left out of
 * serialization and deserialization, while no class is excluded by type.
 */
package app.binding;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class AnnotationMatcher implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes member) {
        PreferencesBinding annotation = member.getAnnotation(PreferencesBinding.class);
        return annotation != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> fieldClazz) {
        return false;
    }

}
