package app.model;

import f.e.e.b0.c_2;

/**
 * The keys do not follow field order: code is "1" and message is "2".
 */
public final class ApiEnvelope<T> {

    @c_2("0") public T data;
    @c_2("2") public String message;
    @c_2("1") public int code;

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
