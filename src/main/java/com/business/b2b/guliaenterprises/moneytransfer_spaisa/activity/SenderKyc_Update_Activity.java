/*
 * Displays the KYC HTML passed in by the login screen in a web view, under a toolbar whose back
 * arrow closes the screen. The markup arrives as the "senderkycupdate" intent extra and is loaded
 * directly as a string rather than fetched from an address.
 */
package com.business.b2b.guliaenterprises.moneytransfer_spaisa.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.business.b2b.guliaenterprises.R;

public class SenderKyc_Update_Activity extends AppCompatActivity {

    Context mContext;
    WebView mywebview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        bindview();
    }

    private void bindview() {

        mContext = this;

        mywebview = (WebView)findViewById(R.id.webView1);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.tool_bar_about);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.ic_navigation_arrow_back);
        //Handling navigation click i.e back button of toolbar will move to parent activity
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setTitle("KYC Update");


        // Turned on before any content loads, so scripts in the delivered page can run.
        mywebview.getSettings().setJavaScriptEnabled(true);

        // With a plain WebViewClient set, links followed from the page open inside this view
        // rather than in an external browser.
        mywebview.setWebViewClient(new WebViewClient());
        // With a null base URL, relative paths in the markup have no base to resolve against.
        mywebview.loadDataWithBaseURL(null, getIntent().getStringExtra("senderkycupdate"), "text/html", "UTF-8", null);
    }
}
