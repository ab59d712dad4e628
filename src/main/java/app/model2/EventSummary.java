/*
 * Holds one event's display fields. The constructor turns a UTC timestamp string into a Date and
 * can move it back by 30 days. The formatting helpers render the date and the separate time value
 * in the default time zone, and a binding adapter shows the link text as HTML with clickable
 * anchors. Fields are public and not validated, so null text is stored as given.
 */
package app.model2;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class EventSummary {

    public String title;
    public String category;
    public String description;
    public String location;
    public String link;
    public Date date;
    /**
     * Passed in unchanged and read only by formatLongTime, unlike date, which is parsed from
     * dateStr.
     */
    public Date time;
    public String code;
    public String tag;
    public String subtitle;

    public EventSummary(String title, String category, String description, String location, String link, String dateStr, Date time, String tag, boolean addTime, String code, String subtitle) {
        this.title = title;
        this.category = category;
        this.description = description;
        this.location = location;
        this.link = link;
        try {
            // The 'Z' is a literal, so the formatter is set to UTC explicitly. Text
            // that does not parse falls back to the current time, and the 30-day shift is then
            // skipped.
            SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            this.date = utcFormat.parse(dateStr);
            // When addTime is set, the parsed instant moves back 30 calendar days through
            // Calendar, which carries across month and year boundaries.
            if (addTime) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                cal.add(Calendar.DAY_OF_MONTH, -30);
                this.date = cal.getTime();
            }
        } catch (ParseException e) {
            this.date = new Date();
        }
        this.time = time;
        this.tag = tag;
        this.code = code;
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public String getLink() {
        return link;
    }

    public String formatShortDate() {
        // Prints the day, the abbreviated month and the four-digit year in the default locale and
        // time zone.
        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
        return df.format(date);
    }

    public String formatLongTime() {
        // Formats time rather than date, so a null time throws here. The pattern spells out the
        // day and month names and the full time-zone name.
        SimpleDateFormat df = new SimpleDateFormat("EEEE dd MMMM yyyy 'at' HH 'h' mm 'min' ss 's' zzzz");
        return df.format(time);
    }

    public String getTag() {
        return tag;
    }

    public String getCode() {
        return code;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @BindingAdapter("app:link")
    public static void bindLink(TextView tv, final String link) {
        tv.setText(Html.fromHtml(link));
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
