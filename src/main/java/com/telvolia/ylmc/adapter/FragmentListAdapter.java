/*
 * Pages through a caller-supplied list of fragments with FragmentStatePagerAdapter, returning the
 * list's size and its entries directly. After the superclass instantiates a page, reflection reads
 * the fragment's private saved-state Bundle and gives it the Fragment class's loader.
 * getItemPosition always returns POSITION_NONE, so every notifyDataSetChanged makes the pager
 * rebuild all of its pages.
 */
package com.telvolia.ylmc.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class FragmentListAdapter extends FragmentStatePagerAdapter {
    /**
     * The caller's list is stored by reference, so later changes to it appear after
     * notifyDataSetChanged.
     */
    private ArrayList<Fragment> fragments;
    public FragmentListAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {

        super(fm);
        this.fragments = fragments;

    }
    @Override
    public int getCount() {
        return fragments.size();
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object o = super.instantiateItem(container, position);
        try {
            // Restored fragment state must be unparcelled with the support library's class loader
            Field f = Fragment.class.getDeclaredField("mSavedFragmentState");
            f.setAccessible(true);
            Bundle savedFragmentState = (Bundle)f.get(o);
            if (savedFragmentState != null) {
                savedFragmentState.setClassLoader(Fragment.class.getClassLoader());
            }
        } catch (Exception e) {
            // Any reflection failure is swallowed, and the page is returned exactly as the
            // superclass created it.
            String message = "Could not get mSavedFragmentState field: " + e.toString();
        }

        return o;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Every page gets an empty title.
        return "";
    }
}
