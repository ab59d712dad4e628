/*
 * Declares an empty class with no fields, methods or annotations.
 */
package app.database;

public class PlaceholderModel {}
