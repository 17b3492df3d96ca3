/*
 * Holds an immutable three-string request payload. Gson maps its fields to the JSON keys "0", "1"
 * and "2", and equality compares all three values.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class BaseRequest {

    /**
     * Checks opCode, then body, then extra, and the first null one throws. An object built through
     * this constructor therefore never holds a null field.
     */
    public BaseRequest(String opCode, String body, String extra) {
        if (opCode != null) {
            if (body != null) {
                if (extra != null) {
                    this.opCode = opCode;
                    this.body = body;
                    this.extra = extra;
                } else {
                    Intrinsics.checkNotNullParameter(extra, "extra");
                    throw null;
                }
            } else {
                Intrinsics.checkNotNullParameter(body, "body");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(opCode, "opCode");
            throw null;
        }
    }

    /**
     * Gson reads and writes this field under the key "0" instead of the Java name, so renaming the
     * field leaves the JSON unchanged.
     */
    @SerializedName("0")
    public final String opCode;

    @SerializedName("1")
    public final String body;

    @SerializedName("2")
    public final String extra;

    @Override
    public boolean equals(Object obj) {
        // The identity check returns true at once. Otherwise the fields are compared in
        // declaration order with null-safe equality, and the first difference returns false.
        if (this != obj) {
            if (obj instanceof BaseRequest) {
                BaseRequest request = (BaseRequest) obj;
                if (Intrinsics.areEqual(this.opCode, request.opCode)) {
                    if (!Intrinsics.areEqual(this.body, request.body)) {
                        return false;
                    } else if (!Intrinsics.areEqual(this.extra, request.extra)) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Computes (opCode*31 + body)*31 + extra, counting a null field as 0. It uses the same
        // three fields as equals, so equal objects always hash alike.
        String str = this.opCode;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.body;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.extra;
        return hashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("BaseRequest(opCode=");
        builder.append(this.opCode);
        builder.append(", body=");
        builder.append(this.body);
        builder.append(", extra=");
        return builder.append(this.extra).append(")").toString();
    }
}
