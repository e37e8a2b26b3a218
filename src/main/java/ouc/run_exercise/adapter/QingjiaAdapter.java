/*
 * Binds each leave entry's content, creation time and type text into a qingjia_list_item row. It
 * also registers the row's layout view for child clicks.
 */
package ouc.run_exercise.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import ouc.run_exercise.R;
import ouc.run_exercise.entity.Qingjia;

public class QingjiaAdapter extends BaseQuickAdapter<Qingjia.ResultBean, BaseViewHolder> {
    public QingjiaAdapter(List<Qingjia.ResultBean> data) {
        super(R.layout.qingjia_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Qingjia.ResultBean item) {



        helper.setText(R.id.title,item.getContent()).setText(R.id.time,item.getCreateTime())
                .setText(R.id.str,item.getTypeStr());


        // Lets the host's child-click listener receive taps on the whole row, together with its
        // position.
        helper.addOnClickListener(R.id.layout);
    }
}
