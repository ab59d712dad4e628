package abs.dns.active.check.task;

import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.api.ABSServerServiceClient;
import com.ralvetro.crypttalk.abs.api.ActiveCheckAware;
import com.ralvetro.crypttalk.abs.dns.ActiveCheckTaskMode;
import com.ralvetro.crypttalk.abs.service.activecheck.bean.IsAliveResponse;

import app.logging.LogManager;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One probe of a candidate server URL, built from the mode's pattern, the domain and the port:
 * the client is pointed at it and asked whether it is alive. run() blocks, so it belongs off the
 * UI thread (DomainResolverTask runs it in the background).
 */
public class ActiveCheckTask implements ActiveCheckAware {

    public final ABSServerServiceClient client;
    public final String url;

    public ActiveCheckTask(ABSServerServiceClient client, ActiveCheckTaskMode mode, String domain) {
        this(client, mode, domain, 0);
    }

    public ActiveCheckTask(ABSServerServiceClient client, ActiveCheckTaskMode mode, String domain, int port) {
        this.client = client;
        this.url = String.format(mode.getUrl(), domain, port);
    }

    /**
     * Returns the URL when the server there answers the alive check with OK. Otherwise the client
     * goes back to its previous URL and null is returned.
     */
    public String run() {
        String previous = client.getBaseUrl();
        try {
            client.setDomain(url, null);
            Response<IsAliveResponse> response = activeCheck().execute();
            if (response.isSuccessful() && response.body() != null
                    && response.body().rc() != null && response.body().rc() == ABSResultCodes.OK.getRc()) {
                return url;
            }
        } catch (Exception e) {
            LogManager.appLogger.info("Active check failed for " + url + ": " + e.getMessage());
        }
        if (previous != null) {
            client.setDomain(previous, null);
        }
        return null;
    }

    @Override
    public Call<IsAliveResponse> activeCheck() {
        return client.getService().activeCheck();
    }
}
