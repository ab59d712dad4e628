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
        // Keys are loaded with or without key data in the response; KeyLoadHandler tells the
        // native library which of the two it is. resultCode is not checked.
        KeyExchangeManager.getExecutor(parentListener.manager).fetch(new KeyLoadHandler(this, contact));
    }
}
