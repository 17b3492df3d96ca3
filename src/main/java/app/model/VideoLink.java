/*
 * Gson-filled description of one video source, mapping thumbnailUrl, src, type, dataBitrate and
 * description from keys "0" to "4". All five are public, mutable and nullable strings read through
 * plain getters. hashCode, equals and toString each treat them in that same order with null-safe
 * handling.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class VideoLink {

    @SerializedName("0") public String thumbnailUrl;
    @SerializedName("1") public String src;
    @SerializedName("2") public String type;
    /**
     * Held as text, not a number, so equality compares strings: "128" and "0128" differ.
     */
    @SerializedName("3") public String dataBitrate;
    @SerializedName("4") public String description;

    public final String getDataBitrate() {
        return this.dataBitrate;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getSrc() {
        return this.src;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        // i carries description's hash and stays 0 if it is null. The four earlier fields are
        // folded with multiplier 0x1F, which is 31. Example: all fields null gives 0, and only
        // description "a" set gives 97.
        int i = 0;
        String thumbnailUrl = this.thumbnailUrl;
        int hashCode1 = (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0) * 0x1F;
        String src = this.src;
        int hashCode2 = (hashCode1 + (src != null ? src.hashCode() : 0)) * 0x1F;
        String type = this.type;
        int hashCode3 = (hashCode2 + (type != null ? type.hashCode() : 0)) * 0x1F;
        String dataBitrate = this.dataBitrate;
        int hashCode4 = (hashCode3 + (dataBitrate != null ? dataBitrate.hashCode() : 0)) * 0x1F;
        String desc = this.description;
        if(desc != null) {
            i = desc.hashCode();
        }
        return hashCode4 + i;
    }

    @Override
    public String toString() {
        return ((((("VideoLink(thumbnailUrl=" + this.thumbnailUrl) + ", src=" + this.src) + ", type=" + this.type) + ", dataBitrate=" + this.dataBitrate) + ", description=" + this.description) + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if(this != obj) {
            if(!(obj instanceof VideoLink)) {
                return false;
            }
            VideoLink videoLink = (VideoLink)obj;
            // Intrinsics.areEqual counts two nulls as equal, and the chain stops at the first
            // mismatch.
            return Intrinsics.areEqual(this.thumbnailUrl, videoLink.thumbnailUrl) && Intrinsics.areEqual(this.src, videoLink.src) && Intrinsics.areEqual(this.type, videoLink.type) && Intrinsics.areEqual(this.dataBitrate, videoLink.dataBitrate) && Intrinsics.areEqual(this.description, videoLink.description);
        }
        return true;
    }
}
