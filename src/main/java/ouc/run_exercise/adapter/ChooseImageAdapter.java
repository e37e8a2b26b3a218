/*
 * Shows a grid of square image cells, each either a chosen picture loaded from its path or an "add
 * picture" icon, both in the same cell layout. The constructor computes the cell side once from
 * the full screen width. convert then applies it to both dimensions before loading the image. Each
 * cell's image is registered as a child-click target, so the host's child-click listener decides
 * what a tap does.
 */
package ouc.run_exercise.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import ouc.run_exercise.R;
import ouc.run_exercise.utils.DisplayUtil;

public class ChooseImageAdapter extends BaseMultiItemQuickAdapter<ChooseImageAdapter.ChooseImage, BaseViewHolder> {
    /**
     * Cell side in pixels. It is set only in the constructor, so every cell gets the same size.
     */
    private int imageWidth = 0;

    public ChooseImageAdapter(List<ChooseImage> data, Context context) {
        super(data);
        addItemType(ChooseImage.SHOW, R.layout.zk_dynamic_more_item);
        addItemType(ChooseImage.CHOOSE, R.layout.zk_dynamic_more_item);

        int[] screenSizeWithNav = ZkDynamicListAdapter.getScreenSizeWithNav(context);
        // Leaves room for spacing and fits five cells per row. For example, if dpToPx(50) gives
        // 150 on a 1080-pixel-wide screen, each cell is (1080 - 150) / 5 = 186 pixels, with
        // integer division dropping any remainder.
        imageWidth = (screenSizeWithNav[0] - DisplayUtil.dpToPx(50)) / 5;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseImage item) {
        ImageView imageView = helper.getView(R.id.image_item);
        // The cast requires the image's parent in zk_dynamic_more_item to be a LinearLayout; any
        // other parent throws ClassCastException here.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        linearParams.width = imageWidth;
        linearParams.height = linearParams.width;
        imageView.setLayoutParams(linearParams);

        // Only SHOW items load their path. CHOOSE, or any other type including an unset 0, shows
        // the add icon.
        if (helper.getItemViewType() == ChooseImage.SHOW) {
            Glide
                    .with(mContext)
                    .load(item.getPath())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)))
                    .into(imageView);
        } else {
            Glide
                    .with(mContext)
                    .load(R.mipmap.add_pic)
                    .into(imageView);
        }
        helper.addOnClickListener(R.id.image_item);
    }


    /**
     * List item whose type field drives both the layout choice (through getItemType) and the
     * SHOW/add branch in convert.
     */
    public static class ChooseImage implements MultiItemEntity {
        public static int SHOW = 1;
        public static int CHOOSE = 2;

        private String path;
        private int type;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }
}
