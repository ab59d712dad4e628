package app.contract;

/**
 * Tags the managers and presenters whose state feeds a badge count. Declares no methods.
 */
public interface BadgeListener {
}
