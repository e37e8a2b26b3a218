/*
 * Shows each string of the list in the text view of its own zk_paobu_list_item row.
 */
package ouc.run_exercise.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import ouc.run_exercise.R;

public class PaoBuListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PaoBuListAdapter(List<String> data) {
        super(R.layout.zk_paobu_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Sets the whole string as the row text, unchanged.
        helper.setText(R.id.text, item);
    }
}
