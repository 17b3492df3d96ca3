package app.model;

import f.e.e.b0.c_2;
import h.j.b.e_2;
import java.util.List;

/**
 * Every field is public and mutable. equals and hashCode both cover all 24 fields, so a field
 * added here must go into both, or equal objects could hash differently.
 */
public final class InitResponse {

    /**
     * The annotation keys run "0" to "23" in declaration order.
     */
    @c_2("0") public long creditExpDatetimeInUtc;
    @c_2("1") public int appUpdateCode;
    @c_2("2") public String updateAddress;
    @c_2("3") public String updateText;
    @c_2("4") public int mode;
    @c_2("5") public List<BuyItem> buyList;
    @c_2("6") public boolean supportVisibility;
    @c_2("7") public boolean shopVisibility;
    @c_2("8") public boolean adVisibility;
    @c_2("9") public String prak;
    @c_2("10") public int adRate;
    @c_2("11") public int reqCount;
    @c_2("12") public String rateText;
    @c_2("13") public String supportNumber;
    @c_2("14") public List<String> linkedinDomainList;
    @c_2("15") public List<String> youtubeDomainList;
    @c_2("16") public String privacyPolicyLink;
    @c_2("17") public String defaultVideoUrl;
    @c_2("18") public String defaultImageUrl;
    @c_2("19") public boolean openInBrowser;
    @c_2("20") public String defaultImageBackgroundColor;
    @c_2("21") public String actionButtonText;
    @c_2("22") public String actionButtonLink;
    @c_2("23") public boolean hideRate;

    public final String getActionButtonLink() {
        return this.actionButtonLink;
    }

    public final String getActionButtonText() {
        return this.actionButtonText;
    }

    public final int getAdRate() {
        return this.adRate;
    }

    public final boolean getAdVisibility() {
        return this.adVisibility;
    }

    public final int getAppUpdateCode() {
        return this.appUpdateCode;
    }

    public final List<BuyItem> getBuyList() {
        return this.buyList;
    }

    public final long getCreditExpDatetimeInUtc() {
        return this.creditExpDatetimeInUtc;
    }

    public final String getDefaultImageBackgroundColor() {
        return this.defaultImageBackgroundColor;
    }

    public final String getDefaultImageUrl() {
        return this.defaultImageUrl;
    }

    public final String getDefaultVideoUrl() {
        return this.defaultVideoUrl;
    }

    public final boolean getHideRate() {
        return this.hideRate;
    }

    public final List<String> getLinkedinDomainList() {
        return this.linkedinDomainList;
    }

    public final boolean getOpenInBrowser() {
        return this.openInBrowser;
    }

    public final String getPrak() {
        return this.prak;
    }

    public final String getPrivacyPolicyLink() {
        return this.privacyPolicyLink;
    }

    public final boolean getShopVisibility() {
        return this.shopVisibility;
    }

    public final String getSupportNumber() {
        return this.supportNumber;
    }

    public final boolean getSupportVisibility() {
        return this.supportVisibility;
    }

    public final String getUpdateAddress() {
        return this.updateAddress;
    }

    public final String getUpdateText() {
        return this.updateText;
    }

    public final List<String> getYoutubeDomainList() {
        return this.youtubeDomainList;
    }

    /**
     * This is a 31-multiplier chain in field order: a null reference adds 0 and a boolean adds 1
     * or 0. The fields can be reassigned, so the hash changes after any write, and an instance
     * kept in a hashed collection must not be modified.
     */
    public int hashCode() {
        long j = this.creditExpDatetimeInUtc;
        // The long is folded by XORing its high and low halves. For example, 0x100000002 gives 1 ^
        // 2 = 3, and with appUpdateCode 5 this line yields (3*31 + 5)*31 = 3038. Int overflow
        // wraps silently.
        int i = (((int)(j ^ (j >>> 32))) * 31 + this.appUpdateCode) * 31;
        String str = this.updateAddress;
        int hashCode = (i + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.updateText;
        int hashCode2 = ((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31 + this.mode) * 31;
        List<BuyItem> list = this.buyList;
        // A list's hash depends on element order and on each element's own hashCode, so the same
        // items in another order hash differently.
        int hashCode3 = (hashCode2 + (list != null ? list.hashCode() : 0)) * 31;
        boolean z = this.supportVisibility;
        // This reassignment has no effect; the boolean only selects 1 or 0 on the next line.
        if(z) {
            z = true;
        }
        int i3 = (hashCode3 + ((z) ? 1 : 0)) * 31;
        boolean z2 = this.shopVisibility;
        if(z2) {
            z2 = true;
        }
        int i4 = (i3 + ((z2) ? 1 : 0)) * 31;
        boolean z3 = this.adVisibility;
        if(z3) {
            z3 = true;
        }
        int i5 = (i4 + ((z3) ? 1 : 0)) * 31;
        String str3 = this.prak;
        int hashCode4 = (((i5 + (str3 != null ? str3.hashCode() : 0)) * 31 + this.adRate) * 31 + this.reqCount) * 31;
        String str4 = this.rateText;
        int hashCode5 = (hashCode4 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.supportNumber;
        int hashCode6 = (hashCode5 + (str5 != null ? str5.hashCode() : 0)) * 31;
        List<String> list2 = this.linkedinDomainList;
        int hashCode7 = (hashCode6 + (list2 != null ? list2.hashCode() : 0)) * 31;
        List<String> list3 = this.youtubeDomainList;
        int hashCode8 = (hashCode7 + (list3 != null ? list3.hashCode() : 0)) * 31;
        String str6 = this.privacyPolicyLink;
        int hashCode9 = (hashCode8 + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = this.defaultVideoUrl;
        int hashCode10 = (hashCode9 + (str7 != null ? str7.hashCode() : 0)) * 31;
        String str8 = this.defaultImageUrl;
        int hashCode11 = (hashCode10 + (str8 != null ? str8.hashCode() : 0)) * 31;
        boolean z4 = this.openInBrowser;
        if(z4) {
            z4 = true;
        }
        int i6 = (hashCode11 + ((z4) ? 1 : 0)) * 31;
        String str9 = this.defaultImageBackgroundColor;
        int hashCode12 = (i6 + (str9 != null ? str9.hashCode() : 0)) * 31;
        String str10 = this.actionButtonText;
        int hashCode13 = (hashCode12 + (str10 != null ? str10.hashCode() : 0)) * 31;
        String str11 = this.actionButtonLink;
        int hashCode14 = (hashCode13 + (str11 != null ? str11.hashCode() : 0)) * 31;
        boolean z5 = this.hideRate;
        if(z5) {
            z5 = true;
        }
        // hideRate is the last term and is added without a trailing *31.
        return hashCode14 + ((z5) ? 1 : 0);
    }

    /**
     * Lists print through their own toString.
     */
    public String toString() {
        return "InitResponse(creditExpDatetimeInUtc=" + this.creditExpDatetimeInUtc + ", appUpdateCode=" + this.appUpdateCode + ", updateAddress=" + this.updateAddress + ", updateText=" + this.updateText + ", mode=" + this.mode + ", buyList=" + this.buyList + ", supportVisiblility=" + this.supportVisibility + ", shopVisibility=" + this.shopVisibility + ", adVisibility=" + this.adVisibility + ", prak=" + this.prak + ", adRate=" + this.adRate + ", reqCount=" + this.reqCount + ", rateText=" + this.rateText + ", supportNumber=" + this.supportNumber + ", linkedinDomainList=" + this.linkedinDomainList + ", youtubeDomainList=" + this.youtubeDomainList + ", privacyPolicyLink=" + this.privacyPolicyLink + ", defaultVideoUrl=" + this.defaultVideoUrl + ", defaultImageUrl=" + this.defaultImageUrl + ", openInBrowser=" + this.openInBrowser + ", defaultImageBackgroundColor=" + this.defaultImageBackgroundColor + ", actionButtonText=" + this.actionButtonText + ", actionButtonLink=" + this.actionButtonLink + ", hideRate=" + this.hideRate + ")";
    }

    /**
     * Primitives are compared with == and references go through e_2.a, field by field in the same
     * order as hashCode. The && chain stops at the first mismatch.
     */
    public boolean equals(Object obj) {
        // The same reference returns true without reading any field.
        if(this != obj) {
            // instanceof is false for null, so equals(null) returns false.
            if(!(obj instanceof InitResponse)) {
                return false;
            }
            InitResponse initResponse = (InitResponse)obj;
            return this.creditExpDatetimeInUtc == initResponse.creditExpDatetimeInUtc && this.appUpdateCode == initResponse.appUpdateCode && e_2.a((Object) this.updateAddress, (Object) initResponse.updateAddress) && e_2.a((Object) this.updateText, (Object) initResponse.updateText) && this.mode == initResponse.mode && e_2.a(this.buyList, initResponse.buyList) && this.supportVisibility == initResponse.supportVisibility && this.shopVisibility == initResponse.shopVisibility && this.adVisibility == initResponse.adVisibility && e_2.a((Object) this.prak, (Object) initResponse.prak) && this.adRate == initResponse.adRate && this.reqCount == initResponse.reqCount && e_2.a((Object) this.rateText, (Object) initResponse.rateText) && e_2.a((Object) this.supportNumber, (Object) initResponse.supportNumber) && e_2.a(this.linkedinDomainList, initResponse.linkedinDomainList) && e_2.a(this.youtubeDomainList, initResponse.youtubeDomainList) && e_2.a((Object) this.privacyPolicyLink, (Object) initResponse.privacyPolicyLink) && e_2.a((Object) this.defaultVideoUrl, (Object) initResponse.defaultVideoUrl) && e_2.a((Object) this.defaultImageUrl, (Object) initResponse.defaultImageUrl) && this.openInBrowser == initResponse.openInBrowser && e_2.a((Object) this.defaultImageBackgroundColor, (Object) initResponse.defaultImageBackgroundColor) && e_2.a((Object) this.actionButtonText, (Object) initResponse.actionButtonText) && e_2.a((Object) this.actionButtonLink, (Object) initResponse.actionButtonLink) && this.hideRate == initResponse.hideRate;
        }
        return true;
    }
}
