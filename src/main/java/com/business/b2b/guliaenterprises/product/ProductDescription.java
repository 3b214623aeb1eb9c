/*
 * Detail screen for one product passed in the "productdata" Intent extra. bindViews reads the
 * extra and builds an image list from the non-empty image fields. It pages those images behind a
 * dot indicator, fills in the name, price and HTML description, and sets the toolbar title. Buy
 * Now forwards the same ProductData to ProductBooking under the same key. The extra must be
 * present, because every step after reading it dereferences productData.
 */
package com.business.b2b.guliaenterprises.product;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.adapter.ProductBooking;
import com.business.b2b.guliaenterprises.product.pojo.ProductData;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ProductDescription extends AppCompatActivity implements View.OnClickListener {

    private ViewPager mVpPager;
    private CirclePageIndicator mIndicator;
    private TextView mLine;
    private TextView mProductName;
    private TextView mProductPrice;
    private TextView mProductDescription;
    private Context mContext;
    ProductData productData;
    private Button mButtonBuyNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_description);
        bindViews();
    }

    private void bindViews() {
        mContext = ProductDescription.this;
        // Initializing the Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The back icon's click listener below finishes this activity, which returns to the
        // previous screen.
        toolbar.setNavigationIcon(R.drawable.back);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        mVpPager = (ViewPager) findViewById(R.id.vpPager);
        mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        mLine = (TextView) findViewById(R.id.line);
        mProductName = (TextView) findViewById(R.id.productName);
        mProductPrice = (TextView) findViewById(R.id.productPrice);
        mProductDescription = (TextView) findViewById(R.id.productDescription);
        mButtonBuyNow = (Button) findViewById(R.id.buttonBuyNow);
        // Must be read with the same key that ProductActivity used with putExtra.
        productData = (ProductData) getIntent().getParcelableExtra("productdata");
        // Example: image1 and image3 set, the rest null or "", gives [image1, image3], so the
        // pager shows two pages at positions 0 and 1.
        List<String> stringList = getImageList(productData);
        ProductImagePagerAdapter productImagePagerAdapter = new ProductImagePagerAdapter(mContext, stringList);
        mVpPager.setAdapter(productImagePagerAdapter);
        // A limit of size minus one keeps every page alive once created. With 4 images the limit
        // is 3, so swiping never reloads an image. ViewPager raises any limit below 1 to 1.
        mVpPager.setOffscreenPageLimit(stringList.size() - 1);
        mIndicator.setFillColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        final float density = getResources().getDisplayMetrics().density;
        // A 5 dp radius converted to pixels; on a screen with density 2.0 that is 10 px.
        mIndicator.setRadius(5 * density);
        // Called after setAdapter because the indicator requires the pager to already have an
        // adapter and reads its page count.
        mIndicator.setViewPager(mVpPager);
        mProductName.setText(productData.getName());
        // The price is appended straight after the R.string.Rs text, with no separator added here.
        mProductPrice.setText(getString(R.string.Rs) + productData.getPrice());
        toolbar.setTitle(productData.getName());
        // On N and later the two-argument form with FROM_HTML_MODE_LEGACY is used because the
        // one-argument form is deprecated there. Older versions have only the one-argument form,
        // which renders the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mProductDescription.setText(Html.fromHtml(productData.getDescription(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            mProductDescription.setText(Html.fromHtml(productData.getDescription()));
        }
        mProductName.setOnClickListener(this);
        mButtonBuyNow.setOnClickListener(this);
    }

    /**
     * Checks the six image slots in fixed order 1 to 6 and skips any that are null or empty, so
     * pager order follows slot order.
     */
    private List<String> getImageList(ProductData productData) {
        List<String> modelList = new ArrayList<>();
        if (productData.getImage1() != null && !TextUtils.isEmpty(productData.getImage1())) {
            modelList.add(productData.getImage1());
        }
        if (productData.getImage2() != null && !TextUtils.isEmpty(productData.getImage2())) {
            modelList.add(productData.getImage2());
        }
        if (productData.getImage3() != null && !TextUtils.isEmpty(productData.getImage3())) {
            modelList.add(productData.getImage3());
        }
        if (productData.getImage4() != null && !TextUtils.isEmpty(productData.getImage4())) {
            modelList.add(productData.getImage4());
        }
        if (productData.getImage5() != null && !TextUtils.isEmpty(productData.getImage5())) {
            modelList.add(productData.getImage5());
        }
        if (productData.getImage6() != null && !TextUtils.isEmpty(productData.getImage6())) {
            modelList.add(productData.getImage6());
        }
        return modelList;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id, and only buttonBuyNow starts anything.
        switch (view.getId()) {
            case R.id.buttonBuyNow:
                Intent intent = new Intent(mContext, ProductBooking.class);
                // Passes the same object under the same "productdata" key that this screen
                // received it with.
                intent.putExtra("productdata", productData);
                startActivity(intent);
                break;
        }
    }
}
