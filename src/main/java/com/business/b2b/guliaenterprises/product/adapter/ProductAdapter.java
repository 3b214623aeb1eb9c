/*
 * Binds a list of ProductData to rows inflated from product_row. Each row shows the name, the
 * price after a currency string resource, and an image that Glide loads from a fixed host plus the
 * product's first image path, with the same placeholder drawable while loading and on failure. A
 * tap on a row hands that row's ProductData to the OnClickEvent given at construction. The adapter
 * keeps the caller's list object itself rather than a copy, so after changing that list the caller
 * must notify the adapter.
 */
package com.business.b2b.guliaenterprises.product.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.product.pojo.ProductData;

import java.util.List;

/**
 * The gift card catalogue's tiles: image, name and price; a tap opens the product.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    public interface OnClickEvent {
        void onItemClick(ProductData product);
    }

    private final Context mContext;
    private final List<ProductData> products;
    private final OnClickEvent onClickEvent;

    public ProductAdapter(Context context, List<ProductData> products, OnClickEvent onClickEvent) {
        this.mContext = context;
        this.products = products;
        this.onClickEvent = onClickEvent;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ProductData product = products.get(position);
        holder.mProductName.setText(product.getName());
        // The Double is joined to the text by string concatenation, so a price of 250.0 shows as
        // the resource text followed by "250.0".
        holder.mProductPrice.setText(mContext.getString(R.string.Rs) + product.getPrice());
        Glide.with(mContext).load("http://radmin.retailer.example/" + product.getImage1())
                .placeholder(R.drawable.product_place_holder)
                .error(R.drawable.product_place_holder)
                .into(holder.mProductImage);
        // Setting the listener on every bind replaces the previous one, so a recycled row always
        // reports the product it shows now. The product variable is final so the anonymous class
        // can capture it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickEvent.onItemClick(product);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Looks up the three views once per inflated row, so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mProductImage;
        private final TextView mProductName, mProductPrice;

        ViewHolder(View itemView) {
            super(itemView);
            mProductImage = (ImageView) itemView.findViewById(R.id.productImage);
            mProductName = (TextView) itemView.findViewById(R.id.productName);
            mProductPrice = (TextView) itemView.findViewById(R.id.productPrice);
        }
    }
}
