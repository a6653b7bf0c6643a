// Stand-in for the Baidu map SDK's GeoCodeResult (address to point; this stand-in never searches that way).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
