/*
 * Login callback kinds; NORMAL is the only constant.
 */
package com.cyrorel;

public enum BillingLoginCallbackType {
	NORMAL
}
