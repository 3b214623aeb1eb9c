/*
 * Builds an image carousel with one page per drawable resource id. instantiateItem inflates
 * pager_item, puts the id for that position into its ImageView, attaches the page to the container
 * and returns the page itself as its key. destroyItem detaches that same view. No pages are cached
 * here, so a page the pager dropped is inflated again when needed.
 */
package com.business.b2b.guliaenterprises.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.business.b2b.guliaenterprises.R;

public class CustomPagerAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    /**
     * Drawable resource ids in page order, so index 2 is the third page. Its length is the page
     * count.
     */
    int[] mResources;

    public CustomPagerAdapter(Context context, int[] mImageList) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mResources = mImageList;
    }

    @Override
    public int getCount() {
        return mResources.length;
    }

    /**
     * The key is the page view itself, so an identity check is enough. The cast expects the root
     * of pager_item to be a LinearLayout.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        imageView.setImageResource(mResources[position]);

        // PagerAdapter does not attach pages on its own, so the view must be added here before it
        // is returned.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
