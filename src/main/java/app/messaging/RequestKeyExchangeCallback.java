package app.messaging;

import com.ralvetro.crypttalk.abs.api.ABSResultCodes;
import com.ralvetro.crypttalk.abs.service.keyexchange.bean.RequestIMKeyExchangeResponse;

import app.dialogs.AbstractResultCallback;
import app.model.DetailedContact;

public class RequestKeyExchangeCallback extends AbstractResultCallback
{
    public final RequestKeyExchangeListener parentListener;
    public final RequestIMKeyExchangeResponse response;

    public RequestKeyExchangeCallback(RequestKeyExchangeListener parentListener, RequestIMKeyExchangeResponse response)
    {
        this.parentListener = parentListener;
        this.response = response;
    }

    @Override
    public void onContactDetails(DetailedContact contact, ABSResultCodes resultCode)
    {
        // Keys are loaded only when the response carries key data. resultCode is not checked, and
        // a response without key data ends the chain here.
        if(response.keyData() != null)
        {
            KeyExchangeManager.getExecutor(parentListener.manager).fetch(new KeyLoadHandler(this, contact));
        }
    }
}
