package app.binding;

import d.g.c.b_2;
import d.g.c.c_2;

/**
 * Matches exactly the members annotated with PreferencesBinding; classes never match.
 */
public class AnnotationMatcher implements b_2 {

    @Override
    public boolean a(c_2 member) {
        PreferencesBinding annotation = member.a(PreferencesBinding.class);
        return annotation != null;
    }

    @Override
    public boolean a(Class<?> fieldClazz) {
        return false;
    }

}
