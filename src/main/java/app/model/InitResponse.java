/*
 * Data holder for an initialization payload that Gson fills from a JSON object whose keys are the
 * strings "0" through "23", one per field in declaration order. Getters expose most fields,
 * several under names that differ from the field they read, so check the getter body rather than
 * trusting its name. hashCode, equals and toString cover all 24 fields in declaration order.
 * Adding a field therefore means updating the annotation, the hash chain, the equality chain and
 * the string together, so that equal objects keep hashing alike.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class InitResponse {

    /**
     * Key "0"; being a long, hashCode folds its two 32-bit halves into one int before mixing in
     * the rest.
     */
    @SerializedName("0") public long creditExpDatetimeInUtc;
    @SerializedName("1") public int appUpdateCode;
    @SerializedName("2") public String updateAddress;
    @SerializedName("3") public String updateText;
    @SerializedName("4") public int mode;
    /**
     * Compared through List.equals and hashed through List.hashCode, so two lists holding the same
     * items in a different order make the objects unequal; null if key "5" is absent from the
     * JSON.
     */
    @SerializedName("5") public List<BuyItem> buyList;
    @SerializedName("6") public boolean supportVisibility;
    @SerializedName("7") public boolean shopVisibility;
    @SerializedName("8") public boolean adVisibility;
    /**
     * Read through getUserKey, which returns it unchanged.
     */
    @SerializedName("9") public String prak;
    /**
     * Returned by getDownloadCount; no field carries a download-related name.
     */
    @SerializedName("10") public int adRate;
    /**
     * reqCount, rateText and mode have no getter in this class and take part only in hashCode,
     * equals and toString here.
     */
    @SerializedName("11") public int reqCount;
    @SerializedName("12") public String rateText;
    /**
     * Returned by getSupportLink.
     */
    @SerializedName("13") public String supportNumber;
    @SerializedName("14") public List<String> linkedinDomainList;
    @SerializedName("15") public List<String> youtubeDomainList;
    @SerializedName("16") public String privacyPolicyLink;
    @SerializedName("17") public String defaultVideoUrl;
    @SerializedName("18") public String defaultImageUrl;
    /**
     * Returned by isVideoExternal.
     */
    @SerializedName("19") public boolean openInBrowser;
    /**
     * Returned by getBackgroundColor.
     */
    @SerializedName("20") public String defaultImageBackgroundColor;
    @SerializedName("21") public String actionButtonText;
    @SerializedName("22") public String actionButtonLink;
    @SerializedName("23") public boolean hideRate;

    /**
     * Reads actionButtonLink (key "22").
     */
    public final String getActionUrl() {
        return this.actionButtonLink;
    }

    public final String getActionText() {
        return this.actionButtonText;
    }

    /**
     * Returns adRate (key "10").
     */
    public final int getDownloadCount() {
        return this.adRate;
    }

    public final boolean getAdVisibility() {
        return this.adVisibility;
    }

    /**
     * Returns appUpdateCode (key "1").
     */
    public final int getVersionCode() {
        return this.appUpdateCode;
    }

    /**
     * Hands out the held list reference itself, so a caller that changes it changes this object's
     * state and its hash.
     */
    public final List<BuyItem> getBuyItems() {
        return this.buyList;
    }

    public final long getCreditExpDatetimeInUtc() {
        return this.creditExpDatetimeInUtc;
    }

    public final String getBackgroundColor() {
        return this.defaultImageBackgroundColor;
    }

    /**
     * Returns defaultImageUrl (key "18").
     */
    public final String getHowToImage() {
        return this.defaultImageUrl;
    }

    /**
     * Returns defaultVideoUrl (key "17").
     */
    public final String getHowToVideo() {
        return this.defaultVideoUrl;
    }

    public final boolean getHideRate() {
        return this.hideRate;
    }

    /**
     * Returns linkedinDomainList (key "14").
     */
    public final List<String> getLinkedInHosts() {
        return this.linkedinDomainList;
    }

    public final boolean isVideoExternal() {
        return this.openInBrowser;
    }

    public final String getUserKey() {
        return this.prak;
    }

    public final String getPrivacyPolicyLink() {
        return this.privacyPolicyLink;
    }

    public final boolean isShopEnabled() {
        return this.shopVisibility;
    }

    public final String getSupportLink() {
        return this.supportNumber;
    }

    public final boolean isSupportEnabled() {
        return this.supportVisibility;
    }

    public final String getUpdateAddress() {
        return this.updateAddress;
    }

    public final String getUpdateText() {
        return this.updateText;
    }

    /**
     * Returns youtubeDomainList (key "15").
     */
    public final List<String> getYoutubeHosts() {
        return this.youtubeDomainList;
    }

    /**
     * Mixes fields in declaration order with multiplier 31, adding 0 for a null reference and 1 or
     * 0 for a boolean. Int overflow wraps silently, which is normal for this scheme. Example:
     * creditExpDatetimeInUtc = 1 and appUpdateCode = 2 give (1*31 + 2)*31 = 1023 as the running
     * value before updateAddress is added.
     */
    public int hashCode() {
        long j = this.creditExpDatetimeInUtc;
        // (int)(j ^ (j >>> 32)) gives the same value as Long.hashCode. For j = 0x100000002 the
        // high half 1 and low half 2 XOR to 3.
        int i = (((int)(j ^ (j >>> 32))) * 31 + this.appUpdateCode) * 31;
        String str = this.updateAddress;
        int hashCode = (i + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.updateText;
        int hashCode2 = ((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31 + this.mode) * 31;
        List<BuyItem> list = this.buyList;
        int hashCode3 = (hashCode2 + (list != null ? list.hashCode() : 0)) * 31;
        boolean z = this.supportVisibility;
        if(z) {
            z = true;
        }
        // A true flag adds 1 and a false one adds 0 to the running sum before the next multiply by
        // 31.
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
        // Three fields are folded in one expression: prak's string hash, then adRate and reqCount
        // added as raw ints.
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
        // The last field gets no trailing multiply, so the result ends by adding hideRate as 1 or
        // 0.
        return hashCode14 + ((z5) ? 1 : 0);
    }

    public String toString() {
        // Plain concatenation prints null fields as "null" and lists through their own toString,
        // so a large buyList makes this string long.
        return "InitResponse(creditExpDatetimeInUtc=" + this.creditExpDatetimeInUtc + ", appUpdateCode=" + this.appUpdateCode + ", updateAddress=" + this.updateAddress + ", updateText=" + this.updateText + ", mode=" + this.mode + ", buyList=" + this.buyList + ", supportVisiblility=" + this.supportVisibility + ", shopVisibility=" + this.shopVisibility + ", adVisibility=" + this.adVisibility + ", prak=" + this.prak + ", adRate=" + this.adRate + ", reqCount=" + this.reqCount + ", rateText=" + this.rateText + ", supportNumber=" + this.supportNumber + ", linkedinDomainList=" + this.linkedinDomainList + ", youtubeDomainList=" + this.youtubeDomainList + ", privacyPolicyLink=" + this.privacyPolicyLink + ", defaultVideoUrl=" + this.defaultVideoUrl + ", defaultImageUrl=" + this.defaultImageUrl + ", openInBrowser=" + this.openInBrowser + ", defaultImageBackgroundColor=" + this.defaultImageBackgroundColor + ", actionButtonText=" + this.actionButtonText + ", actionButtonLink=" + this.actionButtonLink + ", hideRate=" + this.hideRate + ")";
    }

    /**
     * Primitives are compared with == and references go through Intrinsics.areEqual, field by field in the same
     * order as hashCode. The && chain stops at the first mismatch.
     */
    public boolean equals(Object obj) {
        // The same instance skips all field checks and falls through to the final true.
        if(this != obj) {
            // A null argument also fails instanceof and returns false.
            if(!(obj instanceof InitResponse)) {
                return false;
            }
            InitResponse initResponse = (InitResponse)obj;
            // The long and int fields are compared exactly with ==, and the reference fields
            // through null-safe Intrinsics.areEqual, where two nulls count as equal.
            return this.creditExpDatetimeInUtc == initResponse.creditExpDatetimeInUtc && this.appUpdateCode == initResponse.appUpdateCode && Intrinsics.areEqual(this.updateAddress, initResponse.updateAddress) && Intrinsics.areEqual(this.updateText, initResponse.updateText) && this.mode == initResponse.mode && Intrinsics.areEqual(this.buyList, initResponse.buyList) && this.supportVisibility == initResponse.supportVisibility && this.shopVisibility == initResponse.shopVisibility && this.adVisibility == initResponse.adVisibility && Intrinsics.areEqual(this.prak, initResponse.prak) && this.adRate == initResponse.adRate && this.reqCount == initResponse.reqCount && Intrinsics.areEqual(this.rateText, initResponse.rateText) && Intrinsics.areEqual(this.supportNumber, initResponse.supportNumber) && Intrinsics.areEqual(this.linkedinDomainList, initResponse.linkedinDomainList) && Intrinsics.areEqual(this.youtubeDomainList, initResponse.youtubeDomainList) && Intrinsics.areEqual(this.privacyPolicyLink, initResponse.privacyPolicyLink) && Intrinsics.areEqual(this.defaultVideoUrl, initResponse.defaultVideoUrl) && Intrinsics.areEqual(this.defaultImageUrl, initResponse.defaultImageUrl) && this.openInBrowser == initResponse.openInBrowser && Intrinsics.areEqual(this.defaultImageBackgroundColor, initResponse.defaultImageBackgroundColor) && Intrinsics.areEqual(this.actionButtonText, initResponse.actionButtonText) && Intrinsics.areEqual(this.actionButtonLink, initResponse.actionButtonLink) && this.hideRate == initResponse.hideRate;
        }
        return true;
    }
}
