/*
 * Immutable request body carrying deviceId, url, firstCallAfterInstall, pageContent and siteId as
 * strings under Gson keys "0" to "4". The constructor requires all five to be non-null. hashCode,
 * equals and toString then walk the same five fields in declaration order. They still guard
 * against null even though nulls cannot enter through the constructor.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class VideoLinksRequest extends Request  {
    @SerializedName("0") public final String deviceId;
    @SerializedName("1") public final String url;
    /**
     * A String rather than a boolean, so whatever text the caller passes is sent and compared as
     * is.
     */
    @SerializedName("2") public final String firstCallAfterInstall;
    /**
     * Hashed, compared and printed in full by the methods below, so their cost grows with the
     * length of the page text.
     */
    @SerializedName("3") public final String pageContent;
    @SerializedName("4") public final String siteId;

    public VideoLinksRequest(String deviceId, String url, String firstCallAfterInstall, String pageContent, String siteId) {
        super();
        // Checks run in parameter order, so with several nulls the exception names deviceId, and
        // no field is assigned.
        if(deviceId == null) {
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            throw null;
        }
        if(url == null) {
            Intrinsics.checkNotNullParameter(url, "url");
            throw null;
        }
        if(firstCallAfterInstall == null) {
            Intrinsics.checkNotNullParameter(firstCallAfterInstall, "firstCallAfterInstall");
            throw null;
        }
        if(pageContent == null) {
            Intrinsics.checkNotNullParameter(pageContent, "pageContent");
            throw null;
        }
        if(siteId == null) {
            Intrinsics.checkNotNullParameter(siteId, "siteId");
            throw null;
        }
        this.deviceId = deviceId;
        this.url = url;
        this.firstCallAfterInstall = firstCallAfterInstall;
        this.pageContent = pageContent;
        this.siteId = siteId;
    }

    @Override
    public int hashCode() {
        // i stays 0 unless siteId is non-null. Example: all five fields "a" (hash 97) give
        // ((((97*31+97)*31+97)*31+97)*31+97) = 92567585.
        int i = 0;
        int hash = (deviceId != null ? deviceId.hashCode() : 0) * 31;
        String url = this.url;
        int hash2 = (hash + (url != null ? url.hashCode() : 0)) * 31;
        String firstCall = this.firstCallAfterInstall;
        int hash3 = (hash2 + (firstCall != null ? firstCall.hashCode() : 0)) * 31;
        String pageContent = this.pageContent;
        int hash4 = (hash3 + (pageContent != null ? pageContent.hashCode() : 0)) * 31;
        String siteId = this.siteId;
        if (siteId != null) {
            i = siteId.hashCode();
        }
        return hash4 + i;
    }

    @Override
    public String toString() {
        // Embeds pageContent whole, so printing a request prints the full page text.
        return ((((("VideoLinksRequest(deviceId=" + this.deviceId) + ", url=" + this.url) + ", firstCallAfterInstall=" + this.firstCallAfterInstall) + ", pageContent=" + this.pageContent) + ", siteId=" + this.siteId) + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof VideoLinksRequest)) {
                return false;
            }

            VideoLinksRequest otherReq = (VideoLinksRequest) other;

            // Stops at the first differing field, checking deviceId first.
            return Intrinsics.areEqual(this.deviceId, otherReq.deviceId) &&
                    Intrinsics.areEqual(this.url, otherReq.url) &&
                    Intrinsics.areEqual(this.firstCallAfterInstall, otherReq.firstCallAfterInstall) &&
                    Intrinsics.areEqual(this.pageContent, otherReq.pageContent) &&
                    Intrinsics.areEqual(this.siteId, otherReq.siteId);
        }

        return true;
    }
}
