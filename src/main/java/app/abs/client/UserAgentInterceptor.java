/*
 * Adds a User-Agent header to every outgoing request. The header value is rebuilt per request from
 * the owning client's service config, so config changes apply to the next request. The request's
 * method and body pass through unchanged.
 */
package app.abs.client;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {

    public final BaseServiceClient client;

    public UserAgentInterceptor(BaseServiceClient client) {
        this.client = client;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request originalRequest = chain.request();

        // applicationType;clientOSVersion;deviceType;clientVersion
        String userAgent = client.serviceConfig.applicationType() + ";"
                + client.serviceConfig.clientOSVersion() + ";"
                + client.serviceConfig.deviceType() + ";"
                + client.serviceConfig.clientVersion();

        // header() replaces any User-Agent already set rather than adding a second one; the parts
        // are joined with ";", so a part containing ";" would blur the fields.
        Request.Builder requestBuilder = originalRequest.newBuilder()
                .header("User-Agent", userAgent)
                .method(originalRequest.method(), originalRequest.body());

        Request request = requestBuilder.build();
        return chain.proceed(request);

    }
}
