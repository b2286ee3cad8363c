// Stand-in for the Facebook SDK (a sign-in and social service, not rebuilt here): present so that
// BillingFunction finds it by name.
package com.facebook;

public class FacebookSdk {
}
