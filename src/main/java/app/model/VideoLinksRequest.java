package app.model;

import f.e.e.b0.c_2;
import h.j.b.e_2;

/**
 * All five values are required strings. firstCallAfterInstall is text, so it compares by its exact
 * characters rather than as a flag.
 */
public final class VideoLinksRequest extends Request  {
    @c_2("0") public final String deviceId;
    @c_2("1") public final String url;
    @c_2("2") public final String firstCallAfterInstall;
    @c_2("3") public final String pageContent;
    @c_2("4") public final String siteId;

    public VideoLinksRequest(String deviceId, String url, String firstCallAfterInstall, String pageContent, String siteId) {
        super();
        // The arguments are checked in declaration order, and the first null one stops
        // construction before any field is set, so a partly built request never exists.
        if(deviceId == null) {
            e_2.a("deviceId");
            throw null;
        }
        if(url == null) {
            e_2.a("url");
            throw null;
        }
        if(firstCallAfterInstall == null) {
            e_2.a("firstCallAfterInstall");
            throw null;
        }
        if(pageContent == null) {
            e_2.a("pageContent");
            throw null;
        }
        if(siteId == null) {
            e_2.a("siteId");
            throw null;
        }
        this.deviceId = deviceId;
        this.url = url;
        this.firstCallAfterInstall = firstCallAfterInstall;
        this.pageContent = pageContent;
        this.siteId = siteId;
    }

    /**
     * pageContent takes part in both the hash and equals, so two requests for the same device and
     * url differ whenever their page content differs. Hashing a long page reads every character
     * the first time that string is hashed.
     */
    @Override
    public int hashCode() {
        int i = 0;
        // This reads the field directly while the other terms go through locals; the result is the
        // same.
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
        return ((((("VideoLinksRequest(deviceId=" + this.deviceId) + ", url=" + this.url) + ", firstCallAfterInstall=" + this.firstCallAfterInstall) + ", pageContent=" + this.pageContent) + ", siteId=" + this.siteId) + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof VideoLinksRequest)) {
                return false;
            }

            VideoLinksRequest otherReq = (VideoLinksRequest) other;

            return e_2.a((Object) this.deviceId, (Object) otherReq.deviceId) &&
                    e_2.a((Object) this.url, (Object) otherReq.url) &&
                    e_2.a((Object) this.firstCallAfterInstall, (Object) otherReq.firstCallAfterInstall) &&
                    e_2.a((Object) this.pageContent, (Object) otherReq.pageContent) &&
                    e_2.a((Object) this.siteId, (Object) otherReq.siteId);
        }

        return true;
    }
}
