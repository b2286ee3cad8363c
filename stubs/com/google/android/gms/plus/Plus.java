// Stand-in for Google+ of Play services (needs Google's servers, not rebuilt here).
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public class Plus {

    public static final Api API = new Api("Plus.API");
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("plus.login");
}
