/*
 * Turns one ConferenceCall into bindable connection, quality, duration and partial-acceptance
 * values for a group call screen. The constructor takes a snapshot of the call and works out a
 * single connection type from every participant. It also marks the call partial when fewer
 * participants accepted than the call holds. Later changes come only through setDurationSeconds
 * and setQuality, which notify bound views. The getters turn the fields into strings and resource
 * URIs the same way the one-to-one call model does.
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

import app.call.ConferenceCall;

public class GroupCallViewModel extends CallViewModelBase {

    public CallConnectionTypeEnum connectionType;
    public CallQuality quality;
    public long durationSeconds;
    /**
     * True when the accepted count given to the constructor differs from the call's participant
     * count.
     */
    public boolean partial;
    public Context context;


    /**
     * acceptedParticipants is only compared with the call's participant count. Unlike the
     * one-to-one model, callState is not set here.
     */
    public GroupCallViewModel(ConferenceCall call, int acceptedParticipants) {
        super(call);
        this.durationSeconds = call.getDuration();
        this.quality = CallQuality.fromValue(call.getQuality());
        // The call is treated as direct only if no participant is active. A single active
        // participant makes it RELAYED, and a call with zero participants stays DIRECT.
        boolean direct = true;
        for(int i = 0; i < call.getParticipantCount(); i++) {
            direct &= !call.getParticipant(i).isActive();
        }
        this.connectionType = direct ? CallConnectionTypeEnum.DIRECT : CallConnectionTypeEnum.RELAYED;
        this.context = CryptTalkApplication.getAppContext();
        // For example, with 3 participants and 2 accepted, partial is true; with 3 and 3 it is
        // false.
        this.partial = (acceptedParticipants != call.getParticipantCount());
    }

    /**
     * Each call stores the new duration and raises a change notification so getDurationText is
     * read again.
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

    @Bindable
    public String getDurationText() {
        // The same mm:ss formatting as the one-to-one model, with no hours: 59 seconds gives
        // "00:59" and 3600 seconds gives "60:00".
        int minutes = (int) durationSeconds / 60;
        int seconds = (int) durationSeconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }

    @Bindable
    public boolean isPartial() {
        return partial;
    }

    /**
     * The new value is stored first, so the quality icon and label read it when the two
     * notifications go out.
     */
    public void setQuality(CallQuality quality) {
        this.quality = quality;
        notifyPropertyChanged(61);
        notifyPropertyChanged(47);
    }
}
