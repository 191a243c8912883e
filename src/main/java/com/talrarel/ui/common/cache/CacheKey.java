/*
 * Empty class with no members, state or behavior.
 */
package com.talrarel.ui.common.cache;

public class CacheKey {
}
