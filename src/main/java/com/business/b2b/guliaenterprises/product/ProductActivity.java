/*
 * Shows the product catalogue as a two-column grid inside MainActivity's frame. onCreate inflates
 * the screen and bindViews wires the views, then starts getProduct. getProduct fetches products
 * asynchronously with the stored credentials. On a usable reply a ProductAdapter is attached, and
 * its item clicks open ProductDescription with the chosen ProductData. On failure or a missing
 * body only the empty view appears.
 */
package com.business.b2b.guliaenterprises.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.activities.MainActivity;
import com.business.b2b.guliaenterprises.helper.ApiServiceGenerator;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.product.adapter.ProductAdapter;
import com.business.b2b.guliaenterprises.product.pojo.Product;
import com.business.b2b.guliaenterprises.product.pojo.ProductData;
import com.business.b2b.guliaenterprises.utils.ApplicationConstant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductActivity extends MainActivity {

    private RecyclerView mRecyclerView;
    private ProgressBar mRegistrationProgressBar;
    Context mContext;
    PrefUtils prefs;
    private TextView mEmpty_view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the layout as a child of the inherited frameLayout instead of calling
        // setContentView.
        getLayoutInflater().inflate(R.layout.order_transaction_history, frameLayout);
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        mRegistrationProgressBar = (ProgressBar) findViewById(R.id.registrationProgressBar);
        mEmpty_view = (TextView) findViewById(R.id.empty_view);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Two spans with orientation 1, which is StaggeredGridLayoutManager.VERTICAL: two columns
        // that scroll vertically.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
        // Called last because its callback uses the progress bar, empty view and recycler view
        // found above.
        getProduct();
    }

    private void getProduct() {
        // Hide keyboard
        ApplicationConstant.hideKeypad(ProductActivity.this);
        // Show Progrssbar
        mRegistrationProgressBar.setVisibility(View.VISIBLE);
        // API call
        ServiceCallApi callApi = ApiServiceGenerator.createService(ServiceCallApi.class);
        // Credentials come from the prefs keys "username" and "password", each defaulting to an
        // empty string, and the request is sent either way.
        Call<Product> userModelCall = callApi.getProduct(PrefUtils.getFromPrefs(mContext, "username", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""));
        // enqueue runs the request off the main thread, and on Android Retrofit delivers these
        // callbacks on the main thread, so views can be touched directly.
        userModelCall.enqueue(new Callback<Product>() {
            @Override
            public void onResponse(Call<Product> call, Response<Product> response) {
                // The spinner is hidden first on both the success and the failure path.
                mRegistrationProgressBar.setVisibility(View.GONE);
                Product productCategoryModel = response.body();
                // A non-2xx reply gives a null body and lands in the else branch. A non-null but
                // empty data list still takes the adapter branch, so the empty view stays hidden.
                if (productCategoryModel != null && productCategoryModel.getData() != null) {
                    ProductAdapter categoryAdapter = new ProductAdapter(mContext, productCategoryModel.getData(), new ProductAdapter.OnClickEvent() {
                        @Override
                        public void onItemClick(ProductData product) {
                            Intent intent = new Intent(mContext, ProductDescription.class);
                            // The key "productdata" must match the one ProductDescription reads
                            // with getParcelableExtra.
                            intent.putExtra("productdata", product);
                            startActivity(intent);
                        }
                    });
                    mRecyclerView.setAdapter(categoryAdapter);
                } else {
                    mEmpty_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<Product> call, Throwable t) {
                // Network errors and unparseable bodies end here and show the same empty view.
                mRegistrationProgressBar.setVisibility(View.GONE);
                mEmpty_view.setVisibility(View.VISIBLE);
            }
        });
    }
}
