// Stand-in for Play Core in-app review (not served): the token a review request yields and the
// review flow is launched with. It carries nothing in this stand-in.
package com.google.android.play.core.review;

public final class ReviewInfo {
    public ReviewInfo() {
    }
}
