/*
 * Shows the signed-in user's profile fields and avatar, and lets the user choose a new avatar from
 * the camera or the gallery. A tap on lay_alter_icon opens ChoosePictureDialog, and the item
 * chosen picks camera() or goPhotoAlbum(). Each starts another activity for a result.
 * onActivityResult then loads the returned image path through Glide with a circular crop into
 * mUserIcon. The camera flow shares the cameraSavePath and uri fields between camera() and
 * onActivityResult.
 */
package ouc.run_exercise.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.leaf.library.StatusBarUtil;

import java.io.File;

import ouc.run_exercise.R;
import ouc.run_exercise.dialog.ChoosePictureDialog;
import ouc.run_exercise.entity.RePwd;
import ouc.run_exercise.utils.AppConfig;
import ouc.run_exercise.utils.getPhotoFromPhotoAlbum;

public class PersonSetActivity extends AppCompatActivity {

    @BindView(R.id.lay_back)
    LinearLayout mLayBack;
    @BindView(R.id.lay_alter_icon)
    LinearLayout mLayAlterIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_stu_num)
    TextView mTvStuNum;
    @BindView(R.id.tv_college)
    TextView mTvCollege;
    @BindView(R.id.tv_year)
    TextView mTvYear;
    @BindView(R.id.tv_club)
    TextView mTvClub;
    @BindView(R.id.tv_id_card)
    TextView mTvIdCard;
    @BindView(R.id.user_icon)
    ImageView mUserIcon;

    private Context mContext;
    /**
     * The URI that camera() hands to the camera app. On SDK below 24 it is read again in
     * onActivityResult to recover the photo's path.
     */
    private Uri uri;

    /**
     * 表示调用照相机的返回码
     */
    private static final int PHOTO_REQUEST_CAMERA = 1;
    /**
     * Request code for a gallery pick. onActivityResult handles results for this code and for
     * PHOTO_REQUEST_CUT in the same branch.
     */
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_CUT = 3;
    // 创建一个以当前系统时间为名称的文件，防止重复
    private File cameraSavePath;

    /**
     * Kept as a field so the dialog's item listener can dismiss the same instance after handling a
     * choice.
     */
    private ChoosePictureDialog mChoosePictureDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_set);
        ButterKnife.bind(this);
        mContext = this;
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setDarkMode(this);
        // The file name is fixed once per activity instance, so every photo taken while this
        // screen stays open is written to the same file.
        cameraSavePath = new File(Environment.getExternalStorageDirectory().getPath() + "/"
                + System.currentTimeMillis() + ".jpg");
        // Profile values are read from AppConfig once here. Changes made elsewhere appear only
        // when the activity is created again.
        initUserInfo(AppConfig.getUserInfo());
    }

    private void initUserInfo(RePwd.ResultBean userInfo) {
        mTvName.setText(userInfo.getStudentName());
        mTvPhone.setText(userInfo.getMobilePhone());
        mTvSex.setText(userInfo.getGender());
        mTvStuNum.setText(userInfo.getStudentNumber());
        mTvCollege.setText(userInfo.getDepartName());
        // The year is converted to a String first, because TextView.setText(int) treats an int as
        // a string resource ID.
        mTvYear.setText(String.valueOf(userInfo.getYear()));
        mTvClub.setText(userInfo.getClubName());
        mTvIdCard.setText(userInfo.getIdCard());
        // The avatar URL is loaded and circle-cropped; the same transform is reused for new picks
        // so old and new avatars match in shape.
        Glide.with(mContext)
                .load(AppConfig.getUserInfo().getPortraitPath())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mUserIcon);
    }


    @OnClick({R.id.lay_back, R.id.lay_alter_icon})
    public void onViewClicked(View view) {
        // Clicks on lay_back and lay_alter_icon both arrive here; the view ID decides between
        // opening the picture dialog and closing the screen.
        switch (view.getId()) {
            case R.id.lay_alter_icon:
                // A new dialog is built on each tap. The listener runs the chosen action first and
                // then dismisses the dialog.
                mChoosePictureDialog = new ChoosePictureDialog(mContext, new ChoosePictureDialog.OnItemClickListener() {
                    @Override
                    public void setOnItemClickListener(int i) {
                        clickItem(i);
                        mChoosePictureDialog.dismiss();
                    }
                });
                mChoosePictureDialog.show();
                break;
            case R.id.lay_back:
                finish();
                break;
        }
    }

    // 选择图片是从camera/album 点击item 监听
    private void clickItem(int position) {
        // Positions are 1-based here: 1 is camera, 2 is album, and any other value, including 0,
        // does nothing.
        switch (position) {
            case 1:
                camera();
                break;
            case 2:
                goPhotoAlbum();
                break;
            default:
                break;
        }
    }

    // 处理选择照片
    private void goPhotoAlbum() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * 指定文件保存位置,相机部分
     */
    public void camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            // 赋予临时权限
            uri = FileProvider.getUriForFile(mContext, "ouc.run_exercise.fileprovider", cameraSavePath);
            // 添加权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(cameraSavePath);
        }
        // 指定照片保存路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    /**
     * 判断sdcard是否被挂载,是否有外部存储卡可用
     */
    private boolean hasSdcard() {
        // Compares the external storage state with MEDIA_MOUNTED; any other state, such as
        // read-only or removed, gives false.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is acted on. A cancelled camera or gallery leaves the current avatar as
        // it is.
        if (requestCode == PHOTO_REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                String path;
                if (Build.VERSION.SDK_INT >= 24) {
                    // On SDK 24 and up the stored URI is a content URI, so the path is taken from
                    // the File itself; String.valueOf gives its path string.
                    path = String.valueOf(cameraSavePath);
                } else {
                    path = uri.getEncodedPath();
                }
                Log.d("拍照返回图片路径:", path);
                Glide.with(mContext)
                        .load(path)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(mUserIcon);


            }
        } else if (requestCode == PHOTO_REQUEST_GALLERY || requestCode == PHOTO_REQUEST_CUT) {
            if (resultCode == RESULT_OK) {
                //从相册返回的数据
                String imagePath = getPhotoFromPhotoAlbum.getRealPathFromUri(this, data.getData());
                Glide.with(mContext)
                        .load(imagePath)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(mUserIcon);
            }
        }
        // The superclass is called after the local handling, so the activity's fragments still
        // receive the result.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Puts a decoded bitmap directly into the given ImageView with no crop or scaling by Glide.
     */
    public void showImg(ImageView imageView, Bitmap img) {
        imageView.setImageBitmap(img);
    }

}
