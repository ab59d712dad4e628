/*
 * Holds one alert notification in one of four shapes: an Alerts value alone, a bare integer code,
 * an alert with a list of names, or an alert with an AlertCallback. Each field a constructor does
 * not set is null, and the Nullable getters return the public fields exactly as stored.
 */
package app.event;

import androidx.annotation.Nullable;

import app.contract.AlertPresenter;

import com.ralvetro.crypttalk.enums.Alerts;

import java.util.List;

/**
 * Event carrying an alert, an integer code, a callback payload or a list of names.
 */
public class AlertEvent {

    public Alerts alert;

    public List<String> names;

    public Integer code;
    public AlertPresenter.AlertCallback payload;

    public AlertEvent(Alerts alert) {
        this.alert = alert;
        this.code = null;
        this.payload = null;
        this.names = null;
    }

    /**
     * names is not assigned here, but as a field it defaults to null, so alert, payload and names
     * are all null for a code event.
     */
    public AlertEvent(Integer code) {
        this.alert = null;
        this.code = code;
        this.payload = null;
    }

    public AlertEvent(Alerts alert, List<String> names) {
        this.alert = alert;
        this.code = null;
        this.payload = null;
        this.names = names;
    }

    public AlertEvent(Alerts alert, AlertPresenter.AlertCallback payload) {
        this.alert = alert;
        this.code = null;
        this.payload = payload;
        this.names = null;
    }

    @Nullable
    public Alerts getAlert() {
        return alert;
    }

    @Nullable
    public AlertPresenter.AlertCallback getPayload() {
        return payload;
    }

    @Nullable
    public Integer getCode() {
        return code;
    }

    @Nullable
    public List<String> getNames() {
        return names;
    }

}
