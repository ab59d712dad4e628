package app.abs.client;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.ralvetro.crypttalk.abs.api.ABSErrorResponseAwareEventListener;
import com.ralvetro.crypttalk.abs.otp.OTPValidationListener;
import com.ralvetro.crypttalk.abs.service.bean.ResponseBase;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A ListenerOtpValidationCallback whose listener also gets the error answer itself: the error
 * body is read as the response type the listener declares (null when it can't be read).
 */
public class ErrorAwareOtpValidationCallback<T extends ResponseBase> extends ListenerOtpValidationCallback<T> {

    public final ABSErrorResponseAwareEventListener<T> errorListener;

    public ErrorAwareOtpValidationCallback(ABSErrorResponseAwareEventListener<T> listener, OTPValidationListener validationListener) {
        super(listener, validationListener);
        this.errorListener = listener;
    }

    @Override
    protected void onError(int rc, String errorBody) {
        T response = null;
        Type type = responseType();
        if (errorBody != null && type != null) {
            try {
                response = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()
                        .fromJson(errorBody, type);
            } catch (RuntimeException e) {
                // An error body of another shape leaves the response null.
            }
        }
        errorListener.onFailed(rc, response);
    }

    /** The T that the listener's class gives ABSErrorResponseAwareEventListener. */
    private Type responseType() {
        for (Class<?> c = errorListener.getClass(); c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType
                        && ((ParameterizedType) t).getRawType() == ABSErrorResponseAwareEventListener.class) {
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return null;
    }
}
