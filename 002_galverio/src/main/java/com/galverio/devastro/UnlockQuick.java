package com.galverio.devastro;

public class UnlockQuick
{
	/* Scan the clipboard for email address and registration code and try to perform the unlock. */
	public static boolean unlock()
	{
		/* Scanning the clipboard for email and registation code */
		UnlockClipboardScanResult result = UnlockClipboardScan.scanClipboard();

		/* If we have a complete set, validate the registration */
		if (Registration.validate(result.email, result.code))
		{
			/* Save the registion and return success */
			Registration.save(result.email, result.code);
			return true;	// Success
		}

		return false; // Failure
	}
}
