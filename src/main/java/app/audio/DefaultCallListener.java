/*
 * Gives LogWriter a no-op base in which every method overridden here has an empty body, so a
 * subclass overrides only the calls it cares about and the rest are dropped. The class is
 * abstract, so it must be subclassed before use. The overloads form three append families, entry,
 * span and line, each taking an EndPoint plus varying codes, values and text. A further group of
 * add operations shares one EndPoint, text and code signature.
 */
package app.audio;

import app.log.LogWriter;

public abstract class DefaultCallListener implements LogWriter {

    /**
     * None of the entry overloads reads its arguments, so a null EndPoint or null text has no
     * effect here.
     */
    @Override
    public void appendEntry(EndPoint endPoint) {
    }

    @Override
    public void appendEntry(EndPoint endPoint, int code) {
    }

    @Override
    public void appendEntry(EndPoint endPoint, int code, int value) {
    }

    @Override
    public void appendEntry(EndPoint endPoint, int code, int value, int extra, String text, String detail) {
    }

    @Override
    public void appendEntry(EndPoint endPoint, int code, String text) {
    }

    @Override
    public void appendEntry(EndPoint endPoint, int code, String text, String detail) {
    }

    @Override
    public void appendEntry(EndPoint endPoint, int code, boolean first, boolean second) {
    }

    @Override
    public void appendEntry(EndPoint endPoint, String text, int code) {
    }

    /**
     * Span overloads mirror the entry ones but accept fewer argument shapes.
     */
    @Override
    public void appendSpan(EndPoint endPoint) {
    }

    @Override
    public void appendSpan(EndPoint endPoint, int code) {
    }

    @Override
    public void appendSpan(EndPoint endPoint, int code, int value) {
    }

    @Override
    public void appendSpan(EndPoint endPoint, String text, int code) {
    }

    @Override
    public void appendLine(EndPoint endPoint) {
    }

    @Override
    public void appendLine(EndPoint endPoint, int code) {
    }

    @Override
    public void appendLine(EndPoint endPoint, int code, int value) {
    }

    @Override
    public void appendLine(EndPoint endPoint, String text, int code) {
    }

    @Override
    public void addTag(EndPoint endPoint, String text, int code) {
    }

    @Override
    public void addHeader(EndPoint endPoint, String text, int code) {
    }

    @Override
    public void addFooter(EndPoint endPoint, String text, int code) {
    }

    @Override
    public void addFilter(EndPoint endPoint, String text, int code) {
    }

    @Override
    public void addSeparator(EndPoint endPoint, String text, int code) {
    }
}
