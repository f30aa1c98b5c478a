/*
 * 3725.9 s is 1 h, 2 min and 5.9 s; the fraction is dropped.
 */
package com.galverio.devastro;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TimeFormatTest {
	@Test
	void formatsWithCPrintfPattern() {
		assertEquals("01:02:05", TimeFormat.format(3725.9f));
	}
}
