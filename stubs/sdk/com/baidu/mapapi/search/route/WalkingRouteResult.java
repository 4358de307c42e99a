/* Stand-in for the Baidu map SDK's WalkingRouteResult (a parameter type only; nothing asks for one). */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
