/*
 * Lists ranking entries in item_rank rows. Each row shows a rank number, a circle-cropped avatar,
 * the name, a sex icon, the day count, the speed and the distance in meters. Avatar URLs are built
 * by prefixing each entry's portrait path with the root given to setImgRoot. The list is kept by
 * reference, so changes to it need an adapter notify to appear.
 */
package ouc.run_exercise.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import ouc.run_exercise.R;
import ouc.run_exercise.entity.RankList;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.ViewHolder> {
    private Context mContext;
    private List<RankList.ResultBean.RankListBean> mList;
    /**
     * URL prefix for avatars. If it is still null when rows bind, the concatenated URL starts with
     * "null".
     */
    private String mImgRoot;

    public RankAdapter(Context context, List<RankList.ResultBean.RankListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setImgRoot(String imgRoot) {
        mImgRoot = imgRoot;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank, parent, false);

        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RankList.ResultBean.RankListBean bean = mList.get(position);

        // Numbering starts at 4, so list position 0 shows "4" and position 5 shows "9".
        holder.mRank.setText(String.valueOf(position+4));
        // The avatar URL is the root plus the relative portrait path, cropped to a circle.
        Glide.with(mContext).load(mImgRoot + bean.getPortraitPath()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.mIcon);
        holder.mName.setText(bean.getStudentName());
        // Only the string "1" gets sex_1. Any other value, including null, gets sex_2, and putting
        // the literal first avoids a null dereference.
        if ("1".equals(bean.getStudentSex())) {
            holder.mSex.setImageResource(R.mipmap.sex_1);
        } else {
            holder.mSex.setImageResource(R.mipmap.sex_2);
        }
        // Appends the unit "day" to the day count; the distance below gets the unit "meter".
        holder.mDay.setText(bean.getDayNum()+"天");
        // Concatenating with an empty string turns the speed into text before it reaches setText.
        holder.mSpeed.setText(""+bean.getSpeed());
        holder.mDistance.setText(bean.getSumtotal()+"米");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView mRank;
        ImageView mIcon;
        TextView mName;
        ImageView mSex;
        TextView mDay;
        TextView mSpeed;
        TextView mDistance;
        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
