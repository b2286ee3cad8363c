package com.cyrorel;

/**
 * One action's result: resultCode 1 is success; args depend on the action.
 */
public interface BillingCallbackResult {
	void onResult(int resultCode, String action, String[] args);
}
