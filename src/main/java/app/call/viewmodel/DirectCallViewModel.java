/*
 * Turns one SingleCall into bindable text and icon values for a one-to-one call screen. The
 * constructor takes a snapshot of the call: contact name, quality, connection type, duration,
 * paused state and the application context. After that the fields change only through
 * setDurationSeconds and setQuality, which notify bound views so they re-read the getters. Each
 * getter works out its label, resource URI or mm:ss text from the current field values each time
 * it is called.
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

public class DirectCallViewModel extends CallViewModelBase {

    public String contactName;
    public boolean video;
    public CallConnectionTypeEnum connectionType;
    public CallQuality quality;
    public long durationSeconds;
    /**
     * The application context is used for every string and resource lookup in the getters.
     */
    public Context context;

    public DirectCallViewModel(SingleCall call, boolean video) {
        super(call);
        this.contactName = call.getContact().getDisplayName();
        this.quality = CallQuality.fromValue(call.getQuality());
        // An active call is shown as relayed and an inactive one as direct.
        this.connectionType = call.isActive() ? CallConnectionTypeEnum.RELAYED : CallConnectionTypeEnum.DIRECT;
        this.durationSeconds = call.getDuration();
        this.context = CryptTalkApplication.getAppContext();
        // Paused calls start in the PAUSED state and all others in NORMAL.
        this.callState = call.isPaused() ? CallViewModelBase.CallStateType.PAUSED : CallViewModelBase.CallStateType.NORMAL;
        // Kept as given; isVideo returns it, and nothing else in the class reads it.
        this.video = video;
    }


    /**
     * This is meant to be called repeatedly while the call runs; each call raises a change
     * notification so the duration text is rebuilt.
     */
    public void setDurationSeconds(long durationSeconds) {
        this.durationSeconds = durationSeconds;
        notifyPropertyChanged(42);
    }

    @Bindable
    public Uri getConnectionIconUri() {
        int resId;
        switch (connectionType) {
            case DIRECT:
                resId = R.drawable.ic_ct_shape_indicator_direct_connection;
                break;
            case RELAYED:
                resId = R.drawable.ic_ct_shape_indicator_relayed_connection;
                break;
            default:
                resId = 0;
                break;
        }
        // The package, type and entry names are all looked up from resId, so the URI always
        // matches the drawable chosen above.
        return Uri.parse("android.resource://" + context.getResources().getResourcePackageName(resId)
                + '/' + context.getResources().getResourceTypeName(resId) + '/' + context.getResources().getResourceEntryName(resId));
    }

    @Bindable
    public String getConnectionLabel() {
        String label = "";
        switch (connectionType) {
            case DIRECT:
                label = context.getString(R.string.call_direct_connection);
                break;
            case RELAYED:
                label = context.getString(R.string.call_relayed_connection);
                break;
        }
        return label;
    }

    @Bindable
    public Uri getQualityIconUri() {
        int resId;
        switch (quality) {
            case CHECKING:
                resId = R.drawable.ic_ct_shape_indicator_network_0;
                break;
            case INADEQUATE:
                resId = R.drawable.ic_ct_shape_indicator_network_1;
                break;
            case POOR:
                resId = R.drawable.ic_ct_shape_indicator_network_2;
                break;
            case ACCEPTABLE:
                resId = R.drawable.ic_ct_shape_indicator_network_3;
                break;
            case GOOD:
                resId = R.drawable.ic_ct_shape_indicator_network_4;
                break;
            case EXCELLENT:
                resId = R.drawable.ic_ct_shape_indicator_network_5;
                break;
            default:
                resId = 0;
                break;
        }
        return Uri.parse("android.resource://" + context.getResources().getResourcePackageName(resId)
                + '/' + context.getResources().getResourceTypeName(resId) + '/' + context.getResources().getResourceEntryName(resId));
    }

    @Bindable
    public String getQualityLabel() {
        String label = "";
        switch (quality) {
            case CHECKING:
                label = context.getString(R.string.call_quality_checking);
                break;
            case INADEQUATE:
                label = context.getString(R.string.call_quality_very_poor);
                break;
            case POOR:
                label = context.getString(R.string.call_quality_poor);
                break;
            case ACCEPTABLE:
                label = context.getString(R.string.call_quality_acceptable);
                break;
            case GOOD:
                label = context.getString(R.string.call_quality_good);
                break;
            case EXCELLENT:
                label = context.getString(R.string.call_quality_excellent);
                break;
        }
        return label;
    }

    public String getContactName() {
        return contactName;
    }

    @Bindable
    public String getDurationText() {
        // The cast applies to durationSeconds before the division. Minutes are not rolled into
        // hours, so 125 seconds gives "02:05" and 3725 seconds gives "62:05".
        int minutes = (int) durationSeconds / 60;
        int seconds = (int) durationSeconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    public boolean isVideo() {
        return video;
    }

    /**
     * Both getQualityIconUri and getQualityLabel read quality, so two change notifications are
     * raised after it is stored.
     */
    public void setQuality(CallQuality quality) {
        this.quality = quality;
        notifyPropertyChanged(61);
        notifyPropertyChanged(47);
    }
}
