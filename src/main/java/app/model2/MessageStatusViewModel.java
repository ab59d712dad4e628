/*
 * Builds a localized status line for one message and shows it as its own list row with layout id
 * 2. The constructor registers this object as a property listener on the message, and each later
 * change of the message's state property rebinds the status text. getStatusText picks a resource
 * string by state. For downloaded or read messages it appends when that happened, relative to
 * today or yesterday.
 */
package app.model2;

import android.content.Context;

import androidx.databinding.Bindable;

import com.ralvetro.crypttalk.CryptTalkApplication;
import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.enums.MessageStates;

import app.messages.cache.Message;
import app.model.ObservableModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MessageStatusViewModel extends HeaderViewModel implements ObservableModel.PropertyChangedListener {

    public Message message;
    public Context context;

    public MessageStatusViewModel(Message message) {
        this.message = message;
        // The application context is fetched once and kept for the resource lookups in
        // getStatusText.
        this.context = CryptTalkApplication.getAppContext();

        // From here on the message calls onPropertyChanged on this object for its property
        // changes.
        this.message.registerPropertyChangedListener(this);
    }

    public final boolean isToday(Date messageDate){

        // Compares against local midnight at the start of today. Any date at or after that instant
        // counts as today.
        Calendar todayCal = Calendar.getInstance();
        todayCal.set(Calendar.HOUR_OF_DAY, 0);
        todayCal.set(Calendar.MINUTE, 0);
        todayCal.set(Calendar.SECOND, 0);
        todayCal.set(Calendar.MILLISECOND, 0);

        Date rightNow = todayCal.getTime();

        if(messageDate.before(rightNow)){
            return false;
        }

        return true;
    }

    public final boolean isYesterday(Date messageDate){

        Calendar todayCal = Calendar.getInstance();
        todayCal.set(Calendar.HOUR_OF_DAY, 0);
        todayCal.set(Calendar.MINUTE, 0);
        todayCal.set(Calendar.SECOND, 0);
        todayCal.set(Calendar.MILLISECOND, 0);

        Date rightNow = todayCal.getTime();

        // Yesterday is the open interval between midnight one day back and today's midnight. A
        // date exactly at 00:00:00.000 yesterday therefore is neither today nor yesterday, and it
        // falls through to the older-date format.
        Calendar yesterdayCal = Calendar.getInstance();
        yesterdayCal.set(Calendar.HOUR_OF_DAY, 0);
        yesterdayCal.set(Calendar.MINUTE, 0);
        yesterdayCal.set(Calendar.SECOND, 0);
        yesterdayCal.set(Calendar.MILLISECOND, 0);
        // Adding -1 on DATE crosses month and year borders, so on March 1 this gives midnight on
        // the last day of February.
        yesterdayCal.add(Calendar.DATE, -1);

        Date yesterday = yesterdayCal.getTime();

        if (messageDate.before(rightNow) && messageDate.after(yesterday)){
            return true;
        }

        return false;
    }

    @Override
    public void onPropertyChanged(ObservableModel model, String propertyName, Object oldValue, Object newValue) {
        // Only the state property triggers a refresh, and the name match ignores case.
        if (propertyName.equalsIgnoreCase("state")) {
            // data binding property id of the status text
            notifyPropertyChanged(28);
        }
    }


    @Bindable
    public String getStatusText() {

        String statusText = "";

        // The formats are created on each call: HH:mm serves today and yesterday, and MM.dd. HH:mm
        // serves older dates.
        SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm");
        SimpleDateFormat olderDateDormat = new SimpleDateFormat("MM.dd. HH:mm");

        // Any state without a case here leaves the empty string.
        switch (message.getState()){

            case COMPOSED:{
                statusText = context.getResources().getString(R.string.Encrypting);
            } break;
            case UPLOADING:{
                statusText = context.getResources().getString(R.string.Uploading);
            } break;
            case UPLOADING_FAILED:{
                statusText = context.getResources().getString(R.string.SendingFailed);
            } break;
            case SENDING:
            statusText = context.getResources().getString(R.string.Sending);
                break;
            case SENT:
                statusText = context.getResources().getString(R.string.Sent);
                break;
            case DELIVERED:
                statusText = context.getResources().getString(R.string.Delivered);
                break;
            case DOWNLOADED:
            case READ: {
                Date messageDate = null;
                String stateText = null;

                // DOWNLOADED and READ share one branch that reads the state again to choose the
                // matching date and label.
                if(message.getState() == MessageStates.DOWNLOADED){
                    messageDate = message.getDates().getDownloadDate();
                    stateText = context.getResources().getString(R.string.Downloaded);
                } else if (message.getState() == MessageStates.READ){
                    messageDate =  message.getDates().getReadDate();
                    stateText = context.getResources().getString(R.string.Read);
                }

                if(stateText != null){

                    // Without a recorded date, only the bare label is shown.
                    if(messageDate != null) {

                        String timeText = simpleTimeFormat.format(messageDate);

                        if (isToday(messageDate)) {

                            // For example, a read time of 14:05 today gives the read label, " - ",
                            // the today string, a space and "14:05".
                            statusText = stateText + " - " + context.getResources().getString(R.string.global_ui_today) + " " + timeText;

                        } else if (isYesterday(messageDate)) {

                            statusText = stateText + " - " + context.getResources().getString(R.string.global_ui_yesterday) + " " + timeText;

                        } else {

                            // Older dates use two spaces after the dash and month.day numbering,
                            // for example "<label> -  03.04. 14:05".
                            statusText = stateText + " -  " + olderDateDormat.format(messageDate);
                        }
                    } else {
                        statusText = stateText;
                    }

                } else {
                    statusText = context.getResources().getString(R.string.SendingFailed);
                }
            } break;
            case SENDING_FAILED:
                statusText = context.getResources().getString(R.string.SendingFailed);
            break;
        }

        return statusText;
    }

    @Override
    public int getLayoutId() {
        return 2;
    }
}
