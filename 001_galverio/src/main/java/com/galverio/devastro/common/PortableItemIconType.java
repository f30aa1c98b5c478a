/*
 * Lists the kinds of portable item icon; CRATE is the only value.
 */
package com.galverio.devastro.common;

public enum PortableItemIconType {
    CRATE;
}
