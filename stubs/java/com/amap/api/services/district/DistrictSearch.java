// Stand-in for the AMap search SDK (a remote geocoding service, absent here): district search; only its listener type is used.
package com.amap.api.services.district;

public class DistrictSearch {
    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }
}
