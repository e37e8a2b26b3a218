/*
 * Composes a post of text with up to mMax images and sends it for the category given by type. The
 * grid holds SHOW items for the chosen images and, while there is room, one CHOOSE item at the end
 * that opens BGAPhotoPickerActivity. On publish, any images are uploaded first. The attachment IDs
 * returned are then sent with the text through submit(); with no images, submit runs at once. The
 * progress dialog stays up from the tap until the publish or upload call succeeds or fails.
 */
package ouc.run_exercise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.leaf.library.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ouc.run_exercise.ItemDecoration.SpaceItemDecoration;
import ouc.run_exercise.R;
import ouc.run_exercise.adapter.ChooseImageAdapter;
import ouc.run_exercise.dialog.CusProDialog;
import ouc.run_exercise.entity.Publish;
import ouc.run_exercise.entity.UploadFile;
import ouc.run_exercise.utils.AppConfig;
import ouc.run_exercise.utils.ToastUtils;
import ouc.run_exercise.utils.http.HttpInterfaceUtil;

public class PublishActivity extends AppCompatActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.content)
    EditText content;
    // 图片  从图库选择成功回调
    private int RC_CHOOSE_PHOTO = 1001;
    ChooseImageAdapter mChooseImageAdapter;
    // 最大可选择的图片个数
    private int mMax = 9;
    /**
     * Category sent with both the upload and the publish call. When the activity has an intent,
     * its "type" extra overrides this value.
     */
    private String type = "JKP_NEWS";
    private CusProDialog mCusProDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
        }
        ButterKnife.bind(this);
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        mCusProDialog = new CusProDialog(this);
        // Five columns per row, so nine images plus the add button fill two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(0, 2, 0, 2));
        List<ChooseImageAdapter.ChooseImage> images = new LinkedList<>();
        // 添加choose类型数据
        images.add(getAddItem());
        mChooseImageAdapter = new ChooseImageAdapter(images, this);
        mRecyclerView.setAdapter(mChooseImageAdapter);
        // Only the CHOOSE item reacts to child clicks; taps on SHOW items pass through this
        // listener with no effect.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ChooseImageAdapter.ChooseImage chooseImage = (ChooseImageAdapter.ChooseImage) adapter.getData().get(position);
                // 选择图片按钮
                if (chooseImage.getItemType() == ChooseImageAdapter.ChooseImage.CHOOSE) {
                    // Photos taken with the picker's camera go to a "runexercise" folder under
                    // external storage.
                    File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "runexercise");
                    Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(PublishActivity.this)
                            .cameraFileDir(takePhotoDir) // 拍照存放路径
                            .maxChooseCount(mMax - getListSize()) // 正常为9张，现在把添加按钮占了，最大也就是 9 - 现在已有图片个数
                            .selectedPhotos(null) // 当前已选中的图片路径集合
                            .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                            .build();
                    startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
                }
            }
        });
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        finish();
    }

    /**
     * Returns a fresh CHOOSE item each call, so the add button is never the same object in two
     * lists.
     */
    public ChooseImageAdapter.ChooseImage getAddItem() {
        ChooseImageAdapter.ChooseImage item = new ChooseImageAdapter.ChooseImage();
        item.setType(ChooseImageAdapter.ChooseImage.CHOOSE);
        return item;
    }

    @OnClick(R.id.publish)
    public void publish() {
        // Empty text stops publishing with a toast, even if images are chosen; images alone can't
        // be posted.
        if (!TextUtils.isEmpty(content.getText().toString())) {
            mCusProDialog.show();
            List<String> list = new LinkedList<>();
            // The first getListSize() adapter entries are taken as the image paths. This depends
            // on every SHOW item coming before the single CHOOSE item, which onActivityResult
            // keeps by adding CHOOSE last.
            for (int i = 0; i < getListSize(); i++) {
                list.add(mChooseImageAdapter.getData().get(i).getPath());
            }
            if (list.size() > 0) {
                // The user ID and type go with the files. On success the returned attachment IDs
                // are handed straight to submit, which keeps the dialog open until publishing
                // ends.
                HttpInterfaceUtil.getInstance().uploadFile(String.valueOf(AppConfig.getUserInfo().getUserId()), type, list, new HttpInterfaceUtil.OnUploadFileCallBack() {
                    @Override
                    public void onResponse(UploadFile uploadFile) {
                        submit(uploadFile);
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.makeText(PublishActivity.this, msg, Toast.LENGTH_SHORT).show();
                        mCusProDialog.dismiss();
                    }
                });
            } else {
                submit(null);
            }
        } else {
            ToastUtils.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the post body from the user's school, user and student IDs and the current text.
     * Attachment IDs are added only when an upload happened, so a text-only post has no
     * addAttachIds key.
     */
    public void submit(UploadFile uploadFile) {
        JSONObject jsonObject = new JSONObject();
        int schoolId = AppConfig.getUserInfo().getSchoolId();
        int userId = AppConfig.getUserInfo().getUserId();
        int studentId = AppConfig.getUserInfo().getStudentId();
        jsonObject.put("schoolId", schoolId);
        jsonObject.put("userId", userId);
        jsonObject.put("studentId", studentId);
        jsonObject.put("content", content.getText().toString());
        StringBuilder builder = new StringBuilder();
        if (uploadFile != null) {
            int[] attachIds = uploadFile.getResult().getAttachIds();
            // IDs are joined with a trailing comma, which is then cut off: [4, 7] gives "4,7," and
            // then "4,7". An empty array leaves "" because no comma exists to cut.
            for (int i = 0; i < attachIds.length; i++) {
                builder.append(attachIds[i] + ",");
            }
            String s = builder.toString();
            if (s.lastIndexOf(",") != -1) {
                s = s.substring(0, s.length() - 1);
            }
            jsonObject.put("addAttachIds", s);
        }

        HttpInterfaceUtil.getInstance().publish(jsonObject, new HttpInterfaceUtil.OnPublishCallBack() {
            @Override
            public void onResponse(Publish publish) {
                // On success the dialog is dismissed, the server's message is shown and the screen
                // closes. On failure the screen stays open with the text and images, so publishing
                // can be retried.
                mCusProDialog.dismiss();
                ToastUtils.makeText(PublishActivity.this, publish.getMessage(), Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(String msg) {
                mCusProDialog.dismiss();
                ToastUtils.makeText(PublishActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }, type);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 接收照片
        if (requestCode == RC_CHOOSE_PHOTO) {
            // A null result, such as a cancelled picker, leaves the grid as it is. The result code
            // itself is not checked.
            if (data != null) {
                ArrayList<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
                // Only the existing SHOW items are kept, which drops the old CHOOSE item, and the
                // new picks are appended after them.
                List<ChooseImageAdapter.ChooseImage> listChoose = getListChoose();
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    ChooseImageAdapter.ChooseImage item = new ChooseImageAdapter.ChooseImage();
                    item.setType(ChooseImageAdapter.ChooseImage.SHOW);
                    item.setPath(selectedPhotos.get(i));
                    listChoose.add(item);
                }
                // 当前已有图片的个数
                int size = listChoose.size();
                // The add button comes back only while there is room: 6 kept plus 2 picked gives
                // 8, so it returns; 6 plus 3 gives 9, so it does not. The picker's maxChooseCount
                // of mMax minus current images keeps the total at most 9.
                if (size < mMax) {
                    listChoose.add(getAddItem());
                }
                mChooseImageAdapter.setNewData(listChoose);
            }
        }
    }

    /**
     * Counts SHOW items only, so the add button never counts toward the image total or the picker
     * limit.
     */
    public int getListSize() {
        List<ChooseImageAdapter.ChooseImage> data = mChooseImageAdapter.getData();
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getItemType() == ChooseImageAdapter.ChooseImage.SHOW) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns a new list holding the adapter's SHOW items in order, without the CHOOSE item, so it
     * can be extended and passed to setNewData.
     */
    public List<ChooseImageAdapter.ChooseImage> getListChoose() {
        List<ChooseImageAdapter.ChooseImage> data = mChooseImageAdapter.getData();
        List<ChooseImageAdapter.ChooseImage> list = new LinkedList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getItemType() == ChooseImageAdapter.ChooseImage.SHOW) {
                list.add(data.get(i));
            }
        }
        return list;
    }

}
