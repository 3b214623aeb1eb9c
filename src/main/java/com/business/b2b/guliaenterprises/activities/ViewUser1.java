/*
 * Lists the users below the signed-in account and opens WalletTransfer for the one tapped.
 * onViewCreated binds the list, sets the tap handler and loads the users, and setUserVisibleHint
 * loads them again whenever the fragment becomes visible. Both paths share loadUsers, which gives
 * the list a fresh adapter built from each reply.
 */
package com.business.b2b.guliaenterprises.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.helper.ApiServiceGenerator;
import com.business.b2b.guliaenterprises.helper.PrefUtils;
import com.business.b2b.guliaenterprises.helper.ServiceCallApi;
import com.business.b2b.guliaenterprises.pojo.child_user_list.ChildData;
import com.business.b2b.guliaenterprises.pojo.child_user_list.GetUserChild;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in distributor's users; choosing one opens the wallet transfer to that user.
 */
public class ViewUser1 extends Fragment {

    /**
     * Null until onViewCreated runs; setUserVisibleHint relies on that to skip loading before the
     * view exists.
     */
    private ListView mList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.material_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mList = (ListView) view.findViewById(R.id.list);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are ChildData because loadUsers fills the list from the reply's Data; each
                // row shows the item's toString.
                ChildData user = (ChildData) parent.getItemAtPosition(position);
                // WalletTransfer receives the user's name under "name" and the owner name under
                // "oname".
                Bundle args = new Bundle();
                args.putString("name", user.getUserName());
                args.putString("oname", user.getOwnerName());
                WalletTransfer walletTransfer = new WalletTransfer();
                walletTransfer.setArguments(args);
                // Replaces whatever is in frameLayout and adds the step to the back stack, so Back
                // returns to this list.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frameLayout, walletTransfer).addToBackStack(null).commit();
            }
        });
        loadUsers();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before the view is created. In that case mList is null,
        // and the load is left to onViewCreated.
        if (isVisibleToUser && mList != null) {
            loadUsers();
        }
    }

    /** Loads the users, and again each time the tab shows, so a user just added is there. */
    private void loadUsers() {
        ServiceCallApi api = ApiServiceGenerator.createService(ServiceCallApi.class);
        api.getUserChildList(PrefUtils.getFromPrefs(getActivity(), "username", ""), PrefUtils.getFromPrefs(getActivity(), "password", ""))
                .enqueue(new Callback<GetUserChild>() {
                    @Override
                    public void onResponse(Call<GetUserChild> call, Response<GetUserChild> response) {
                        // An empty or failed reply leaves the previous adapter in place, so the
                        // list keeps showing its last contents.
                        if (response.body() != null && response.body().getData() != null) {
                            mList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, response.body().getData()));
                        }
                    }

                    @Override
                    public void onFailure(Call<GetUserChild> call, Throwable t) {
                    }
                });
    }
}
