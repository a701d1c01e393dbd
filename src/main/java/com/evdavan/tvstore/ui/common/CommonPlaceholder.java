/*
 * Declares an empty public class with no fields or methods.
 */
package com.evdavan.tvstore.ui.common;

public class CommonPlaceholder {
}
