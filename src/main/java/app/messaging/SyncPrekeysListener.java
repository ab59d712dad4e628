/*
 * Turns the server's list of key exchange ids into numbers. It either uploads them at once or
 * parks them on the manager until the protected database is open. Failures are only logged.
 */
package app.messaging;

import android.util.Base64;

import com.ralvetro.crypttalk.abs.api.ABSEventListener;
import com.ralvetro.crypttalk.abs.service.keyexchange.bean.GetIMKeyExchangeIdsResponse;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import app.logging.LogManager;

public class SyncPrekeysListener implements ABSEventListener<GetIMKeyExchangeIdsResponse>
{
    public final KeyExchangeManager exchangeService;

    public SyncPrekeysListener(KeyExchangeManager exchangeService)
    {
        this.exchangeService = exchangeService;
    }

    @Override
    public void onSuccess(GetIMKeyExchangeIdsResponse response)
    {
        List<BigInteger> ids = new ArrayList<>();
        for(String id : response.ids())
        {
            // Each id is Base64 decoded and read as a signed big-endian BigInteger, so bytes 0x01
            // 0x00 give 256. An id that decodes to no bytes makes BigInteger throw
            // NumberFormatException.
            ids.add(new BigInteger(Base64.decode(id, Base64.NO_WRAP)));
        }

        if(KeyExchangeManager.getKeyStore(exchangeService).isProtectedDatabaseOpened())
        {
            KeyExchangeManager.uploadPendingIds(exchangeService, ids);
            KeyExchangeManager.setUploadRequested(exchangeService, false);
            KeyExchangeManager.setPendingIds(exchangeService, null);
        }
        else
        {
            // Setting both the flag and the list keeps the ids for a later upload once the
            // database is opened.
            KeyExchangeManager.setUploadRequested(exchangeService, true);
            KeyExchangeManager.setPendingIds(exchangeService, ids);
        }
    }

    @Override
    public void onFailed(int responseCode)
    {
        LogManager.appLogger.error("Synchronize prekeys has failed with error: " + responseCode);
    }
}
