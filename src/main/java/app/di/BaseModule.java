/*
 * Declares an empty class with no members and no Dagger annotations.
 */
package app.di;

public class BaseModule {

}
