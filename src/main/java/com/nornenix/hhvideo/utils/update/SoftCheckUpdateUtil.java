/*
 * Checks the server for a newer app version, shows an update dialog, downloads the APK on a
 * background thread, and then offers to install it. init must be called first: it stores the
 * context (later cast to LifecycleOwner and to MainActivity2), builds the dialog views, and then
 * starts the version check. The VersionBean received by checkVersion is kept in a field and read
 * by the update button, startDownload and the progress handler. Progress comes back through
 * updateHandler. SoftUpdateCallBack is told when the dialog is dismissed or when the server
 * reports no new version.
 */
package com.nornenix.hhvideo.utils.update;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.sylatro.library.util.DeviceUtil;
import com.sylatro.library.util.LogUtil;
import com.nornenix.hhvideo.R;
import com.nornenix.hhvideo.model.CheckVersionBean;
import com.nornenix.hhvideo.model.VersionBean;
import com.nornenix.hhvideo.router.Router;
import com.nornenix.hhvideo.ui.MainActivity2;
import com.nornenix.hhvideo.utils.OnClickLimitListener;
import com.nornenix.hhvideo.viewmodel.VersionViewModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

public class SoftCheckUpdateUtil {

    /**
     * One shared instance, so the dialog, views and progress tallies persist across calls to init.
     */
    static SoftCheckUpdateUtil instance;

    private Dialog dialog;
    private TextView titleView;
    private View cancelView;
    private TextView updateButton;
    private TextView progressText;
    private ViewGroup progressLayout;
    private SoftUpdateView progressBar;
    private TextView contentView;

    private VersionBean version;
    private MtDownloader downloader;
    /**
     * Running byte counts for file indexes 0, 1 and 2; progress is their sum.
     */
    int progress = 0, secondStepProgress = 0, thirdStepProgress = 0, firstStepProgress = 0;
    private Context context;

    private SoftUpdateCallBack callBack;

    @SuppressLint("HandlerLeak")
    Handler updateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int currentFileIndex = msg.getData().getInt("index");
                int downloadLen = msg.getData().getInt("step");
                int fileLength = msg.getData().getInt("fileLength");
                // 设置进度条
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setMax(fileLength);
                    // Each index keeps its own latest count, so the total is the sum. For example,
                    // index 0 at 400, index 1 at 300 and fileLength 1000 give progress 700 and
                    // "70%".
                    if (currentFileIndex == 0) {
                        firstStepProgress = downloadLen;
                    }
                    if (currentFileIndex == 1) {
                        secondStepProgress = downloadLen;
                    }
                    if (currentFileIndex == 2) {
                        thirdStepProgress = downloadLen;
                    }
                    progress = firstStepProgress + secondStepProgress + thirdStepProgress;
                    progressBar.setProgress(progress);
                    progressText.setText((int) (((float) progress / fileLength) * 100) + "%");
                }

                // 下载完成
                if (progress >= fileLength && fileLength > 0) {
                    updateButton.setEnabled(true);
                    // The install prompt is shown only while the dialog is still up. The install
                    // call below runs in either case.
                    if (dialog.isShowing()) {
                        showInstallDialog(version);
                    }
                    FileUtil.installApk(context.getApplicationContext());
                } else {
                    updateButton.setText("正在更新");
                }
            }
        }

    };

    /**
     * Created on the first call and reused after that.
     */
    public static SoftCheckUpdateUtil getInstance() {
        if (instance == null) {
            instance = new SoftCheckUpdateUtil();
        }
        return instance;
    }

    private void initDialog() {
        //加载布局文件
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_version_update_layout, null);
        dialog = new Dialog(context, R.style.Theme_update_Dialog);
        //居中显示
        dialog.getWindow().setGravity(Gravity.CENTER);
        //设置显示的内容
        dialog.getWindow().setContentView(dialogView);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Assigning flags replaces all other window flags with FLAG_DIM_BEHIND alone; the dim is
        // 60%.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount=0.6f;
        dialog.getWindow().setAttributes(lp);

        cancelView = dialogView.findViewById(R.id.dialog_update_img_cancel);
        updateButton = (TextView) dialogView.findViewById(R.id.dialog_update_img_update);
        updateButton.setEnabled(true);
        contentView = (TextView) dialogView.findViewById(R.id.dialog_update_tv_content);
        titleView = (TextView) dialogView.findViewById(R.id.dialog_update_tv_title);

        progressBar = (SoftUpdateView) dialogView.findViewById(R.id.dialog_update_progressBarUpdate);
        progressBar.setTextVisibility(false);
        progressBar.setVisibility(View.INVISIBLE);

        progressText = (TextView) dialogView.findViewById(R.id.progressvalue);
        progressLayout = (ViewGroup) dialogView.findViewById(R.id.updateprogress);
        progressLayout.setVisibility(View.INVISIBLE);


        updateButton.setOnClickListener(new OnClickLimitListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onSingleClick(View v) {
                // An external_update of 1 sends the user to the URL in a browser instead of
                // downloading inside the app.
                if (version.getExternal_update() == 1) {
                    Router.Companion.openBrowser(context,version.getUrl());
                } else {
                    //判断软件存储权限
                   if (Build.VERSION.SDK_INT < 30) {
                        RxPermissions permissions = new RxPermissions((MainActivity2) context);
                        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    startDownload();
                                } else {
                                    Toast.makeText(context, "当前暂无存储权限，请先允许。", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        startDownload();
                    }
                }
            }
        });

        cancelView.setOnClickListener(new OnClickLimitListener() {
            @Override
            public void onSingleClick(View v) {
                dialog.dismiss();
            }
        });

        // Runs on every dismissal, whether from the cancel view, the back key or the install
        // binding, so the callback always hears about it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callBack != null) {
                    callBack.onDismiss2();
                }
            }
        });

    }

    /**
     * 检测版本
     */
    private void checkVersion() {
        // A new view model is made on each check. Its result is observed with the context as
        // lifecycle owner, so the context must be a LifecycleOwner.
        VersionViewModel versionViewModel = new VersionViewModel();
        versionViewModel.requestVersion();

        versionViewModel.getVersionInfo().observe((LifecycleOwner) context,new Observer<CheckVersionBean>() {
            @Override
            public void onChanged(CheckVersionBean bean) {
                version = bean.getData();
                String show_name=version.getShow_name();
                int force_update = version.getForce_update();   //1强更，0不强更
                int code = DeviceUtil.INSTANCE.getVersionCode(context);
                //如果当前版本不小于服务器版本，则不检测版本信息
                if (code >= version.getCode()) {
                    return;
                }
                //如果是新版本
                if (force_update == 1 || force_update == 0 || bean.getState().equals("new_version")) {
                    titleView.setText(version.getTitle());
                    contentView.setSelected(true);
                    contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
                    contentView.setText(version.getIntro());
                    // If an APK with at least the server's version code is already at the download
                    // path, the dialog goes straight to install and skips the download.
                    if(isPackageDownloaded(context, version.getCode())){
                        showInstallDialog(version);
                    }else {
                        showUpdateDialog(version);
                    }

                } else {
                    LogUtil.debugHttp("no new version");
                    if (callBack != null) {
                        callBack.onNoNewVersion();
                    }
                }
            }
        });


    }

    /**
     * 显示安装更新dialog
     */
    private void showInstallDialog(final VersionBean versionBean) {
        // Posted through updateHandler, so the UI work runs on the thread that handler's looper
        // belongs to, even when called from a download thread.
        updateHandler.post(new Runnable() {

            @Override
            public void run() {
                // With a forced update the cancel view is hidden and back cannot close the dialog;
                // otherwise both are allowed. Touching outside never closes it.
                if (versionBean.getForce_update() == 1) {
                    cancelView.setVisibility(View.GONE);
                    dialog.setCancelable(false);
                } else {
                    cancelView.setVisibility(View.VISIBLE);
                    dialog.setCancelable(true);
                }
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                progressLayout.setVisibility(View.INVISIBLE);
                updateButton.setVisibility(View.VISIBLE);
                updateButton.setText("安装");
                // Hands the button, the dialog and the force flag to FileUtil, which takes over
                // the button's install click handling.
                FileUtil.bindInstallButton(context.getApplicationContext(), updateButton, dialog, String.valueOf(versionBean.getForce_update()));
            }
        });
    }

    /**
     * 显示更新dialog
     */
    private void showUpdateDialog(final VersionBean versionBean) {

        updateHandler.post(new Runnable() {

            @Override
            public void run() {
                progressBar.setVisibility(View.INVISIBLE);
                progressLayout.setVisibility(View.INVISIBLE);
                //强更
                if (versionBean.getForce_update() == 1) {
                    cancelView.setVisibility(View.GONE);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    //不强更
                } else if (versionBean.getForce_update() == 0) {
                    cancelView.setVisibility(View.VISIBLE);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                }
                dialog.show();
            }
        });
    }

    private void startDownload() {
        // The progress UI is swapped in only when a version is known. The button is disabled in
        // every case so a second tap cannot start a second download.
        if (version != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.INVISIBLE);
        }
        updateButton.setEnabled(false);
        String path = FileUtil.getApkFilePath(context);
        File file = new File(path);
        // Any earlier APK is deleted and an empty file created, so the download starts from a
        // fresh file at the same path.
        if (file.exists()) {
            file.delete();
        }
        FileUtil.createFileIfAbsent(path);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // App开始下载
            new Thread() {
                @Override
                public void run() {
                    // The downloader is built on the worker thread and given updateHandler and the
                    // dialog. Progress from it is expected back through handleMessage.
                    downloader = new MtDownloader(version.getUrl(), 1, FileUtil.getApkFilePath(context), updateHandler, context, dialog);
                    downloader.stopped = false;
                    downloader.download();
                }
            }.start();
        } else {
            Toast.makeText(context, "sd卡不存在！", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 检测下载目录有没有新版本的apk
     */
    public boolean isPackageDownloaded(Context context, int oldVersionCode) {
        // Returns true only when an APK exists at the download path, can be parsed, and its
        // versionCode is at least the given code. For example, a file at 13 with a check for 13
        // gives true, and a file at 12 gives false.
        String apkFilePath = FileUtil.getApkFilePath(context);
        File apkfile = new File(apkFilePath);
        if (!apkfile.exists()) {
            return false;
        }
        // Returns null for a missing or unparsable archive, which the null check turns into false.
        PackageInfo pi = context.getPackageManager().getPackageArchiveInfo(apkFilePath,
                PackageManager.GET_ACTIVITIES);
        if (pi != null && oldVersionCode <= pi.versionCode) {
            return true;
        }
        return false;
    }

    /**
     * The order matters: the dialog views must exist before checkVersion, whose observer writes
     * into them.
     */
    public void init(Context context) {
        this.context = context;
        initDialog();
        FileUtil.ensureApkDirectory(context);
        checkVersion();
    }

    public void setCallBack(SoftUpdateCallBack callBack) {
        this.callBack = callBack;
    }

    public interface SoftUpdateCallBack {
        void onDismiss2();

        void onNoNewVersion();
    }


}
