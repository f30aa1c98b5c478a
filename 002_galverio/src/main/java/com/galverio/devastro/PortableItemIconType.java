/*
 * Lists the icon types for portable items; it has one constant.
 */
package com.galverio.devastro;

public enum PortableItemIconType {
    CRATE
}
