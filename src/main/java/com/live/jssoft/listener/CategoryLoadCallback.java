/*
 * CategoryLoader calls onStart before posting and onEnd after parsing the reply.
 */
package com.live.jssoft.listener;

import com.live.jssoft.item.CategoryItem;

import java.util.ArrayList;

public interface CategoryLoadCallback {
    void onStart();

    void onEnd(String success, ArrayList<CategoryItem> item);
}
