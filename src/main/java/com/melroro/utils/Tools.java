package com.melroro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

import com.melroro.R;
import com.melroro.activity.LoginAndRegActivity;
import com.melroro.views.CustomToast;
import com.melroro.views.LoginPop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class Tools {

    private static final Pattern CELLPHONE = Pattern.compile("^1\\d{10}$");

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * 是否是11位的手机号
     */
    public static boolean isCellphone(String phone) {
        return phone != null && CELLPHONE.matcher(phone).matches();
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 毫秒数转为日期时间
     */
    public static String getTime(String millis) {
        return getFormatedDateTime("yyyy-MM-dd HH:mm", Long.parseLong(millis));
    }

    public static String getFormatedDateTime(String pattern, long dateTime) {
        return new SimpleDateFormat(pattern).format(new Date(dateTime));
    }

    /**
     * 是否安装了某个应用
     */
    public static boolean hasApp(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 系统分享
     */
    public static void sendToOtherApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name));
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.app_name));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static void showInfoDialog(Context context, String message) {
        new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static boolean isActivityFinishing(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    /**
     * 是否是正式用户登录（游客 roleId 为 6），否则提示登录
     */
    public static boolean isRealUserLogin(Context context) {
        if (UserSaveUtils.loginData != null && UserSaveUtils.loginData.getRoleId() != 6) {
            return true;
        }
        if (context instanceof LoginAndRegActivity) {
            new LoginPop().showLoginDialog(context, false);
        } else {
            CustomToast.showToast(context, "请先登录");
        }
        return false;
    }

    public static void MakeActivityDark(Activity activity) {
        setWindowAlpha(activity, 0.6f);
    }

    public static void MakeActivityHight(Activity activity) {
        setWindowAlpha(activity, 1f);
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static void openBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void OpenAlbum(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 拍照，照片存到 dirName/fileName.jpg，返回照片路径
     */
    public static String OpenCamera(Activity activity, int requestCode, String dirName, String fileName) {
        File dir = new File(activity.getExternalCacheDir(), dirName);
        dir.mkdirs();
        File file = new File(dir, fileName + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return file.getAbsolutePath();
    }

    public static String getPathFromAlbum(Context context, Intent data) {
        return ImageTools.gtImagePathByUri(context, data.getData());
    }

    /**
     * 把图片压缩到宽高不超过 800 的 jpg
     */
    public static void compress(Context context, String path) {
        if (isEmpty(path)) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > 800 || options.outHeight / sample > 800) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null) {
            writeJpeg(bitmap, new File(path));
        }
    }

    public static Uri converUri(Uri uri, Context context) {
        String path = ImageTools.gtImagePathByUri(context, uri);
        return path == null ? uri : Uri.fromFile(new File(path));
    }

    /**
     * 裁剪图片，结果以 "data" 中的 Bitmap 返回 CROP_SMALL_PICTURE
     */
    public static void startImageZoom(Uri uri, Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, Constant.RequestCode.CROP_SMALL_PICTURE);
    }

    public static Uri saveBitmap(Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory(), "yinpin/user_head_crop.jpg");
        file.getParentFile().mkdirs();
        return writeJpeg(bitmap, file) ? Uri.fromFile(file) : null;
    }

    private static boolean writeJpeg(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 通知各页面刷新用户信息，stopMusic 为 true 时同时停止播放
     */
    public static void sendBrocastReceiver(Context context, boolean stopMusic) {
        context.sendBroadcast(new Intent("UserLogin").putExtra("resfresh", "yes"));
        context.sendBroadcast(new Intent("lagout").putExtra(Constant.BundleKey.STOPMUSIC, stopMusic));
    }

    public static void startAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }
}
