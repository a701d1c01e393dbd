/*
 * Declares an empty package-private interface with no methods.
 */
package com.evdavan.tvstore.ui.custom;

interface Marker {
}
