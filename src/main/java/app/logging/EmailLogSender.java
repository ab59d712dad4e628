/*
 * Emails the app's logs. sendLogEmail gets an HTML log from LogManager.buildLogHtml and writes it
 * to a temporary file in the external cache directory. It then attaches that file to an
 * ACTION_SEND intent whose subject and body come from buildSubject and buildBody, and starts a
 * chooser. Afterwards it calls LogManager.deleteOldLogs(0), but only when the caller asked for it
 * and the chooser could be started; flushLogs makes the same call without sending anything.
 */
package app.logging;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ralvetro.crypttalk.R;
import com.ralvetro.crypttalk.abs.service.bean.Profile;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Date;

public class EmailLogSender {
	public static void flushLogs() {
		try { LogManager.deleteOldLogs(0); }
		catch (ActivityNotFoundException e) {}
	}
	
	public static void sendLogEmail(Context context, Profile profile, String details, boolean deleteLogs) {
		String contents = LogManager.buildLogHtml(context);
		String emails[] = {"support@company.example"};
		
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, emails);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, buildSubject(context, details));
		emailIntent.putExtra(Intent.EXTRA_TEXT, buildBody(context, profile, details));
		
		try {
			// If creating or writing the file throws, the exception is swallowed below and the
			// intent goes out with no attachment.
			File temp = File.createTempFile("HtmlLog", ".html", context.getExternalCacheDir());
			BufferedWriter bw = new BufferedWriter(new FileWriter(temp));
			try { bw.write(""+contents); }
			finally { bw.close(); }
			
			// Below API 24 a plain file URI is used; from 24 on the file is exposed through
			// FileProvider, whose authority string must match a configured provider or
			// getUriForFile throws.
			Uri uri = Build.VERSION.SDK_INT < 24
			
			? Uri.fromFile(temp)
			: FileProvider.getUriForFile(context, "com.ralvetro.crypttalk.provider", temp.getAbsoluteFile());
			
			emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
		} catch (Exception e) {}
		
		
		try   { context.startActivity(Intent.createChooser(emailIntent, "Üzenetküldés...")); }
		catch (ActivityNotFoundException e) {
			Toast.makeText(context, "Nincs email kliens telepítve.", Toast.LENGTH_SHORT).show();
			// Clearing the flag keeps the logs when no app could take the intent.
			deleteLogs = false;
		}
		
		if (deleteLogs) {
			try { LogManager.deleteOldLogs(0); }
			catch (ActivityNotFoundException e) {}
		}
	}
	
	public static String buildSubject(Context context, String details) {
		String subject = context.getResources().getString(R.string.app_name) + " Android: ";
		// Example: details "crash" gives the app name, " Android: crash (" and the current date
		// text; null or empty details give just the date after the prefix.
		if (details != null && !details.equals("")) subject += details + " (" + new Date().toString() + ")";
		else subject += new Date().toString();
		
		return subject;
	}
	
	public static String buildBody(Context context, Profile profile, String details) {
		String user = "";
		// A null profile leaves the user part empty.
		if (profile != null) {
			user = profile.firstName() + " " + profile.lastName();
			user += " (" + profile.customerId() + ")" ;
		}
		
		// details is concatenated as is, so a null value appears as the text null.
		return   "User: "     + user    + "\n"
		       + "Version: 4.1.0.3320\n"
		       + "Details: "  + details + "\n";
	}
}
