/*
 * Supplies the product's fixed identity to the engine: title, short id, version string and crash
 * report address.
 */
package com.galverio.devastro.common;

import com.galverio.engine.common.Product;

public class ProductDevastro implements Product {

	@Override
	public String getTitle() {
		return "Devastro";
	}

	@Override
	public String getCrashUrl() {
		return "http://crash.studio.example/";
	}

	@Override
	public String getId() {
		return "DO";
	}

	@Override
	public String getVersion() {
		return "1.95";
	}

}
