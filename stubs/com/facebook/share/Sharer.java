// Stand-in for the Facebook SDK's share result (a social service, not rebuilt here).
package com.facebook.share;

public interface Sharer {

    class Result {
    }
}
