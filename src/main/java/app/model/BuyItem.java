/*
 * Defines a mutable JSON model with eight public fields that Gson keys "0" through "7". Only
 * description, price and text have setters, and those reject null. Because the fields are public,
 * any code can still assign them directly and bypass that check. equals, hashCode and toString
 * each cover all eight fields.
 */
package app.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class BuyItem {
    /**
     * Gson uses the numeric keys, not the field names. Reordering or renaming fields is safe, but
     * changing a key breaks reading existing JSON.
     */
    @SerializedName("0")
    public String iconUrl;
    @SerializedName("1")
    public String text;
    @SerializedName("2")
    public boolean isSpecial;
    @SerializedName("3")
    public int type;
    @SerializedName("4")
    public boolean isVisible;
    @SerializedName("5")
    public String description;
    @SerializedName("6")
    public int id;
    @SerializedName("7")
    public String price;

    /**
     * Null is rejected by Kotlin's parameter check, which throws. The field keeps its old value in
     * that case.
     */
    public final void setDescription(String str) {
        if (str != null) {
            this.description = str;
        } else {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            throw null;
        }
    }

    public final void setPrice(String str) {
        if (str != null) {
            this.price = str;
        } else {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            throw null;
        }
    }

    public final void setText(String str) {
        if (str != null) {
            this.text = str;
        } else {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            throw null;
        }
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final int getId() {
        return this.id;
    }

    public final String getPrice() {
        return this.price;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BuyItem) {
                BuyItem buy = (BuyItem) obj;
                // Fields are compared in declaration order: strings with null-safe equality,
                // booleans and ints with ==. Any difference returns false.
                if (Intrinsics.areEqual(this.iconUrl, buy.iconUrl)) {
                    if (!Intrinsics.areEqual(this.text, buy.text)) {
                        return false;
                    } else {
                        if (this.isSpecial != buy.isSpecial) {
                            return false;
                        }
                        if (this.type != buy.type) {
                            return false;
                        }
                        if (this.isVisible != buy.isVisible) {
                            return false;
                        }
                        if (!Intrinsics.areEqual(this.description, buy.description)) {
                            return false;
                        }
                        if (this.id != buy.id) {
                            return false;
                        }
                        return Intrinsics.areEqual(this.price, buy.price);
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
        // Folds each field into a running value that is multiplied by 31 at every step, with
        // booleans counted as 1 or 0 and null strings as 0. For example, if only isSpecial is
        // true: (0+1)*31 = 31, then *31 = 961, *31 = 29791, *31 = 923521, and *31 = 28629151.
        // Large values wrap silently in int arithmetic.
        String str = this.iconUrl;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.text;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        int special = this.isSpecial ? 1 : 0;
        int i3 = (((hashCode2 + special) * 31) + this.type) * 31;
        int visible = this.isVisible ? 1 : 0;
        int i4 = (i3 + visible) * 31;
        String str3 = this.description;
        int hashCode3 = (((i4 + (str3 != null ? str3.hashCode() : 0)) * 31) + this.id) * 31;
        String str4 = this.price;
        return hashCode3 + (str4 != null ? str4.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Buy(iconUrl=");
        builder.append(this.iconUrl);
        builder.append(", text=");
        builder.append(this.text);
        builder.append(", isSpecial=");
        builder.append(this.isSpecial);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", isVisible=");
        builder.append(this.isVisible);
        builder.append(", description=");
        builder.append(this.description);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(", price=");
        return builder.append(this.price).append(")").toString();
    }
}
