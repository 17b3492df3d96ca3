/*
 * Two platforms with fixed integer codes: LINKEDIN is 1, YOUTUBE is 2.
 */
package app.model;

public enum SocialPlatform {

    LINKEDIN(1),
    YOUTUBE(2);

    public final int code;

    SocialPlatform(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
