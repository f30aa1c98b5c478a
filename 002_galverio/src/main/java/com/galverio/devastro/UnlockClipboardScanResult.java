/*
 * Carries what a clipboard scan found; a field left unset stays null.
 */
package com.galverio.devastro;

public class UnlockClipboardScanResult
{
	public String email;
	public String code;
}
