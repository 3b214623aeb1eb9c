/*
 * Base for report tabs that fetch one report over the network and list its rows vertically with
 * dividers. onCreateView inflates layout() and finds the progress bar, empty view and list.
 * onViewCreated then calls load(), which gets the call from the subclass's request(), passing the
 * user name and password read from default preferences. When the answer arrives, adapter() turns
 * its body into rows, and the callback shows either the list or the empty view and hides the
 * progress bar.
 */
package com.business.b2b.guliaenterprises.fragment.history_fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGenerator;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.utils.SimpleDividerItemDecoration;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A report tab: asks the server for one report and lists its rows, or shows the empty view.
 */
public abstract class ReportFragment<T> extends Fragment {

    /**
     * Protected so subclasses can reach the list; each answer in load() replaces its adapter.
     */
    protected RecyclerView mRecyclerView;
    private TextView mEmpty_view;
    private ProgressBar mRegistrationProgressBar;

    /** The report's call, for the signed-in user. */
    protected abstract Call<T> request(ServiceCallApi api, String userName, String password);

    /** The rows of the answer, or null when it has none. */
    protected abstract RecyclerView.Adapter<?> adapter(T body);

    /**
     * An override must still provide views with the ids registrationProgressBar, empty_view and
     * recyclerView, because onCreateView looks them up and load() uses them.
     */
    protected int layout() {
        return R.layout.order_transaction_history;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout(), container, false);
        mRegistrationProgressBar = (ProgressBar) view.findViewById(R.id.registrationProgressBar);
        mEmpty_view = (TextView) view.findViewById(R.id.empty_view);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        load();
    }

    protected void load() {
        // Shown again on every call, so a repeated load (such as a new search) shows progress
        // until its own callback hides it.
        mRegistrationProgressBar.setVisibility(View.VISIBLE);
        ServiceCallApi api = ApiServiceGenerator.createService(ServiceCallApi.class);
        // A missing user name or password is read as an empty string, never null, and sent that
        // way.
        request(api, PrefUtils.getFromPrefs(getActivity(), "username", ""), PrefUtils.getFromPrefs(getActivity(), "password", ""))
                .enqueue(new Callback<T>() {
                    @Override
                    public void onResponse(Call<T> call, Response<T> response) {
                        mRegistrationProgressBar.setVisibility(View.GONE);
                        // A null body, as Retrofit gives for a non-2xx reply, skips adapter()
                        // entirely; a subclass may also return null when the body has no data.
                        RecyclerView.Adapter<?> adapter = response.body() == null ? null : adapter(response.body());
                        // Example: a data list of 0 rows gives empty true, so the empty view shows
                        // and the list hides; 3 rows shows the list instead.
                        boolean empty = adapter == null || adapter.getItemCount() == 0;
                        mEmpty_view.setVisibility(empty ? View.VISIBLE : View.GONE);
                        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                        // Set even when null, which clears the rows of any previous load.
                        mRecyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onFailure(Call<T> call, Throwable t) {
                        mRegistrationProgressBar.setVisibility(View.GONE);
                        // Only the empty view is changed here; the list's visibility and adapter
                        // stay as they were.
                        mEmpty_view.setVisibility(View.VISIBLE);
                    }
                });
    }
}
