/*
 * Declares an empty class with no fields or methods.
 */
package app.enrollment;

public class BadgeTypeMapping {
}
