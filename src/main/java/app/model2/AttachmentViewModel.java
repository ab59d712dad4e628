/*
 * Holds one attachment's Uri, display name, byte size and downloaded flag for data binding, and
 * exposes the name, a megabyte size label and the downloaded flag as bindable getters.
 */
package app.model2;

import android.net.Uri;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class AttachmentViewModel extends BaseObservable {
    public Uri uri;

    public String name;

    public boolean downloaded;

    public long size;

    public AttachmentViewModel(String name){
        // A name-only attachment gets no Uri, size -1 (which getSizeText shows as an empty label)
        // and downloaded false.
        this(null, name, -1, false);
    }

    public AttachmentViewModel(Uri uri, String name, long size){
        this(uri, name, size, true);
    }

    public AttachmentViewModel(Uri uri, String name, long size, boolean downloaded) {
        this.uri = uri;
        this.name = name;
        this.downloaded = downloaded;
        this.size = size;
    }

    @Bindable
    public String getName(){
        return this.name;
    }

    @Bindable
    public String getSizeText(){

        String sizeLabel = "";

        // Size -1 gives an empty label; any other size is divided by 1,000,000, so 2,500,000 bytes
        // becomes "2.50 MB", with the decimal mark of the default locale.
        if(this.size != -1){
            sizeLabel = String.format("%.02f", ((float)this.size / 1000000f)) + " MB";
        }



        return sizeLabel;
    }


    public Uri getUri(){
        return this.uri;
    }

    @Bindable
    public boolean isDownloaded() {
        return downloaded;
    }
}
