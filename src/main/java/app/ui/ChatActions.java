/*
 * Declares chat UI callbacks for opening, closing, deleting, resetting, selecting an identity
 * string and toggling the enabled state.
 */
package app.ui;

public interface ChatActions {
	void onClose();
	void onDelete();
	void onOpen();
	void onReset();
	void onSelect(String identity);
	void setEnabled(boolean enabled);
}
