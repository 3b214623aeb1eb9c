/*
 * Supplies a ViewPager's pages from a fixed mapping: position 0 builds an AddUsertoService
 * fragment and position 1 a ViewUser1 fragment, with the page count taken from the constructor.
 */
package com.business.b2b.guliaenterprises.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.business.b2b.guliaenterprises.activities.AddUsertoService;
import com.business.b2b.guliaenterprises.activities.ViewUser1;

public class AddAdapter extends FragmentStatePagerAdapter {
    Integer numberOfTabs;
    public AddAdapter(FragmentManager fm, int numberOfTabs) {
        super(fm);
        this.numberOfTabs = numberOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment, and FragmentStatePagerAdapter keeps only the saved
        // state of pages that leave the window.
        if (position == 0)
        {
            return new AddUsertoService();
        }
        else if (position == 1)
        {
            return new ViewUser1();
        }
        else
        {
            return null;
        }
    }

    @Override
    public int getCount() {
        return numberOfTabs;
    }
}
