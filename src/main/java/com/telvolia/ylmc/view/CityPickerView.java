/*
 * City picker contract that does not extend BaseView: it lists cities per level, shows the picked
 * province, city and district, and hides itself.
 */
package com.telvolia.ylmc.view;

import com.telvolia.ylmc.model.entity.OfficialCity;

import java.util.ArrayList;

public interface CityPickerView {
    void showCities(int level, ArrayList<OfficialCity> cities);

    void showCityPick(OfficialCity province, OfficialCity city, OfficialCity district);

    void hideCityPicker();
}
