/*
 * Pages a ViewPager through a list of ready-made views, where each page object is the View itself.
 * Views are added to the container on instantiate and removed on destroy. addView only changes the
 * list, so the pager sees changes only after notifyDataSetChanged.
 */
package com.melnolio.relaxsound.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class ViewListPagerAdapter extends PagerAdapter {
    /**
     * List order is page order; instantiateItem and destroyItem index into it by page position.
     */
    private ArrayList<View> views = new ArrayList<View>();
    private Context context;

    public ViewListPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemPosition(Object object) {
        // Views no longer in the list report POSITION_NONE, so the ViewPager
        // removes their pages.
        int index = this.views.indexOf(object);
        return index == -1?POSITION_NONE:index;
    }

    public int addView(View v) {
        return this.addView(v, this.views.size());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = this.views.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.views.get(position));
    }

    @Override
    public int getCount() {
        return this.views.size();
    }

    /**
     * Inserts without notifying the pager and returns the index used, e.g. the first view added to
     * an empty adapter returns 0.
     */
    public int addView(View v, int position) {
        this.views.add(position, v);
        return position;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // An identity check is enough because instantiateItem returns the view itself as the page
        // object.
        return v == o;
    }
}
