package app.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each HTTP exchange: the request's method and URL, then the answer's code and how long it
 * took, or the failure. Bodies are not logged, as they carry OTPs and keys.
 */
public class LoggingInterceptor implements Interceptor {

    public final org.slf4j.Logger logger;

    public LoggingInterceptor(org.slf4j.Logger logger) {
        this.logger = logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logger.info("--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            logger.info("<-- " + response.code() + " " + request.url() + " ("
                    + (System.nanoTime() - start) / 1000000 + " ms)");
            return response;
        } catch (IOException e) {
            logger.info("<-- HTTP FAILED: " + request.url() + ": " + e.getMessage());
            throw e;
        }
    }
}
