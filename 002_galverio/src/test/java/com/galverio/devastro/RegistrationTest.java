package com.galverio.devastro;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The game starts unregistered; empty, wrong and blacklisted keys do not register it. */
class RegistrationTest {
	@Test
	void refusesEmptyWrongAndBlacklistedKeys() {
		// Assumes no registration is stored when the test runs.
		assertFalse(Registration.registered());
		assertFalse(Registration.validate("", ""));
		assertFalse(Registration.validate("player@example.com", ""));
		assertFalse(Registration.validate("player@example.com", "DO000000"));
		assertFalse(Registration.validate("player@example.com", "DODA7E78"));
		// A key can pass the input format check and still be refused by validate.
		assertTrue(RegistrationKey.isValidInput("DODA7E78"));
	}
}
