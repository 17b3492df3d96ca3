/*
 * Carries a startup request payload as a Request subtype. Gson maps its five fields to the keys
 * "0" through "4". deviceId and appVersion must be non-null, pushToken may be null, and the two
 * ints accept any value. Equality and hashing cover all five fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class InitRequest extends Request {
    @SerializedName("0")
    public final String deviceId;
    @SerializedName("1")
    public final int appUpdateCode;
    @SerializedName("2")
    public final int storeId;
    @SerializedName("3")
    public final String appVersion;
    /**
     * This field is the only string the constructor leaves unchecked, so it can be null. equals,
     * hashCode and toString all handle that.
     */
    @SerializedName("4")
    public final String pushToken;

    /**
     * Checks deviceId first and appVersion second, so a call with both null reports deviceId.
     * pushToken is stored without a check.
     */
    public InitRequest(String str, int i, int i2, String str2, String str3) {
        if (str != null) {
            if (str2 != null) {
                this.deviceId = str;
                this.appUpdateCode = i;
                this.storeId = i2;
                this.appVersion = str2;
                this.pushToken = str3;
                return;
            }
            Intrinsics.checkNotNullParameter(str2, "appVersion");
            throw null;
        }
        Intrinsics.checkNotNullParameter(str, "deviceId");
        throw null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InitRequest) {
                InitRequest appInitRequest = (InitRequest) obj;
                if (Intrinsics.areEqual(this.deviceId, appInitRequest.deviceId)) {
                    // Once the deviceIds match, a mismatch in any one of the other four fields
                    // makes the result false.
                    if (!(this.appUpdateCode == appInitRequest.appUpdateCode) || !(this.storeId == appInitRequest.storeId) || !Intrinsics.areEqual(this.appVersion, appInitRequest.appVersion) || !Intrinsics.areEqual(this.pushToken, appInitRequest.pushToken)) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.deviceId;
        // Mixes in the two ints directly. With null strings, appUpdateCode 2 and storeId 1, this
        // gives ((0*31+2)*31+1)*31 = 1953, and the final result is 1953*31 = 60543.
        int hashCode = (((((str != null ? str.hashCode() : 0) * 31) + this.appUpdateCode) * 31) + this.storeId) * 31;
        String str2 = this.appVersion;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.pushToken;
        return hashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("InitRequest(deviceId=");
        builder.append(this.deviceId);
        builder.append(", appUpdateCode=");
        builder.append(this.appUpdateCode);
        builder.append(", storeId=");
        builder.append(this.storeId);
        builder.append(", appVersion=");
        builder.append(this.appVersion);
        builder.append(", pushToken=");
        return builder.append(this.pushToken).append(")").toString();
    }
}
