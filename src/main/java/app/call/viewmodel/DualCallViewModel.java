/*
 * Backs a two-call view in which one call of the pair, chosen by activeNumber, drives the shared
 * connection, quality and state outputs. Each call keeps its own duration, quality, connection and
 * paused state in paired first and second fields. The bindable getters read whichever side
 * activeNumber selects, while the setActive setters and setCallState write only that side.
 * Switching sides with setActiveNumber notifies the dependent properties, so the view redraws from
 * the other call's stored values. Each call's duration text is bound separately and is shown
 * whichever side is active.
 */
package app.call.viewmodel;

import android.content.Context;
import android.net.Uri;

import androidx.databinding.Bindable;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.ActiveCallNumberEnum;
import com.ralvetro.crypttalk.enums.CallConnectionTypeEnum;
import com.ralvetro.crypttalk.enums.CallQuality;
import com.ralvetro.crypttalk.viewmodels.calls.CallViewModelBase;

import app.call.AbstractCall;
import app.call.SingleCall;

public class DualCallViewModel extends CallViewModelBase {

    /**
     * App context used to turn drawable and string resource ids into URIs and text.
     */
    public Context context;
    public String firstNumber;
    public String secondNumber;
    /**
     * Call durations read at construction and changed later only through setActiveDuration.
     */
    public long firstDuration;
    public long secondDuration;
    public ActiveCallNumberEnum activeNumber;
    public CallQuality firstQuality;
    public CallQuality secondQuality;
    public CallStateType firstState;
    public CallStateType secondState;
    public CallConnectionTypeEnum firstConnection;
    public CallConnectionTypeEnum secondConnection;

    public DualCallViewModel(AbstractCall firstCall, SingleCall secondCall){
        super(secondCall,firstCall);
        context = CryptTalkApplication.getAppContext();
        firstDuration = firstCall.getDuration();
        secondDuration = secondCall.getDuration();
        firstNumber = firstCall.getName();
        secondNumber = secondCall.getName();
        // The second call starts as the active side. Both qualities start from fixed values,
        // CHECKING and ACCEPTABLE, not from the calls, until setActiveQuality changes the active
        // side.
        activeNumber = ActiveCallNumberEnum.SECOND;
        firstQuality = CallQuality.CHECKING;
        secondQuality = CallQuality.ACCEPTABLE;
        // A call whose isActive() is true is shown as RELAYED and any other call as DIRECT; the
        // value is set once here and no method in this class changes it.
        firstConnection = firstCall.isActive() ? CallConnectionTypeEnum.RELAYED : CallConnectionTypeEnum.DIRECT;
        secondConnection = secondCall.isActive() ? CallConnectionTypeEnum.RELAYED : CallConnectionTypeEnum.DIRECT;
        firstState = firstCall.isPaused() ? CallStateType.PAUSED : CallStateType.NORMAL;
        secondState = secondCall.isPaused() ? CallStateType.PAUSED : CallStateType.NORMAL;
    }

    public void setActiveNumber(ActiveCallNumberEnum number) {
        // Only the selector changes and each call's stored values are kept, so switching back
        // restores the first call's figures as they were.
        activeNumber = number;
        // data-binding property ids of everything that depends on the active call
        notifyPropertyChanged(38);
        notifyPropertyChanged(61);
        notifyPropertyChanged(47);
        notifyPropertyChanged(19);
        notifyPropertyChanged(22);
        notifyPropertyChanged(36);
    }

    @Bindable
    public ActiveCallNumberEnum getActiveNumber() {
        return activeNumber;
    }

    @Bindable
    public Uri getConnectionIcon() {

        // DIRECT is the fallback when activeNumber is neither FIRST nor SECOND, for example null.
        CallConnectionTypeEnum active = CallConnectionTypeEnum.DIRECT;
        if (activeNumber == ActiveCallNumberEnum.FIRST) {
            active = firstConnection;
        } else if (activeNumber == ActiveCallNumberEnum.SECOND) {
            active = secondConnection;
        }

        int uriId = 0;

        switch (active) {

            case DIRECT:
                uriId = R.drawable.ic_ct_shape_indicator_direct_connection;
                break;

            case RELAYED:
                uriId = R.drawable.ic_ct_shape_indicator_relayed_connection;
                break;
        }

        return Uri.parse("android.resource://" + context.getResources().getResourcePackageName(uriId) + '/' + context.getResources().getResourceTypeName(uriId) + '/' + context.getResources().getResourceEntryName(uriId) );
    }

    @Bindable
    public String getConnectionText() {

        CallConnectionTypeEnum active = CallConnectionTypeEnum.DIRECT;
        if (activeNumber == ActiveCallNumberEnum.FIRST) {
            active = firstConnection;
        } else if (activeNumber == ActiveCallNumberEnum.SECOND) {
            active = secondConnection;
        }

        String text = "";

        switch (active) {

            case DIRECT:
                text = context.getString(R.string.call_direct_connection);
                break;

            case RELAYED:
                text = context.getString(R.string.call_relayed_connection);
                break;
        }

        return text;
    }

    @Bindable
    public Uri getQualityIcon() {

        // CHECKING is the fallback when neither side is selected, and it gives the network_0
        // drawable.
        CallQuality active = CallQuality.CHECKING;
        if (activeNumber == ActiveCallNumberEnum.FIRST) {
            active = firstQuality;
        } else if (activeNumber == ActiveCallNumberEnum.SECOND) {
            active = secondQuality;
        }

        int uriId = 0;

        switch (active) {

            case CHECKING:
                uriId = R.drawable.ic_ct_shape_indicator_network_0;
                break;

            case INADEQUATE:
                uriId = R.drawable.ic_ct_shape_indicator_network_1;
                break;

            case POOR:
                uriId = R.drawable.ic_ct_shape_indicator_network_2;
                break;

            case ACCEPTABLE:
                uriId = R.drawable.ic_ct_shape_indicator_network_3;
                break;

            case GOOD:
                uriId = R.drawable.ic_ct_shape_indicator_network_4;
                break;

            case EXCELLENT:
                uriId = R.drawable.ic_ct_shape_indicator_network_5;
                break;
        }

        return Uri.parse("android.resource://" + context.getResources().getResourcePackageName(uriId) + '/' + context.getResources().getResourceTypeName(uriId) + '/' + context.getResources().getResourceEntryName(uriId) );
    }

    @Bindable
    public String getQualityText() {

        CallQuality active = CallQuality.CHECKING;
        if (activeNumber == ActiveCallNumberEnum.FIRST) {
            active = firstQuality;
        } else if (activeNumber == ActiveCallNumberEnum.SECOND) {
            active = secondQuality;
        }

        String text = "";

        // INADEQUATE uses the very-poor string, and every other level uses the string named after
        // it.
        switch (active) {

            case CHECKING:
                text = context.getString(R.string.call_quality_checking);
                break;

            case INADEQUATE:
                text = context.getString(R.string.call_quality_very_poor);
                break;

            case POOR:
                text = context.getString(R.string.call_quality_poor);
                break;

            case ACCEPTABLE:
                text = context.getString(R.string.call_quality_acceptable);
                break;

            case GOOD:
                text = context.getString(R.string.call_quality_good);
                break;

            case EXCELLENT:
                text = context.getString(R.string.call_quality_excellent);
                break;
        }

        return text;
    }

    public String getFirstNumber() {
        return firstNumber;
    }

    @Bindable
    public String getFirstDurationText() {
        // Treats the duration as seconds split into minutes and remainder, so 125 gives 02:05;
        // minutes are not capped at 59, so 3725 gives 62:05.
        int sec = (int) firstDuration % 60;
        int min = (int) firstDuration / 60;
        return String.format("%02d:%02d", min, sec);
    }

    public String getSecondNumber() {
        return secondNumber;
    }

    @Bindable
    public String getSecondDurationText() {
        // Same minute and second split, applied to the second call.
        int sec = (int) secondDuration % 60;
        int min = (int) secondDuration / 60;
        return String.format("%02d:%02d", min, sec);
    }

    /**
     * Updates only the active side's duration and notifies that side's duration text. The inactive
     * call's text keeps its last value until that call is active again and this method is called.
     */
    public void setActiveDuration(long duration) {

        if (activeNumber == ActiveCallNumberEnum.FIRST) {
            firstDuration = duration;
            notifyPropertyChanged(51);
        } else if (activeNumber == ActiveCallNumberEnum.SECOND) {
            secondDuration = duration;
            notifyPropertyChanged(21);
        }
    }

    /**
     * Both branches send the same two notifications because the quality icon and text always show
     * the active side; when neither side is selected the value is dropped.
     */
    public void setActiveQuality(CallQuality callQuality) {
        if (activeNumber == ActiveCallNumberEnum.FIRST) {
            firstQuality = callQuality;
            notifyPropertyChanged(61);
            notifyPropertyChanged(47);
        } else if (activeNumber == ActiveCallNumberEnum.SECOND) {
            secondQuality = callQuality;
            notifyPropertyChanged(61);
            notifyPropertyChanged(47);
        }
    }

    @Bindable
    @Override
    public CallStateType getCallState() {
        if (activeNumber == ActiveCallNumberEnum.FIRST) {
           return firstState;
        } else if (activeNumber == ActiveCallNumberEnum.SECOND) {
            return secondState;
        }

        // When activeNumber is neither FIRST nor SECOND, there is no side to report, so null is
        // returned.
        return null;
    }

    @Override
    public void setCallState(CallStateType callState) {
        // Writes the state only to the active call, so pausing one side leaves the other side's
        // stored state as it was, and switching sides later shows that side's own state.
        if (activeNumber == ActiveCallNumberEnum.FIRST) {
            firstState = callState;
            notifyPropertyChanged(36);
        } else if (activeNumber == ActiveCallNumberEnum.SECOND) {
            secondState = callState;
            notifyPropertyChanged(36);
        }
    }
}
