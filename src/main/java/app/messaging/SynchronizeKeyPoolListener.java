/*
 * Receives the result of a key pool synchronization and acts on neither outcome. Both callbacks
 * have empty bodies, so no log entry or state change follows success or failure.
 */
package app.messaging;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.service.keyexchange.bean.SynchronizeIMKeyExchangePoolResponse;

public class SynchronizeKeyPoolListener implements ABSEventListener<SynchronizeIMKeyExchangePoolResponse>
{
    public final KeyExchangeManager manager;

    public SynchronizeKeyPoolListener(KeyExchangeManager manager)
    {
        this.manager = manager;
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
