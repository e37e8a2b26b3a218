/*
 * Renders a feed of posts, using the item type to pick a layout for no, one, two or several
 * attachments. Every row fills a shared header with the creator, the creation time, the content
 * and a circle-cropped avatar. Types 1 and 2 load their one or two attachment images straight into
 * fixed image views. Type 3 nests a three-column grid driven by the inner ImageAdapter. The static
 * getScreenSizeWithNav helper returns the full display size and is also used by ChooseImageAdapter
 * to size its cells.
 */
package ouc.run_exercise.adapter;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import ouc.run_exercise.ItemDecoration.SpaceItemDecoration;
import ouc.run_exercise.R;
import ouc.run_exercise.entity.DynamicList;

public class ZkDynamicListAdapter extends BaseMultiItemQuickAdapter<DynamicList, BaseViewHolder> {
    public ZkDynamicListAdapter(List<DynamicList> data, Context context) {
        super(data);
        // Each DynamicList's item type must be one of these four values for its row to get one of
        // these layouts.
        addItemType(0, R.layout.zk_dynamic_none);
        addItemType(1, R.layout.zk_dynamic_one);
        addItemType(2, R.layout.zk_dynamic_two);
        addItemType(3, R.layout.zk_dynamic_more);
    }


    @Override
    protected void convert(BaseViewHolder helper, DynamicList item) {
        int itemViewType = helper.getItemViewType();
        // All four layouts have to contain an R.id.header view holding the title, creator, content
        // and avatar children looked up below.
        View headerView = helper.getView(R.id.header);
        TextView title = headerView.findViewById(R.id.title);
        TextView creator = headerView.findViewById(R.id.textView);
        TextView content = headerView.findViewById(R.id.content);
        ImageView header_icon = headerView.findViewById(R.id.header_imageView);

        content.setText(item.getContent());
        creator.setText(item.getCreator());
        // The view with id title shows the creation time.
        title.setText(item.getCreateTime());

        // The school icon shows while the avatar loads.
        Glide
                .with(mContext)
                .load(item.getPortraitPath())
                .apply(RequestOptions
                        .bitmapTransform(new CircleCrop())
                        .placeholder(R.mipmap.school_icon))
                .into(header_icon);

        // Type 1 needs at least one attachment; an empty attachment list throws at get(0).
        if (itemViewType == 1) {
            ImageView view = helper.getView(R.id.imageView);
            // The 0.1 thumbnail loads a tenth-size version first, so something appears before the
            // full image arrives.
            Glide
                    .with(mContext)
                    .load(item.getAttachList().get(0).getPath())
                    .thumbnail(0.1f)
                    .apply(RequestOptions
                            .bitmapTransform(new RoundedCorners(15))
                            .placeholder(R.mipmap.no_pic))
                    .into(view);


        } else if (itemViewType == 2) {

            // Type 2 needs at least two attachments, or get(1) below throws.
            ImageView view1 = helper.getView(R.id.two_image1);
            Glide
                    .with(mContext)
                    .load(item.getAttachList().get(0).getPath())
                    .thumbnail(0.1f)
                    .apply(RequestOptions
                            .bitmapTransform(new RoundedCorners(15))
                            .placeholder(R.mipmap.no_pic))
                    .into(view1);

            ImageView view2 = helper.getView(R.id.two_image2);
            Glide
                    .with(mContext)
                    .load(item.getAttachList().get(1).getPath())
                    .thumbnail(0.1f)
                    .apply(RequestOptions
                            .bitmapTransform(new RoundedCorners(15))
                            .placeholder(R.mipmap.no_pic))
                    .into(view2);

        } else if (itemViewType == 3) {
            RecyclerView recyclerView = helper.getView(R.id.recycler_image);
            // Lays out the attachments in a grid three columns wide.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext,3);
            recyclerView.setLayoutManager(layoutManager);
            // A recycled row keeps its decoration; adding another would widen the gaps.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new SpaceItemDecoration(0,1,0,1));
            }
            // Gives the grid a fresh adapter on every bind, because a recycled row may have shown
            // another post's attachments.
            recyclerView.setAdapter(new ImageAdapter(item.getAttachList()));

        }

    }


    /**
     * Fills each grid cell with one attachment image, rounded and with a placeholder, in the same
     * style as the single and double images.
     */
    class ImageAdapter extends BaseQuickAdapter<DynamicList.AttachList, BaseViewHolder> {

        public ImageAdapter(List<DynamicList.AttachList> data) {
            super(R.layout.zk_dynamic_more_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DynamicList.AttachList item) {
            ImageView imageView = helper.getView(R.id.image_item);

            Glide
                    .with(mContext)
                    .load(item.getPath())
                    .thumbnail(0.1f)
                    .apply(RequestOptions
                            .bitmapTransform(new RoundedCorners(15))
                            .placeholder(R.mipmap.no_pic))
                    .into(imageView);
        }
    }

    /**
     * Returns {width, height} in pixels. On KitKat and later getRealSize counts the navigation
     * bar, so a 1080x1920 panel gives {1080, 1920}; earlier versions use getSize, which leaves the
     * system decorations out.
     */
    public static int[] getScreenSizeWithNav(Context context) {
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        int widthPixels;
        int heightPixels;
        //包括了导航栏的高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            display.getRealSize(point);
            widthPixels = point.x;
            heightPixels = point.y;
        } else {
            display.getSize(point);
            widthPixels = point.x;
            heightPixels = point.y;
        }
        return new int[]{widthPixels, heightPixels};
    }
}
