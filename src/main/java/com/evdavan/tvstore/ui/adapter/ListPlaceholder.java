/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.evdavan.tvstore.ui.adapter;

class ListPlaceholder {
}
