/*
 * Fragment that shows a web page: onCreateView inflates the shared bbps_layout_webview layout,
 * then onViewCreated finds the WebView in that layout, turns on JavaScript and loads the fixed
 * url.
 */
package com.business.b2b.guliaenterprises.bbps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.business.b2b.guliaenterprises.R;

public class BBPSComplainStatus extends Fragment {

    private WebView webView;
    String url ="https://payments.billdesk.com/ubp/BBPSCustomerlogin?action=login&bankid=BLDSK";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bbps_layout_webview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = (WebView) view. findViewById(R.id.webView1);
        // A WebView has JavaScript off by default, so the page's scripts would not run without
        // this setting.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }
}
