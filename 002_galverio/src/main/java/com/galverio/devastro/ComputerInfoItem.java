/*
 * One name and value pair that ComputerInfo appends to its encoded query string.
 */
package com.galverio.devastro;

public class ComputerInfoItem {
	public String name;
	public String value;
	public ComputerInfoItem(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
