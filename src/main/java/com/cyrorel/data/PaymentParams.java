/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.cyrorel.data;

public class PaymentParams {
}
