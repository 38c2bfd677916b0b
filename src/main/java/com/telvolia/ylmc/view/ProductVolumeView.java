/*
 * Screen contract for products and volume details: each call also passes a map from integer key to
 * product name, and the products call adds a submit date validity flag.
 */
package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.Product;
import com.telvolia.ylmc.model.entity.SalesVolume;

import java.util.ArrayList;
import java.util.Map;

public interface ProductVolumeView extends BaseView {
    void showProducts(ArrayList<Product> products, Map<Integer, String> productNameMap, boolean submitDateValid);

    void showVolumeDetails(ArrayList<SalesVolume.SalesVolumeDetail> volumeDetails, Map<Integer, String> productNameMap);
}
