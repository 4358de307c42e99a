/* Stand-in for the Baidu map SDK's ReverseGeoCodeResult (a parameter type only; nothing asks for one). */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
