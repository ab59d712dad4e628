/*
 * Callback for a key exchange pool synchronization whose success and failure handlers are empty.
 * The response and the failure code are both dropped without logging.
 */
package app.messaging;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.service.keyexchange.bean.SynchronizeIMKeyExchangePoolResponse;

public class SynchronizePoolListener implements ABSEventListener<SynchronizeIMKeyExchangePoolResponse>
{
    public final KeyExchangeManager synchronizer;

    public SynchronizePoolListener(KeyExchangeManager synchronizer)
    {
        this.synchronizer = synchronizer;
    }

    @Override
    public void onSuccess(SynchronizeIMKeyExchangePoolResponse response)
    {
    }

    @Override
    public void onFailed(int responseCode)
    {
    }
}
