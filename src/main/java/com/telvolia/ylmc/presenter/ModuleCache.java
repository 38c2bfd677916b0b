/*
 * Reads the module list cached under "ml" once at construction. It filters that list by menu id on
 * request and returns a new list, which is empty when no module matches.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.mcsappframework.f.PreferenceCache;
import com.telvolia.ylmc.model.entity.AppModule;

import java.util.ArrayList;

public class ModuleCache {

    private ArrayList<AppModule> modules;

    public ModuleCache() {
        modules = (ArrayList<AppModule>) PreferenceCache.getInstance().getObject("ml");
    }

    public ArrayList<AppModule> getModulesByMenu(int menu) {
        ArrayList<AppModule> result = new ArrayList<>();
        for (AppModule m : modules)
            if (m.getMenu() == menu)
                result.add(m);
        return result;
    }

}
