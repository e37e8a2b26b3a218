/*
 * Shows three child pages in a ViewPager with a design-library TabLayout: RunLapsDynamicFragment,
 * RankingListFragment and CampusDynamicFragment, in that order. The tab text has one color when
 * unselected and another when selected, and the indicator uses the selected color. ButterKnife
 * binds the pager and tab fields in onCreateView and releases them in onDestroyView.
 */
package ouc.run_exercise.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import ouc.run_exercise.R;
import ouc.run_exercise.fragment.state_fragment.CampusDynamicFragment;
import ouc.run_exercise.fragment.state_fragment.RankingListFragment;
import ouc.run_exercise.fragment.state_fragment.RunLapsDynamicFragment;

public class StateFragment extends Fragment {

    ViewPager mViewPager;
    TabLayout mViewPagerTab;

    Unbinder unbinder;

    public static Fragment newInstance() {
        StateFragment stateFragment = new StateFragment();
        return stateFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_state_new,container, false);
        unbinder= ButterKnife.bind(this,view);
        // Page titles come from the strings passed to add, and the child fragment manager hosts
        // the nested pages.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), FragmentPagerItems.with(getContext())
                .add("跑圈动态", RunLapsDynamicFragment.class)
                .add("排行榜(学期)", RankingListFragment.class)
                .add("校园动态",CampusDynamicFragment.class)
                .create());
        mViewPager.setAdapter(adapter);
        // The first color applies to unselected tab text and the second to selected text. The
        // indicator below uses the same selected color.
        mViewPagerTab.setTabTextColors(Color.parseColor("#6D6D71"), Color.parseColor("#ffc000"));
        mViewPagerTab.setSelectedTabIndicatorColor(Color.parseColor("#ffc000"));
        // setupWithViewPager creates the tabs from the adapter's page titles, so it must follow
        // setAdapter. It also keeps the selected tab and the current page in step.
        mViewPagerTab.setupWithViewPager(mViewPager);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
