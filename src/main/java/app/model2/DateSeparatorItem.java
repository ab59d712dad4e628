/*
 * Header row with layout id 0 that shows one fixed date as month, day and time, for example "Mar
 * 04. 14:05" in the default locale.
 */
package app.model2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateSeparatorItem extends HeaderViewModel {

    public Date date;

    public DateSeparatorItem(Date date) {
        this.date = date;
    }

    public String getDateText() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd. HH:mm");
        return dateFormat.format(this.date);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
