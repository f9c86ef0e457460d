package com.tiagosantos.enchantedviewpager;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Stand-in for the enchantedviewpager library (not served by any registry): a PagerAdapter over
 * a list, without the library's page animations.
 */
public abstract class EnchantedViewPagerAdapter extends PagerAdapter {

    private final List<?> list;

    public EnchantedViewPagerAdapter(List<?> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
