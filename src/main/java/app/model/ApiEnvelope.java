/*
 * Generic wrapper that Gson fills with a payload of type T under key "0", an int code under "1"
 * and a message under "2".
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public final class ApiEnvelope<T> {

    @SerializedName("0") public T data;
    @SerializedName("2") public String message;
    @SerializedName("1") public int code;

    public final T getData() {
        return (T)this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getCode() {
        return this.code;
    }
}
