/*
 * Shows two entries, one for the school ranking and one for the club ranking, and opens
 * RankListActivity when either is tapped. onCreateView inflates the layout and binds the views;
 * the binding routes taps on both frames to onViewClicked, and onDestroyView releases the binding.
 */
package ouc.run_exercise.fragment.state_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ouc.run_exercise.R;
import ouc.run_exercise.activity.RankListActivity;

public class RankingListFragment extends Fragment {

    @BindView(R.id.tv_school)
    TextView mTvSchool;
    @BindView(R.id.rank_school)
    FrameLayout mRankSchool;
    @BindView(R.id.tv_club)
    TextView mTvClub;
    @BindView(R.id.rank_club)
    FrameLayout mRankClub;
    Unbinder unbinder;

    /**
     * One Intent is reused for every tap; each click overwrites its class and its "type" extra, so
     * only the latest value is sent.
     */
    private Intent mIntent = new Intent();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ranking_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.rank_school, R.id.rank_club})
    public void onViewClicked(View view) {
        // The "type" extra is 0 for the school frame and 1 for the club frame; any other id
        // matches no case and nothing starts.
        switch (view.getId()) {
            case R.id.rank_school:
                mIntent.setClass(getContext(), RankListActivity.class);
                mIntent.putExtra("type", 0);
                startActivity(mIntent);
                break;

            case R.id.rank_club:
                mIntent.setClass(getContext(), RankListActivity.class);
                mIntent.putExtra("type", 1);
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
