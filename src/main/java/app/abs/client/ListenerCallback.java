package app.abs.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a server answer to an ABSEventListener. A successful HTTP answer with a body goes to
 * onSuccess as it is, whatever its Rc, since the listeners read the Rc themselves; an HTTP error
 * goes to onFailed with the Rc of its body, or UNKNOWN_ERROR when the body has none, and so does
 * an answer that never arrived.
 */
public class ListenerCallback<T> implements Callback<T> {

    public final ABSEventListener<T> listener;

    public ListenerCallback(ABSEventListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            T body = response.body();
            onResult(body instanceof ResponseBase && ((ResponseBase) body).rc() != null
                    ? ((ResponseBase) body).rc() : ABSResultCodes.OK.getRc());
            listener.onSuccess(body);
        } else {
            String error = null;
            try {
                error = response.errorBody() != null ? response.errorBody().string() : null;
            } catch (java.io.IOException e) {
                // An unreadable error body leaves the code unknown.
            }
            int rc = errorCode(error);
            onResult(rc);
            onError(rc, error);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onResult(ABSResultCodes.UNKNOWN_ERROR.getRc());
        onError(ABSResultCodes.UNKNOWN_ERROR.getRc(), null);
    }

    /** The result code of each answer, before the listener hears of it. */
    protected void onResult(int rc) {
    }

    /** A failed answer, with the error body's text when there is one. */
    protected void onError(int rc, String errorBody) {
        listener.onFailed(rc);
    }

    /** The "Rc" of a JSON error body, or UNKNOWN_ERROR. */
    public static int errorCode(String errorBody) {
        try {
            JsonElement rc = JsonParser.parseString(errorBody).getAsJsonObject().get("Rc");
            if (rc != null) return rc.getAsInt();
        } catch (RuntimeException e) {
            // Not JSON, or no object: the code stays unknown.
        }
        return ABSResultCodes.UNKNOWN_ERROR.getRc();
    }
}
