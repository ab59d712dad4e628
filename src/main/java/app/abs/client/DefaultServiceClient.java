/*
 * Configures the base client from app settings: native-held certificates, pins, and a stored
 * server URL. The constructor first rewrites a stored legacy URL and saves it back. It then picks
 * the stored URL or the default. Certificates are loaded before setBaseUrl, because building the
 * HTTP client needs them. setDomain either switches the URL directly or hands the domain to a DNS
 * resolver task that reports to the given listener.
 */
package app.abs.client;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvetro.crypttalk.abs.api.ABSNativeDataProvider;
import com.ralvetro.crypttalk.abs.api.ABSServerService;
import com.ralvetro.crypttalk.abs.api.ABSServerServiceClient;
import com.ralvetro.crypttalk.abs.api.ABSServiceConfig;
import com.ralvetro.crypttalk.abs.dns.DomainDiscoveredListener;
import com.ralvetro.crypttalk.abs.dns.DomainResolverTask;

import java.util.ArrayList;

import okhttp3.CertificatePinner;

public class DefaultServiceClient extends BaseServiceClient implements ABSServerServiceClient {
    /**
     * Same object as the inherited serviceConfig; kept here for pins and the default domain.
     */
    public ABSServiceConfig config;
    public Context context;

    public DefaultServiceClient(Context context, SharedPreferences preferences, ABSServiceConfig config, final ABSNativeDataProvider nativeDataProvider) {
        super(nativeDataProvider, config.defaultAbsUrl(), config);
        this.context = context;
        this.config = config;
        this.nativeDataProvider = nativeDataProvider;

        // rewrite legacy stored URLs and persist the corrected value
        String absUrl = preferences.getString(config.absUrlKey(), null);
        if (absUrl != null) {
            // Example: "host-abs01/abs/service/" becomes "host-abs/abs/service/", then
            // "host-abs/"; the rewritten value is committed synchronously, so the read below sees
            // it.
            boolean corUrl = false;
            if (absUrl.contains("abs01")) {
                absUrl = absUrl.replace("abs01", "abs");
                corUrl = true;
            }
            if (absUrl.endsWith("abs/service/")) {
                absUrl = absUrl.replace("abs/service/", "");
                corUrl = true;
            }
            if (corUrl) {
                preferences.edit().putString(config.absUrlKey(), absUrl).commit();
            }
        }

        // An empty or missing stored value falls back to defaultUrl.
        String storedBaseUrl = preferences.getString(config.absUrlKey(), "");
        if (storedBaseUrl.equals("")) {
            baseUrl = defaultUrl;
        } else {
            baseUrl = storedBaseUrl;
        }

        // The config holds keys for the native provider, not certificate bytes; each key is
        // resolved to bytes here.
        clientCertificate = nativeDataProvider.getDataFromNative(config.clientCert());

        serverCertificates = new ArrayList<>();
        for (String cert : config.serverCerts()) {
            serverCertificates.add(nativeDataProvider.getDataFromNative(cert));
        }

        // This must run last, because createHttpClient reads clientCertificate, serverCertificates
        // and the pins.
        setBaseUrl(baseUrl);
    }

    @Override
    public CertificatePinner createCertificatePinner() {
        CertificatePinner.Builder builder = new CertificatePinner.Builder();
        for (String host : config.pins().keySet()) {
            // Each map value is a native-provider key whose string is the base64 hash, prefixed
            // with "sha256/" in OkHttp's pin format.
            builder.add(host, "sha256/" + nativeDataProvider.getStringFromNative(config.pins().get(host)));
        }
        return builder.build();
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }

    @Override
    public ABSServerService getService() {
        return service;
    }

    @Override
    public void setDomain(String domain, DomainDiscoveredListener domainDiscoveredListener) {
        if (domainDiscoveredListener == null) {
            // With no listener, the domain is taken as the new base URL. Nothing happens when it
            // matches the current one, or when baseUrl is null.
            if (baseUrl != null && !baseUrl.equals(domain)) {
                setBaseUrl(domain);
            }
        } else {
            // start domain dns lookup task here
            DomainResolverTask domainResolverTask = new DomainResolverTask(context, this);
            if (domainDiscoveredListener != null) {
                domainResolverTask.addListener(domainDiscoveredListener);
            }
            // A null domain is replaced by the config's default domain before the lookup starts.
            domainResolverTask.execute(new String[] {domain == null ? config.defaultDomain() : domain});
        }
    }
}
