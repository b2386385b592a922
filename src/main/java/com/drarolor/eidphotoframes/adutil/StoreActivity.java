/*
 * Hosts the store screen: a toolbar with an up arrow, and a ViewPager of three ad-list fragments
 * linked to a TabLayout. onCreate fills the pager, then links the tabs to it, then replaces each
 * tab's label with a custom view in the Satisfy typeface. That order matters because the tabs
 * exist only after setupWithViewPager has built them from the adapter.
 */
package com.drarolor.eidphotoframes.adutil;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.drarolor.eidphotoframes.R;

import java.util.ArrayList;
import java.util.List;

public class StoreActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    private TextView tooltextView;

    // Pager adapter
    class StorePagerAdapter extends FragmentPagerAdapter {
        /**
         * These are parallel lists, so index i holds page i's fragment and its title. addFragment
         * grows both together, which keeps them the same length for getItem, getCount and
         * getPageTitle.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public StorePagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        // Returns the page title
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        StorePagerAdapter adapter = new StorePagerAdapter(getSupportFragmentManager());
        // The order of these calls sets the tab order: 0 is trending, 1 is new release and 2 is
        // top free. setupTabs later hides these short titles behind custom views.
        adapter.addFragment(new TrendingStoreFragment(), "ONE");
        adapter.addFragment(new NewReleaseStoreFragment(), "TWO");
        adapter.addFragment(new TopFreeStoreFragment(), "THREE");
        viewPager.setAdapter(adapter);
    }

    private void setupTabs() {
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "Satisfy.ttf");
        // getTabAt returns null until setupWithViewPager has created tabs from the adapter. This
        // method must therefore run after that call, and indexes 0 to 2 must match the three pages
        // added in setupViewPager.
        TextView tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabOne.setText("TRENDING");
        tabOne.setTypeface(myTypeface);
        tabLayout.getTabAt(0).setCustomView(tabOne);
        TextView tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabTwo.setText("NEW RELEASE");
        tabTwo.setTypeface(myTypeface);
        // Keeps the two-word label on a single line instead of wrapping inside the tab.
        tabTwo.setSingleLine(true);
        tabLayout.getTabAt(1).setCustomView(tabTwo);
        TextView tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabThree.setText("TOP FREE");
        tabThree.setTypeface(myTypeface);

        tabLayout.getTabAt(2).setCustomView(tabThree);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_tabs);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden. The toolbar's tooltext view is styled with the asset
        // typeface instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "Satisfy.ttf");
        tooltextView = findViewById(R.id.tooltext);
        tooltextView.setTypeface(myTypeface);

        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        setupTabs();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow simply closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
