package app.model;

import h.j.b.Intrinsics;

/**
 * Immutable value of three required strings; equality and hash both cover all three.
 */
public final class BaseRequest {

    /**
     * Checked in the order opCode, body, extra. No field is set unless all three are non-null.
     */
    public BaseRequest(String opCode, String body, String extra) {
        if (opCode != null) {
            if (body != null) {
                if (extra != null) {
                    this.opCode = opCode;
                    this.body = body;
                    this.extra = extra;
                } else {
                    Intrinsics.a("extra");
                    throw null;
                }
            } else {
                Intrinsics.a("body");
                throw null;
            }
        } else {
            Intrinsics.a("opCode");
            throw null;
        }
    }

    @f.e.e.b0.c_2("0")
    public final String opCode;

    @f.e.e.b0.c_2("1")
    public final String body;

    @f.e.e.b0.c_2("2")
    public final String extra;

    @Override
    public boolean equals(Object obj) {
        // Identity first, then type, then each field in declaration order; the first mismatch
        // returns false.
        if (this != obj) {
            if (obj instanceof BaseRequest) {
                BaseRequest request = (BaseRequest) obj;
                if (Intrinsics.a((Object) this.opCode, (Object) request.opCode)) {
                    if (!Intrinsics.a((Object) this.body, (Object) request.body)) {
                        return false;
                    } else if (!Intrinsics.a((Object) this.extra, (Object) request.extra)) {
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
        String str = this.opCode;
        // The null branches never fire because the constructor rejects nulls. The result is
        // 961*hash(opCode) + 31*hash(body) + hash(extra).
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.body;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.extra;
        return hashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints as BaseRequest(opCode=..., body=..., extra=...).
        StringBuilder builder = f.a.b.a.a_2.a("BaseRequest(opCode=");
        builder.append(this.opCode);
        builder.append(", body=");
        builder.append(this.body);
        builder.append(", extra=");
        return f.a.b.a.a_2.a(builder, this.extra, ")");
    }
}
