package com.galverio.devastro;

import org.lwjgl.Sys;

public class UnlockClipboardScan
{
	/**
	 * Limits how much clipboard text the email and code searches look at.
	 */
	private static int CLIPBOARD_MAX_SEARCH_RANGE = 512;

	/* Scan the clipboard for a valid email address and/or a valid registration code. */
	public static UnlockClipboardScanResult scanClipboard()
	{
		String clipboard = Sys.getClipboard();
		UnlockClipboardScanResult result = new UnlockClipboardScanResult();

		// On an empty or null clipboard both result fields stay null.
		if (clipboard != null && clipboard.length() > 0)
		{
			/* Restrict the search range to CLIPBOARD_MAX_SEARCH_RANGE characters */
			String clipboardSearchRange = clipboard.substring(0, Math.min(CLIPBOARD_MAX_SEARCH_RANGE, clipboard.length()));
			result.email = EmailAddress.findInText(clipboardSearchRange);
			result.code = RegistrationKey.findInText(clipboardSearchRange);
		}

		return result;
	}
}
