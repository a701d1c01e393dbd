/*
 * Mutable per-item record holding an item's object, adapter position and layout measures.
 */
package com.evdavan.tvstore.ui.custom;

class ItemInfo {
	Object item;
	int position;
	boolean scrolling;
	float widthFactor;
	float offset;
}
