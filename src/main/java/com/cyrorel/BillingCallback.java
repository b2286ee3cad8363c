package com.cyrorel;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes a service's answer to the result added for its action; an action with none is dropped.
 */
public class BillingCallback {

	private final Map<String, BillingCallbackResult> results = new HashMap<String, BillingCallbackResult>();

	public void addAction(String action, BillingCallbackResult result) {
		results.put(action, result);
	}

	public void onResult(int resultCode, String action, String[] args) {
		BillingCallbackResult result = results.get(action);
		if (result != null) {
			result.onResult(resultCode, action, args);
		}
	}
}
