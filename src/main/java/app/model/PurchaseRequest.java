/*
 * Immutable request body of three strings that Gson writes under keys "0", "1" and "2", extending
 * Request. The constructor rejects a null argument. hashCode, equals and toString each walk
 * deviceId, productId and purchaseToken in that order.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseRequest extends Request {

    @SerializedName("0") public final String deviceId;
    @SerializedName("1") public final String productId;
    @SerializedName("2") public final String purchaseToken;

    public PurchaseRequest(String deviceId, String productId, String purchaseToken) {
        super();
        // Checks run in parameter order and throw before any field is assigned, so the first null
        // argument is the one reported and no instance gets built.
        if(deviceId == null) {
            Intrinsics.checkNotNullParameter(deviceId, "deviceId");
            throw null;
        }
        if(productId == null) {
            Intrinsics.checkNotNullParameter(productId, "productId");
            throw null;
        }
        if(purchaseToken == null) {
            Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
            throw null;
        }
        this.deviceId = deviceId;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    @Override
    public int hashCode() {
        // i takes purchaseToken's hash and stays 0 if it is null. The last field gets no trailing
        // multiply. Example: "a", "b", "c" give (97*31 + 98)*31 + 99 = 96354.
        int i = 0;
        String deviceId = this.deviceId;
        int hashCode1 = (deviceId != null ? deviceId.hashCode() : 0) * 0x1F;
        String productId = this.productId;
        int hashCode2 = (hashCode1 + (productId != null ? productId.hashCode() : 0)) * 0x1F;
        String purchaseToken = this.purchaseToken;
        if(purchaseToken != null) {
            i = purchaseToken.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        // Includes the purchaseToken text verbatim.
        return ((("PurchaseRequest(deviceId=" + this.deviceId) + ", productId=" + this.productId) + ", purchaseToken=" + this.purchaseToken) + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if(this != obj) {
            if(!(obj instanceof PurchaseRequest)) {
                return false;
            }
            PurchaseRequest purchaseRequest = (PurchaseRequest)obj;
            // The chain stops at the first differing field.
            return Intrinsics.areEqual(this.deviceId, purchaseRequest.deviceId) && Intrinsics.areEqual(this.productId, purchaseRequest.productId) && Intrinsics.areEqual(this.purchaseToken, purchaseRequest.purchaseToken);
        }
        return true;
    }
}
