/*
 * Builds the Retrofit service used for all server calls, on an OkHttp client with mutual TLS.
 * setBaseUrl rebuilds both the HTTP client and the service, so getService-style callers see a new
 * instance after each URL change. The client certificate, server certificates, native data
 * provider and subclass-supplied certificate pins must be set before setBaseUrl runs, because
 * createHttpClient reads them all. When no SSL context can be built, createHttpClient throws, and
 * setBaseUrl fails with it.
 */
package app.abs.client;

import com.ralvetro.crypttalk.abs.api.ABSNativeDataProvider;
import com.ralvetro.crypttalk.abs.api.ABSServerService;
import com.ralvetro.crypttalk.abs.api.ABSServiceConfig;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.http.LoggingInterceptor;
import app.logging.LogManager;

import okhttp3.CertificatePinner;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseServiceClient {

    /**
     * Read on every request by UserAgentInterceptor to build the User-Agent header.
     */
    public ABSServiceConfig serviceConfig;
    /**
     * Replaced on each setBaseUrl call; null until the first call.
     */
    public ABSServerService service;
    /**
     * Holds the rewritten URL passed to setBaseUrl, which can be null even though Retrofit was
     * built on defaultUrl.
     */
    public String baseUrl;
    public String defaultUrl;
    public ABSNativeDataProvider nativeDataProvider;
    /**
     * PKCS12 bytes holding the client key and certificate, opened with the password fetched from
     * the native provider.
     */
    public byte[] clientCertificate;
    /**
     * X.509 certificate bytes that make up the whole trust store; a null list yields an empty
     * store.
     */
    public List<byte[]> serverCertificates;

    public BaseServiceClient(ABSNativeDataProvider nativeDataProvider, String defaultUrl, ABSServiceConfig serviceConfig) {
        this.nativeDataProvider = nativeDataProvider;
        this.defaultUrl = defaultUrl;
        this.serviceConfig = serviceConfig;
    }

    public void setBaseUrl(String baseUrl) {
        // Example: a URL containing "host-abs01/" becomes "host-abs/"; every occurrence of "abs01"
        // is replaced, not only the first.
        String tmpBaseUrl = baseUrl;
        // legacy "abs01" hosts are mapped to "abs"
        if (tmpBaseUrl != null && tmpBaseUrl.contains("abs01")) {
            tmpBaseUrl = tmpBaseUrl.replace("abs01", "abs");
        }

        // Retrofit requires the base URL to end with "/"; the Gson converter maps Java field names
        // to UpperCamelCase JSON keys.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(tmpBaseUrl != null ? tmpBaseUrl : defaultUrl)
                .client(createHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()))
                .build();

        service = retrofit.create(ABSServerService.class);

        // Stored only after the build succeeds, so a failing build leaves the previous baseUrl and
        // service in place.
        this.baseUrl = tmpBaseUrl;
    }

    public final ConnectionSpec createConnectionSpec() {
        // Limits connections to the MODERN_TLS cipher suites and to TLS 1.2 only, matching the
        // TLSv1.2 SSLContext below.
        return new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .tlsVersions(TlsVersion.TLS_1_2)
                .build();
    }

    public final SSLContext createSslContext() {
        try {
            KeyStore pkcs12KeyStore = KeyStore.getInstance("PKCS12");
            ByteArrayInputStream keyStoreStream = new ByteArrayInputStream(clientCertificate);
            // The same password unlocks the key store and recovers the private key in
            // keyManagerFactory.init.
            char[] keyPass = nativeDataProvider.getCharsFromNative("password");
            pkcs12KeyStore.load(keyStoreStream, keyPass);

            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance("X509");
            keyManagerFactory.init(pkcs12KeyStore, keyPass);
            KeyManager[] keyManagers = keyManagerFactory.getKeyManagers();

            SSLContext context = SSLContext.getInstance("TLSv1.2");
            // A null SecureRandom lets the provider use its default source of randomness.
            context.init(keyManagers, createTrustManagers(), null);

            return context;
        } catch (Exception e) {
            // Any failure is logged and returns null. createHttpClient then refuses to build a
            // client.
            LogManager.httpLogger.error(e.getMessage());
        }
        return null;
    }

    public final TrustManager[] createTrustManagers() {
        try {
            // The store starts empty rather than from the platform CAs, so only the listed server
            // certificates are trusted.
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);

            if (serverCertificates != null) {

                int index = 0;
                for (byte[] cert : serverCertificates) {

                    ByteArrayInputStream caInput = new ByteArrayInputStream(cert);
                    CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                    Certificate c = certificateFactory.generateCertificate(caInput);

                    // Aliases are numbered in list order, "ca0", "ca1" and so on, so every
                    // certificate gets its own entry even when two share a subject.
                    trustStore.setCertificateEntry("ca" + index, c);
                    ++index;
                }
            }

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(trustStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            LogManager.httpLogger.error(e.getMessage());
        }
        return null;
    }

    public final OkHttpClient createHttpClient() {

        // Certificate pins from the subclass apply on top of the trust store: a server must chain
        // to a listed certificate and also match a pin for its host.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectionSpecs(Collections.singletonList(createConnectionSpec()))
                .certificatePinner(createCertificatePinner());

        LoggingInterceptor loggingInterceptor = new LoggingInterceptor(LogManager.httpLogger);
        httpClientBuilder.addInterceptor(loggingInterceptor);

        // Application interceptors run in the order they are added, so the logging interceptor
        // runs before the User-Agent header is set.
        UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor(this);
        httpClientBuilder.addInterceptor(userAgentInterceptor);

        // createTrustManagers is called again for the socket factory, giving a second, equally
        // built set of managers; the cast takes the first entry as the X509 manager.
        SSLContext sslContext = createSslContext();

        if (sslContext != null) {
            httpClientBuilder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) createTrustManagers()[0]);
        } else {
            throw new IllegalStateException("SSL context could not be created");
        }

        return httpClientBuilder.build();
    }

    /**
     * Supplies the host-to-hash pins for each new HTTP client; it is called during every
     * setBaseUrl.
     */
    public abstract CertificatePinner createCertificatePinner();
}
