/*
 * Declares an empty package-private class with no members.
 */
package com.evdavan.tvstore.ui.custom;

class Placeholder {
}
