/*
 * Quantity picker for one product. newInstance stores a ProductData in the arguments, and
 * onCreateView inflates the row and calls bindViews. bindViews loads the image, name and price and
 * sets up the minus and plus controls. The quantity starts at the product's minimum order, and
 * every change goes to the host through OnDataPass. The host is taken from onAttach, which runs
 * before onCreateView, so dataPasser is already set when bindViews first reports.
 */
package com.business.b2b.guliaenterprises.product;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.product.pojo.ProductData;

// Inherit from Fragment class
public class ProductFragment extends Fragment {

    private ImageView mList_image;
    private TextView mProductName;
    private TextView mProductPriceText;
    private ImageView mCart_minus_img;
    private TextView mCart_product_quantity_tv;
    private ImageView mCart_plus_img;
    Context mContext;
    ProductData mProductData;
    /**
     * Current quantity. The minus button never takes it below getMinOrder, and the plus button has
     * no upper limit.
     */
    int total = 0;
    OnDataPass dataPasser;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnDataPass, or this cast throws ClassCastException when
        // the fragment attaches.
        dataPasser = (OnDataPass) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_row, container, false);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        mContext = getContext();
        mList_image = (ImageView) rootView.findViewById(R.id.list_image);
        mProductName = (TextView) rootView.findViewById(R.id.productName);
        mProductPriceText = (TextView) rootView.findViewById(R.id.productPriceText);
        mCart_minus_img = (ImageView) rootView.findViewById(R.id.cart_minus_img);
        mCart_product_quantity_tv = (TextView) rootView.findViewById(R.id.cart_product_quantity_tv);
        mCart_plus_img = (ImageView) rootView.findViewById(R.id.cart_plus_img);
        // Geting product details
        mProductData = getArguments().getParcelable("productdata");

        // The stored image1 path is appended to a fixed base URL. Glide shows the placeholder
        // while loading and if the load fails.
        Glide.with(mContext).load("http://radmin.retailer.example/"+mProductData.getImage1())
                .placeholder(R.drawable.product_place_holder).
                error(R.drawable.product_place_holder).
                into(mList_image);
        mProductName.setText(mProductData.getName());
        mProductPriceText.setText(getString(R.string.Rs) + mProductData.getPrice());

        // Reports the starting quantity at once, so the host knows the minimum order before any
        // tap.
        total = mProductData.getMinOrder();
        mCart_product_quantity_tv.setText("" + total);
        dataPasser.onDataPass(total);
        mCart_minus_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with a minimum order of 5: at 5, minus shows the toast and keeps 5; at 7
                // it drops to 6 and reports 6.
                if (total <= mProductData.getMinOrder()) {
                    Toast.makeText(mContext, "Sorry you can't select less than " + mProductData.getMinOrder(), Toast.LENGTH_SHORT).show();
                } else {
                    total = total - 1;
                    mCart_product_quantity_tv.setText("" + total);
                    dataPasser.onDataPass(total);
                }

            }
        });
        mCart_plus_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds one and reports the new total, for example 5 to 6.
                total = total + 1;
                dataPasser.onDataPass(total);
                mCart_product_quantity_tv.setText("" + total);
            }
        });

    }

    /**
     * Putting the data in the arguments Bundle lets it survive when the system recreates the
     * fragment, which a constructor field would not.
     */
    public static ProductFragment newInstance(ProductData productData) {
        ProductFragment fragment = new ProductFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("productdata", productData);
        fragment.setArguments(bundle);
        return fragment;
    }
}
