/*
 * Stand-in for xUtils' com.lidroid.xutils.bitmap.callback.BitmapLoadFrom (not served here): where a
 * loaded bitmap came from. The stand-in BitmapUtils keeps no cache, so always from its URI.
 */
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
    URI
}
