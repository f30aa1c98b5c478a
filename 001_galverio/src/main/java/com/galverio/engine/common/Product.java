/*
 * Describes the running product: title, crash URL, id and version.
 */
package com.galverio.engine.common;

public interface Product {
	public String getTitle();
	public String getCrashUrl();
	public String getId();
	public String getVersion();
}
