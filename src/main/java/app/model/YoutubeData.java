/*
 * One media format entry holding a file extension, height, fps, audioBitrate and url under Gson
 * keys "0" to "4". The constructor demands a non-null ext and url, while the three ints accept any
 * value. The fields stay public and mutable, so hashCode and equals still guard against null.
 * Those methods are declared before the fields but follow the field order.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class YoutubeData {

    @Override
    public int hashCode() {
        String ext = this.ext;
        // Ints enter the hash raw. Example: ext null, height 720, fps 30, audioBitrate 0 give
        // ((720*31 + 30)*31 + 0)*31 = 21478350 before url's hash is added.
        int hashCode1 = ((((ext != null ? ext.hashCode() : 0) * 0x1F + this.height) * 0x1F + this.fps) * 0x1F + this.audioBitrate) * 0x1F;
        String url = this.url;
        return hashCode1 + (url != null ? url.hashCode() : 0);
    }

    @Override
    public String toString() {
        return ((((("YoutubeData(ext=" + this.ext) + ", height=" + this.height) + ", fps=" + this.fps) + ", audioBitrate=" + this.audioBitrate) + ", url=" + this.url) + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if(this != obj) {
            if(!(obj instanceof YoutubeData)) {
                return false;
            }
            YoutubeData youtubeData = (YoutubeData)obj;
            // Ints are compared with ==, so the same resolution at a different fps makes two
            // entries unequal.
            return Intrinsics.areEqual(this.ext, youtubeData.ext) && this.height == youtubeData.height && this.fps == youtubeData.fps && this.audioBitrate == youtubeData.audioBitrate && Intrinsics.areEqual(this.url, youtubeData.url);
        }
        return true;
    }

    @SerializedName("0")
    public String ext;
    @SerializedName("1")
    public int height;
    @SerializedName("2")
    public int fps;
    @SerializedName("3")
    public int audioBitrate;
    @SerializedName("4")
    public String url;

    public YoutubeData(String ext, int height, int fps, int audioBitrate, String url) {
        super();
        // A null ext is reported before url is checked, and no field is set.
        if(ext == null) {
            Intrinsics.checkNotNullParameter(ext, "ext");
            throw null;
        }
        if(url == null) {
            Intrinsics.checkNotNullParameter(url, "url");
            throw null;
        }
        this.ext = ext;
        this.height = height;
        this.fps = fps;
        this.audioBitrate = audioBitrate;
        this.url = url;
    }
}
