/*
 * Orders log files by the absolute path split on underscores. The second segment is compared as
 * text; when it ties, the third segment minus its last four characters is compared as an integer.
 * Any path that cannot be parsed this way compares as equal.
 */
package app.logging;

import java.io.File;
import java.util.Comparator;

public class FileNameComparator implements Comparator<File> {
	public FileNameComparator() { }
	public int compare(File f1, File f2) {
		try {
			String one = f1.getAbsolutePath(), two = f2.getAbsolutePath(); 
			String hone = one.split("_")[1], htwo = two.split("_")[1];
			
			if (hone.equals(htwo)) {
				String tone = one.split("_")[2], ttwo = two.split("_")[2];
				// Dropping four characters strips a four-character suffix such as ".log", e.g.
				// "x_a_12.log" yields 12.
				tone = tone.substring(0, tone.length() - 4);
				ttwo = ttwo.substring(0, ttwo.length() - 4);
				
				return Integer.compare(Integer.valueOf(tone), Integer.valueOf(ttwo));
			} else return hone.compareTo(htwo);
		} catch(Exception e) { return 0; }
	}
}
