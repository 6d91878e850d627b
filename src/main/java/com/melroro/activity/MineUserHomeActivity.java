/*
 * Shows the signed-in user's profile screen and drives an avatar change from picking an image to
 * saving its new address on the server. Tapping the head row opens a HeadDialog, whose photoClick
 * and tackPhotoClick callbacks start the album (after a storage permission check) or the camera.
 * onActivityResult then prepares the image, and a result under CROP_SMALL_PICTURE reaches
 * setImageToView. From there uploadImage fetches an upload signature, handler runs the
 * object-storage upload on a worker thread, and handler2 sends the resulting URL to the server and
 * reloads the head image. ImagePath carries the current local image between these steps, and
 * loding_dialog is replaced at each network stage.
 */
package com.melroro.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.vallavel.myhttputils.bean.CommCallback;
import com.tencent.cos.COSClient;
import com.tencent.cos.COSClientConfig;
import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.IUploadTaskListener;
import com.melroro.R;
import com.melroro.base.BaseAppCompatActivity;
import com.melroro.bean.SignBean;
import com.melroro.bean.UpdateUserBean;
import com.melroro.listener.MyHttpUtils;
import com.melroro.utils.Constant;
import com.melroro.utils.FileUtils;
import com.melroro.utils.ImageTools;
import com.melroro.utils.Tools;
import com.melroro.utils.UserSaveUtils;
import com.melroro.views.HeadDialog;

import java.util.Date;

public class MineUserHomeActivity extends BaseAppCompatActivity implements HeadDialog.OnclickListener {
    private static final String TAG = "MineUserHomeActivity";
    /**
     * Progress dialog shared by the signature, upload and profile-update stages; each stage
     * creates a new one, and the callbacks dismiss whichever one is current at that moment.
     */
    private Dialog loding_dialog=null;
    /**
     * handler acts only on messages with this code; FINISH is the code that handler2 checks.
     */
    private static final int UPLOAD = 1;
    /**
     * Local path of the image being processed. tackPhotoClick sets it before the camera opens,
     * onActivityResult and setImageToView overwrite it, and the upload thread reads it as the
     * source file.
     */
    private String ImagePath;
    private static final int FINISH = 0;
    /**
     * Avatar URL from the launching intent. While it stays null, init reads the extra again on
     * each resume; once it is set, the intent is not consulted again.
     */
    private String icon_path_of_save;
    /**
     * Upload signature returned by MyHttpUtils.getSign; the same value is also passed to handler
     * inside the message.
     */
    private String sign;
    private HeadDialog headDialog;
    @BindView(R.id.mine_home_name)
    LinearLayout home_name;
    @BindView(R.id.mine_home_head)
    LinearLayout home_head;
    @BindView(R.id.mine_home_update_phone)
    LinearLayout home_phone;
    @BindView(R.id.mine_home_update_password)
    LinearLayout home_password;
    @BindView(R.id.mine_home_usernick)
    TextView mine_home_usernick;
    @BindView(R.id.mine_home_myhead)
    ImageView myHead;
    @BindView(R.id.textView2)
    TextView lagout_btn;
    @BindView(R.id.top_left_iv)
    TextView topLeftIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.top_right_tv)
    TextView top_right_tv;
    @Override
    protected void initTopAndNullView() {
       super.initTopAndNullView();
        setContentView(R.layout.activity_user_home);
        findViewById(R.id.top_left_iv).setBackgroundResource(R.mipmap.fanhui);
        ((TextView)findViewById(R.id.tv_title)).setText(R.string.gerenziliao);
        setBackListener(findViewById(R.id.top_left_iv));
    }

    @Override
    protected void init() {
        super.init();
        // Requires UserSaveUtils.loginData to be non-null; the kill-process action sets it to null
        // and then finishes this screen.
        String save_userNick = UserSaveUtils.loginData.getUserNick();
        // An empty nickname clears the text view, so a name shown on an earlier resume is not left
        // on screen.
        if(!Tools.isEmpty(save_userNick)){
            mine_home_usernick.setText(save_userNick);
        }else{
            mine_home_usernick.setText("");
        }
        Intent intent = getIntent();
        // init also runs from onResume, so this null check keeps the intent's avatar from being
        // loaded over an image that the upload flow set later.
        if(intent!=null&&icon_path_of_save==null){
              icon_path_of_save = intent.getStringExtra("user_head");
            if(!Tools.isEmpty(icon_path_of_save)){
                Glide.with(this).load(icon_path_of_save).into(myHead);
            }
        }
    }
    @Override
    protected void loadDatas() {
        super.loadDatas();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind runs after super.onCreate, so the layout must already be set by then for the
        // @BindView lookups to find their views.
        ButterKnife.bind(this);

    }
    /**
     * Handles every clickable row on the screen. The avatar, nickname, phone and password rows
     * work only for a real logged-in user, while clearing the cache and leaving are open to
     * anyone.
     */
    @OnClick({R.id.mine_home_name,R.id.mine_home_update_phone,R.id.mine_home_update_password,
            R.id.linear_clear_cache,R.id.linear_kill_process, R.id.mine_home_head})
    public void onclick(View view){
        // Because && binds tighter than ||, the id tests form one group. For linear_clear_cache
        // all four inequalities are true, so the login check is skipped. For mine_home_name the
        // group is false, and Tools.isRealUserLogin decides.
        if(view.getId()!=R.id.mine_home_head&&view.getId()!=R.id.mine_home_name&&
        view.getId()!=R.id.mine_home_update_phone&&view.getId()!=R.id.mine_home_update_password||Tools.isRealUserLogin(this)){
            switch (view.getId()){
                case R.id.mine_home_head:
                    // The listener is attached after show(); photoClick and tackPhotoClick come
                    // back to this activity through it.
                    headDialog = new HeadDialog(this,5,0);
                    headDialog.setActivity(this);
                    headDialog.show();
                    headDialog.setListener(this);
                    break;
                case R.id.mine_home_name:
                    // All three edit rows open NameAndPwUpdateActivity and are told apart only by
                    // the "type" extra that startToNextActivity sets.
                    startToNextActivity(NameAndPwUpdateActivity.UPDATE_NAME);
                    break;
                case R.id.mine_home_update_password:
                    startToNextActivity(NameAndPwUpdateActivity.UPDATE_PW);
                    break;
                case R.id.mine_home_update_phone:
                    startToNextActivity(NameAndPwUpdateActivity.UPDATE_PHONE);
                    break;
                case R.id.linear_clear_cache:
                    // Asks for confirmation first: only OK clears the files under
                    // LoginAndRegActivity.voicePath, and cancel does nothing.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                            .setMessage("是否清除缓存？")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    FileUtils.clearCash(LoginAndRegActivity.voicePath);
                                    showToast("清除成功");
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    dialog.create().show();
                    break;
                case R.id.linear_kill_process:
                    // Clears the saved login record and the in-memory login data, pauses playback
                    // if the shared music service exists, and then closes this screen.
                    UserSaveUtils.clearAppRecord(this);
                    UserSaveUtils.loginData=null;
                    if(MusicControllActivity.musicService!=null){
                        MusicControllActivity.musicService.pause();
                    }
                    finish();
                    break;
                default:
                    break;
            }
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Rerunning init here refreshes the nickname after the user returns from
        // NameAndPwUpdateActivity.
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches act on requestCode alone; the album and crop branches guard against a null
        // Intent.
        switch (requestCode){
            case Constant.RequestCode.OPEN_ABLE:
                if(data!=null){
                    // ImagePath first points at the album file so it can be compressed. It is then
                    // replaced by the path behind the converted Uri that goes to
                    // Tools.startImageZoom.
                    ImagePath = Tools.getPathFromAlbum(MineUserHomeActivity.this,data);
                    Tools.compress(MineUserHomeActivity.this,ImagePath);
                    Uri uri = data.getData();
                    Uri myfileUri = Tools.converUri(uri,MineUserHomeActivity.this);
                    Tools.startImageZoom(myfileUri,MineUserHomeActivity.this);
                    ImagePath = ImageTools.gtImagePathByUri(this, myfileUri);
                }
                break;
            case Constant.RequestCode.CROP_SMALL_PICTURE:
                // Only results that carry a data Uri go on to setImageToView, which also needs a
                // Bitmap in the extras before it uploads.
                if(data!=null){
                    if(data.getData()!=null){
                        setImageToView(data);
                    }
                }
                break;
            case Constant.RequestCode.OPEN_CAMERA:
                // ImagePath here is the file path that Tools.OpenCamera returned in
                // tackPhotoClick. A file that cannot be decoded is only logged, and no further
                // image step starts.
                Tools.compress(MineUserHomeActivity.this,ImagePath);
                Bitmap bitmap = BitmapFactory.decodeFile(ImagePath);
                if(bitmap!=null){
                    Uri myfileUri = Tools.saveBitmap(bitmap);
                    Tools.startImageZoom(myfileUri,MineUserHomeActivity.this);
                    ImagePath = ImageTools.gtImagePathByUri(this, myfileUri);

                }else {
                    Log.e(TAG,"获取图片失败");
                }
                break;
            default:
                break;
        }
    }
    private void setImageToView( Intent data) {
        // The image arrives as a Bitmap under the "data" extra. The rounded copy is used only for
        // display; the unrounded bitmap is saved to a file whose path becomes ImagePath for
        // uploadImage.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap bitmap = extras.getParcelable("data");
            if(bitmap!=null){
                //设置圆角
                myHead.setImageBitmap(ImageTools.toRoundCorner(bitmap));
                Uri myfileUri = Tools.saveBitmap(bitmap);
                ImagePath = ImageTools.gtImagePathByUri(this, myfileUri);
                uploadImage();
            }

        }
    }

    /**
     * Starts the upload chain only when ImagePath is set. The signature request must finish before
     * the storage upload, because the upload request carries that signature.
     */
    private void uploadImage() {

        if (ImagePath!=null){
            loding_dialog = com.tsy.sdk.myokhttp.Tools.showProgress(this);
            // When the activity is finishing, no dialog is shown and no request is sent.
            if(!Tools.isActivityFinishing(this)){
                loding_dialog.show();
                //发出签名请求
                MyHttpUtils.getSign("android", SignBean.class, new CommCallback() {
                    @Override
                    public void onSucceed(Object o) {
                        SignBean bean = (SignBean) o;
                        sign = bean.getData();
                        // An empty signature ends the chain quietly: the dialog is dismissed, but
                        // no UPLOAD message is posted.
                        if (!Tools.isEmpty(sign)) {
                            Message mes=Message.obtain();
                            mes.obj=sign;
                            mes.what=UPLOAD;
                            handler.sendMessage(mes);
                        }
                        loding_dialog.dismiss();
                    }
                    @Override
                    public void onFailed(Throwable throwable) {
                        throwable.printStackTrace();
                        Log.e(TAG, "获取签名失败");
                        showToast("上传失败啦");
                        loding_dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * This Handler is created without a Looper, so it runs on the thread that builds this
     * activity, which is the main thread. The upload itself is moved to a new Thread to keep
     * network work off that thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==UPLOAD){
                loding_dialog = com.tsy.sdk.myokhttp.Tools.showProgress(MineUserHomeActivity.this);
                if(!Tools.isActivityFinishing(MineUserHomeActivity.this)){
                    loding_dialog.show();
                    // This local takes the signature from the message and shadows the field of the
                    // same name.
                    String sign = (String) msg.obj;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //appid
                            String appid = getString(R.string.cos_appid);
                            //peristenceId
                            String peristenceId = getString(R.string.cos_peristenceid);
                            //cos客户端配置类，设置重试次数和连接超时
                            COSClientConfig config = new COSClientConfig();
                            // Allows up to five retries and a 5000 ms connection timeout (5 *
                            // 1000).
                            config.setMaxRetryCount(5);
                            config.setConnectionTimeout(5 * 1000);
                            //新建一个cos客户端
                            COSClient cos = new COSClient(MineUserHomeActivity.this, appid, config, peristenceId);
                            String bucket = "voicenew";
                            // The object name is "android/img" plus the current time in
                            // milliseconds, so a getTime() of 1234 gives "android/img1234".
                            // Uploads made in different milliseconds therefore get distinct names.
                            String cosPath = "android/img" + new Date().getTime();
                            PutObjectRequest putObjectRequest = new PutObjectRequest();
                            putObjectRequest.setBucket(bucket);
                            putObjectRequest.setCosPath(cosPath);// 带目录的文件名
                            // ImagePath is read when the thread runs, so the upload uses whatever
                            // path the field holds at that moment.
                            putObjectRequest.setSrcPath(ImagePath);// 上传本地文件路径
                            putObjectRequest.setSign(sign);
                            IUploadTaskListener listener = new IUploadTaskListener() {
                                //上传进度
                                @Override
                                public void onProgress(COSRequest cosRequest, long currentSize, long totalSize) {

                                }
                                //上传取消
                                @Override
                                public void onCancel(COSRequest cosRequest, COSResult cosResult) {
                                    loding_dialog.dismiss();
                                }
                                //上传成功
                                @Override
                                public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
                                    loding_dialog.dismiss();

                                    // source_url is the stored object's address. handler2 receives
                                    // it under FINISH and does the server update and image load on
                                    // the main thread.
                                    PutObjectResult result = (PutObjectResult) cosResult;
                                    if(result!=null){
                                        String access_url = result.source_url;
                                        Message msg=Message.obtain();
                                        msg.what=FINISH;
                                        msg.obj=access_url;
                                        handler2.sendMessage(msg);

                                    }
                                }
                                //上传失败
                                @Override
                                public void onFailed(COSRequest cosRequest, COSResult cosResult) {
                                    // Both failure and cancel dismiss the dialog, but only failure
                                    // shows a toast.
                                    showToast("上传失败啦");
                                    loding_dialog.dismiss();
                                }
                            };
                            putObjectRequest.setListener(listener);
                            cos.putObject(putObjectRequest);
                        }//end run

                    }).start();
                }
            }
        }
    };
    /**
     * Second stage, on the main thread: tells the server the new avatar URL for the current user
     * id. On status 200 it broadcasts the change and loads the icon URL that the server returns.
     */
    private Handler handler2=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==FINISH){
                final String cos_img_path = (String) msg.obj;
                loding_dialog = com.tsy.sdk.myokhttp.Tools.showProgress(MineUserHomeActivity.this);
                if(!Tools.isActivityFinishing(MineUserHomeActivity.this)){
                    loding_dialog.show();
                    MyHttpUtils.doUpdateImage(""+UserSaveUtils.getUserId(),cos_img_path, UpdateUserBean.class, new CommCallback() {
                        @Override
                        public void onSucceed(Object o) {
                            UpdateUserBean bean = (UpdateUserBean) o;
                            loding_dialog.dismiss();
                            // Any status other than 200 shows the server's message and leaves the
                            // current head image as it is.
                            if(bean.getStatus()!=200){
                                showToast(bean.getMsg());
                            }else {
                                Tools.sendBrocastReceiver(MineUserHomeActivity.this,false);
                                Glide.with(MineUserHomeActivity.this).load(bean.getData().getIcon()).into(myHead);
                                Log.e(TAG, "修改头像成功");
                            }
                        }
                        @Override
                        public void onFailed(Throwable throwable) {
                            throwable.printStackTrace();
                            Log.e(TAG, "修改失败");
                            loding_dialog.dismiss();
                        }
                    });
                }
            }
        }
    };
    /**
     * Opens NameAndPwUpdateActivity with type as the "type" extra; callers pass UPDATE_NAME,
     * UPDATE_PW or UPDATE_PHONE.
     */
    public void startToNextActivity(int type){
        Intent intent = new Intent(this, NameAndPwUpdateActivity.class);
        intent.putExtra("type",type);
        startActivity(intent);
    }
    /**
     * Request code matched in onRequestPermissionsResult; it only has to be unique among this
     * activity's permission requests.
     */
    private static final int MY_PERMISSIONS_READ_EXTERNAL_STORAGE = 1;
    @Override
    public void photoClick() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_READ_EXTERNAL_STORAGE);
        }
        else{
            getImages();
        }

    }

    @Override
    public void tackPhotoClick() {
        // Stores the path that Tools.OpenCamera returns; the OPEN_CAMERA branch of
        // onActivityResult later compresses and decodes that file.
        ImagePath = Tools.OpenCamera(MineUserHomeActivity.this, Constant.RequestCode.OPEN_CAMERA, "yinpin", "user_head");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_READ_EXTERNAL_STORAGE: {
                // an interrupted request delivers an empty result array
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getImages();
                } else {
                    // A denial sends the user to the app's settings screen rather than asking
                    // again.
                    Tools.startAppSettings(MineUserHomeActivity.this);
                }
                }
                break;
            default:
                // Other request codes are passed to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    private void getImages(){
        // The picked image comes back through onActivityResult under OPEN_ABLE.
        Tools.OpenAlbum(MineUserHomeActivity.this, Constant.RequestCode.OPEN_ABLE);
    }
}
