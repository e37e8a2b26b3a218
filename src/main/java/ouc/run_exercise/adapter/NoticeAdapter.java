/*
 * Lists notices in item_notice rows, showing each notice's title, indented content and creation
 * time. The adapter keeps the caller's list by reference, so after changing that list the caller
 * must notify the adapter. Each holder's text fields are filled by ButterKnife when the holder is
 * built.
 */
package ouc.run_exercise.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.List;

import ouc.run_exercise.R;
import ouc.run_exercise.entity.Notice;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeHolder> {
    private Context mContext;
    private List<Notice.ResultBean> mList;

    public NoticeAdapter(Context context, List<Notice.ResultBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public NoticeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the row to the RecyclerView itself; the
        // parent is still used to resolve layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice,parent,false);

        NoticeHolder holder = new NoticeHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(NoticeHolder holder, int position) {
        Notice.ResultBean bean = mList.get(position);

        holder.mTitle.setText(bean.getTitle());
        // Five leading spaces indent the first line of the body. A null content would show as the
        // text "null".
        holder.mMessage.setText("     "+bean.getContent());
        holder.mTime.setText(bean.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class NoticeHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mMessage;
        TextView mTime;

        public NoticeHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }
}
