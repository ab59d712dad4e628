/*
 * Exposes one call's network quality, connection type, pause state and contact names to a
 * data-bound call indicator. The quality and connection enums are turned into android.resource
 * URIs of drawable icons, resolved through the application context captured at construction.
 * setQuality stores a new level and notifies the binding so that getQualityIcon is read again.
 */
package app.call.viewmodel;

import android.content.Context;
import android.net.Uri;

import androidx.databinding.Bindable;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.CallConnectionTypeEnum;
import com.ralvetro.crypttalk.enums.CallQuality;
import com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase;

import app.call.SingleCall;
import app.model.DetailedContact;
import app.model.SipContact;

public class CallIndicatorViewModel extends CallViewModelBase {

    /**
     * Application context, used only to resolve drawable ids into their package, type and entry
     * names.
     */
    public Context context;
    public CallQuality quality;
    public CallConnectionTypeEnum connection;

    public CallIndicatorViewModel(SingleCall call){
        super(call);
        // Quality starts from the call's own value through fromValue, while connection always
        // starts as DIRECT; only setQuality notifies the binding, so writing the public connection
        // field directly does not refresh the icon.
        quality = CallQuality.fromValue(call.getQuality());
        connection = CallConnectionTypeEnum.DIRECT;
        context = CryptTalkApplication.getAppContext();
        // Copies the call's paused flag into the inherited callState as PAUSED or NORMAL.
        callState = call.isPaused() ? CallStateType.PAUSED : CallStateType.NORMAL;
    }

    public void setQuality(CallQuality quality) {
        this.quality = quality;
        // data-binding property id of the quality icon
        notifyPropertyChanged(61);
    }

    @Bindable
    public Uri getConnectionIcon() {

        int uriId = 0;

        switch (connection) {

            case DIRECT:
                uriId = R.drawable.ic_ct_icon_indicator_direct_connection;
                break;

            case RELAYED:
                uriId = R.drawable.ic_ct_icon_indicator_relayed_connection;
                break;
        }

        return Uri.parse("android.resource://" + context.getResources().getResourcePackageName(uriId) + '/' + context.getResources().getResourceTypeName(uriId) + '/' + context.getResources().getResourceEntryName(uriId) );
    }

    @Bindable
    public Uri getQualityIcon() {

        int uriId = 0;

        // Levels map in order to network_0 through network_5, so ACCEPTABLE gives the network_3
        // drawable.
        switch (quality) {

            case CHECKING:
                uriId = R.drawable.ic_ct_icon_indicator_network_0;
                break;

            case INADEQUATE:
                uriId = R.drawable.ic_ct_icon_indicator_network_1;
                break;

            case POOR:
                uriId = R.drawable.ic_ct_icon_indicator_network_2;
                break;

            case ACCEPTABLE:
                uriId = R.drawable.ic_ct_icon_indicator_network_3;
                break;

            case GOOD:
                uriId = R.drawable.ic_ct_icon_indicator_network_4;
                break;

            case EXCELLENT:
                uriId = R.drawable.ic_ct_icon_indicator_network_5;
                break;
        }

        return Uri.parse("android.resource://" + context.getResources().getResourcePackageName(uriId) + '/' + context.getResources().getResourceTypeName(uriId) + '/' + context.getResources().getResourceEntryName(uriId) );
    }

    public String getPeerNumber() {
        SipContact contact = getCall().getContact();
        // Only a DetailedContact supplies an organization name, which is what this returns; any
        // other contact type yields an empty string.
        if(contact instanceof DetailedContact) {
            return ((DetailedContact) contact).getOrgName();
        }
        return "";
    }

    public String getDisplayName(){
        return getCall().getContact().getFormattedName();
    }

    public SingleCall getCall() {
        return (SingleCall)primaryCall;
    }
}
