/*
 * Shows two child pages in a ViewPager under a SmartTabLayout: HealthRunFragment first, then
 * SideToRunFragment, each with its own title. The selected tab's title is drawn with fake bold and
 * the other tab's title is drawn plain. ButterKnife binds the two view fields in onCreateView and
 * unbinds them in onDestroyView. onViewCreated makes the host activity's status bar transparent
 * and dark.
 */
package ouc.run_exercise.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.leaf.library.StatusBarUtil;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import ouc.run_exercise.R;
import ouc.run_exercise.fragment.run_fragment.HealthRunFragment;
import ouc.run_exercise.fragment.run_fragment.SideToRunFragment;

public class RunFragment extends Fragment {

    /**
     * Filled by RunFragment_ViewBinding during bind and set back to null by unbind.
     */
    SmartTabLayout mViewPagerTab;
    ViewPager mViewPager;

    Unbinder unbinder;

    public static Fragment newInstance() {
        return new RunFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_run, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Uses the child fragment manager because the pages are nested inside this fragment. Page
        // order follows the add calls, so index 0 is HealthRunFragment.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), FragmentPagerItems.with(getContext())
                .add("健康跑", HealthRunFragment.class)
                .add("体测跑", SideToRunFragment.class)
                .create());
        mViewPager.setAdapter(adapter);
        // SmartTabLayout builds its tabs from the pager's adapter, so setAdapter must run first.
        mViewPagerTab.setViewPager(mViewPager);
        // The tab views must contain a TextView with id custom_text. The first tab is bolded here
        // by hand because no page-selected event fires for the starting page.
        TextView tv = mViewPagerTab.getTabAt(0).findViewById(R.id.custom_text);
        tv.getPaint().setFakeBoldText(true);

        // bold only the title of the selected tab
        mViewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The bound 2 matches the two pages added above. Adding a page means raising it,
                // or the new tab's title is never bolded or reset.
                for (int i = 0; i < 2; i++) {
                    TextView tv = mViewPagerTab.getTabAt(i).findViewById(R.id.custom_text);
                    if (i == position) {
                        tv.getPaint().setFakeBoldText(true);
                    } else {
                        tv.getPaint().setFakeBoldText(false);
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.setTransparentForWindow(getActivity());
        StatusBarUtil.setDarkMode(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView, so mViewPagerTab and mViewPager are null
        // afterwards.
        unbinder.unbind();
    }

}
