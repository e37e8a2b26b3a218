/*
 * Builds the personal page. onCreateView inflates the layout, lets ButterKnife fill the view
 * fields, shows the current cache size and fills in the user's name, department and round-cropped
 * portrait from AppConfig. Clicks arrive through the binding class: onViewClicked opens settings,
 * help or notices, shows a cache-clearing dialog, or logs out. qignjia and paobu each start one
 * further activity. The view fields are only usable between bind in onCreateView and unbind in
 * onDestroyView.
 */
package ouc.run_exercise.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.leaf.library.StatusBarUtil;

import ouc.run_exercise.R;
import ouc.run_exercise.activity.AboutHelpActivity;
import ouc.run_exercise.activity.LogInRegisterActivity;
import ouc.run_exercise.activity.NoticeActivity;
import ouc.run_exercise.activity.PaoBuActivity;
import ouc.run_exercise.activity.PersonSetActivity;
import ouc.run_exercise.activity.QingjiaActivity;
import ouc.run_exercise.dialog.ClearCacheDialog;
import ouc.run_exercise.utils.AppConfig;
import ouc.run_exercise.utils.CleanDataUtils;
import ouc.run_exercise.utils.SharedPreferencesUtils;

public class MyFragment extends Fragment {
    /**
     * Package-private so the binding class in the same package can assign them; each is null
     * before bind and set back to null by unbind.
     */
    FrameLayout mFrameLayout;
    ImageView mUserIcon;
    TextView mUserName;
    TextView mUserCollege;
    LinearLayout mLayPersonSet;
    LinearLayout mLayClear;
    LinearLayout mLayManger;
    LinearLayout mLayHelp;
    LinearLayout mLayAchievement;
    LinearLayout mLayNotice;
    TextView mTvCache;
    TextView mOut;
    /**
     * A single Intent is reused by every navigation case in onViewClicked; setClass only replaces
     * its target class before each start.
     */
    private Intent mIntent = new Intent();
    /**
     * Last cache size text read from CleanDataUtils. It is passed to the dialog and shown in
     * mTvCache, and it stays null if the first read throws.
     */
    private String mTotalCacheSize;
    private ClearCacheDialog mClearCacheDialog;
    Unbinder unbinder;

    public static Fragment newInstance() {
        return new MyFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_new,container, false);
        // Must run before any view field is touched, because the fields are null until binding
        // fills them. The Unbinder is kept for onDestroyView.
        unbinder=ButterKnife.bind(this,view);
        try {
            mTotalCacheSize = CleanDataUtils.getTotalCacheSize(getContext());
            mTvCache.setText(mTotalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setUserInfo();
        return view;
    }

    /**
     * Reads AppConfig.getUserInfo() once per value. Glide loads the portrait path asynchronously
     * and applies CircleCrop, so the image appears round in mUserIcon.
     */
    private void setUserInfo() {
        mUserName.setText(AppConfig.getUserInfo().getStudentName());
        mUserCollege.setText(AppConfig.getUserInfo().getDepartName());
        Glide.with(getContext()).load(AppConfig.getUserInfo().getPortraitPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mUserIcon);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applied to the host activity each time this view is created.
        StatusBarUtil.setTransparentForWindow(getActivity());
        StatusBarUtil.setDarkMode(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field and removes the click listeners. Any view field read after this
        // point is null.
        unbinder.unbind();
    }

    /**
     * Seven bound views route here and the switch tells them apart by id. lay_manger and
     * lay_achievement have no case, so clicks on them do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_person_set:
                mIntent.setClass(getContext(), PersonSetActivity.class);
                startActivity(mIntent);
                break;
            case R.id.lay_clear:
                // A new dialog is built on each click and kept in the field so that both callbacks
                // can dismiss it.
                mClearCacheDialog = new ClearCacheDialog(getContext(), mTotalCacheSize, new ClearCacheDialog.OnButtonClickListener() {
                    @Override
                    public void setOnCancel() {
                        mClearCacheDialog.dismiss();
                    }

                    @Override
                    public void setOnSure() {
                        // The dialog is dismissed first, then the cache is cleared and the size is
                        // read again for the label.
                        mClearCacheDialog.dismiss();
                        clearCacheData();
                    }
                });
                mClearCacheDialog.show();
                break;
            case R.id.lay_help:
                mIntent.setClass(getContext(),AboutHelpActivity.class);
                startActivity(mIntent);
                break;
            case R.id.lay_notice:
                mIntent.setClass(getContext(),NoticeActivity.class);
                startActivity(mIntent);
                break;
            case R.id.out:
                // Logging out writes isEnter as false and userId as 0, opens the login screen,
                // then finishes the host activity so it is dropped from the back stack.
                SharedPreferencesUtils.setParam(getContext(),"isEnter",false);
                SharedPreferencesUtils.setParam(getContext(),"userId",0);
                mIntent.setClass(getContext(), LogInRegisterActivity.class);
                startActivity(mIntent);
                getActivity().finish();
                break;
        }
    }
    /**
     * Deletes the internal cache, then reads the total size again and shows it, with the same
     * print-only handling if the read fails.
     */
    private void clearCacheData() {
        CleanDataUtils.cleanInternalCache(getContext());
        try {
            mTotalCacheSize = CleanDataUtils.getTotalCacheSize(getContext());
            mTvCache.setText(mTotalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the binding when lay_qingjia is clicked. It builds a fresh Intent and does not use
     * mIntent.
     */
    public void qignjia() {
        this.startActivity(new Intent(getActivity(),QingjiaActivity.class));
    }

    public void paobu() {
        startActivity(new Intent(getActivity(),PaoBuActivity.class));
    }
}
