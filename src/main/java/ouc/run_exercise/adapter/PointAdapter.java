/*
 * Lists guide points in item_point rows. Each row shows its position in the list and a label made
 * from the point's group number and guide number. The list is kept by reference, so changes to it
 * need an adapter notify to appear.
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
import ouc.run_exercise.entity.GuidePoint;

public class PointAdapter extends RecyclerView.Adapter<PointAdapter.ViewHolder> {
    private Context mContext;
    private List<GuidePoint> mGuidePoints;

    public PointAdapter(Context context, List<GuidePoint> list) {

        this.mContext = context;
        this.mGuidePoints = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_point,parent,false);

        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GuidePoint guidePoint = mGuidePoints.get(position);

        // Shows the zero-based adapter position, so the first row reads "0" and the tenth reads
        // "9".
        holder.mTime.setText(String.valueOf(position));
        // The label joins the group number and the guide number with fixed Chinese captions and
        // two spaces between the parts.
        holder.mMessage.setText("打卡点："+guidePoint.getGroupNo()+"  道标："+guidePoint.getGuideNo());
    }

    @Override
    public int getItemCount() {
        return mGuidePoints.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView mTime;
        TextView mMessage;


        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }
}
