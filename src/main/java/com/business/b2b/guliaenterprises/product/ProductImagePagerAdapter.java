/*
 * PagerAdapter that shows one remote image per page from a list of relative image paths.
 * instantiateItem inflates pager_item, adds it to the container and starts a Glide load. The
 * inflated view is itself the page key, so isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package com.business.b2b.guliaenterprises.product;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.business.b2b.guliaenterprises.R;

import java.util.List;

public class ProductImagePagerAdapter extends PagerAdapter {

    Context mContext;
    List<String> mResources;
    LayoutInflater mLayoutInflater;

    public ProductImagePagerAdapter(Context context, List<String> resources) {
        this.mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mResources = resources;
    }

    @Override
    public int getCount() {
        // The page count is fixed by the list given to the constructor.
        return mResources.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast needs pager_item's root view to be a LinearLayout, since the object here is the
        // view returned by instantiateItem.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        // PagerAdapter requires instantiateItem to add its view to the container itself before
        // returning it.
        container.addView(itemView);
        // Load image url
        Glide.with(mContext).load("http://radmin.retailer.example/"+mResources.get(position))
                .placeholder(R.drawable.product_place_holder).
                error(R.drawable.product_place_holder).
                into(imageView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, using the same LinearLayout cast.
        container.removeView((LinearLayout) object);
    }

}
