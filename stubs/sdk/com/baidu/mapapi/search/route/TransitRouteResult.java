/* Stand-in for the Baidu map SDK's TransitRouteResult (a parameter type only; nothing asks for one). */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
}
