/*
 * Has no fields or methods; only the type itself can be referenced.
 */
package com.cyrorel.data;

public class BlackDialogAccount {
}
