// Stand-in for the AMap search SDK (a remote geocoding service, absent here): a district search answer (never asked here).
package com.amap.api.services.district;

public class DistrictResult {
}
