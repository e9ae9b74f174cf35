/*
 * Builds and runs the "more" popup for one downloaded history entry. showDialogView wires each row
 * of the inflated menu to a listener or lambda, hides rows that do not apply to the entry, and
 * shrinks the rows when they would overflow the screen. The listeners call the public action
 * methods. These copy captions or links to the clipboard, open the post in the Instagram app or a
 * web page, share the downloaded files through the system chooser, or delete the entry. Every
 * action reads the single VideoHistoryModel passed to the constructor, and deleteItem reports back
 * through IMenuOperatorCallback.
 */
package com.belraria.videodownloader.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import c.e.a.a_2;
import c.e.a.c_2;
import c.e.a.h_2;
import c.e.a.k0.g_2;
import c.e.a.k0.i_2;
import c.e.a.l;
import c.e.a.p;
import app.ui.listener2.MoreCancelClickListener;
import app.ui.listener2.MoreDeleteClickListener;
import app.ui.listener2.MoreDismissClickListener;
import app.ui.listener2.MoreMenuCopyAllClick;
import app.ui.listener2.MoreMenuCopyUrlClick;
import app.ui.listener2.MoreRepostClickListener;
import app.ui.listener2.MoreShareClickListener;
import app.ui.listener2.MoreSyncGalleryClickListener;
import app.ui.listener2.MoreViewOnInsClickListener;
import app.ui.listener2.MovePrivateClickListener;

import com.belraria.videodownloader.MainActivity;
import com.belraria.videodownloader.MyApplication;
import com.belraria.videodownloader.R;
import com.belraria.videodownloader.activity.InsLoginWebActivity;
import com.belraria.videodownloader.activity.WebActivity;
import com.belraria.videodownloader.thirdpackage.share2.Share2;
import com.belraria.videodownloader.utils.FirebaseUtils;
import com.belraria.videodownloader.utils.GlobalSetting;
import com.belraria.videodownloader.utils.MediaStoreUtils;
import com.belraria.videodownloader.utils.StringUtils;
import com.belraria.videodownloader.utils.Utility;
import com.belraria.videodownloader.viewmodel.DbViewModel;
import com.belraria.videodownloader.vo.ConstValue;
import com.belraria.videodownloader.vo.VideoHistoryModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Popup menu for one history entry; mCtx, mView, dismiss and getDlg are inherited from
 * BasePopupView, since this class does not declare them.
 */
public class PopupMenuMore extends BasePopupView {
    public DialogRepost mDialogRepost;

    /**
     * The entry every action reads; it is fixed at construction, so one popup instance serves
     * exactly one list item.
     */
    public VideoHistoryModel mVideoHistoryModel;
    /**
     * May be null; deleteItem checks it before calling onDelete.
     */
    public IMenuOperatorCallback mMemuOperCallback;

    public PopupMenuMore(Context ctx, VideoHistoryModel videoHistoryModel, IMenuOperatorCallback memuOperCallback) {
        super(ctx);
        mVideoHistoryModel = videoHistoryModel;
        mMemuOperCallback = memuOperCallback;
    }

    @Override
    public View getView() {
        View rootView = LayoutInflater.from(mCtx).inflate(R.layout.popup_view_menu_more, null);
        return rootView;
    }

    @Override
    public void showDialogView(View rootView) {
        // Passes a fully transparent ARGB colour, so the base popup draws no background tint of
        // its own.
        super.showDialogView(rootView, "#00000000");
        // The area outside the menu items cancels the popup when tapped.
        mView.findViewById(R.id.view_alpha).setOnClickListener(new MoreCancelClickListener(this));
        ((LinearLayout) mView.findViewById(R.id.ll_copyurl)).setOnClickListener(new MoreMenuCopyUrlClick(this));
        ((LinearLayout) mView.findViewById(R.id.ll_copyall)).setOnClickListener(new MoreMenuCopyAllClick(this));

        LinearLayout ll_CopyTags = (LinearLayout) mView.findViewById(R.id.ll_copytags);
        // The tags row is only hidden, and its listener is still attached below; a GONE view
        // receives no taps, so the lambda runs only when tags exist.
        if (Utility.isNullOrEmpty(mVideoHistoryModel.getTags())) {
            ll_CopyTags.setVisibility(View.GONE);
        }
        // The popup is dismissed first, and the tags are copied only after that.
        ll_CopyTags.setOnClickListener(view -> {
            dismiss();
            FirebaseUtils.logEvent(mCtx, "LIST_MORE_COPYTAGS");
            copyText(mVideoHistoryModel.getTags(), StringUtils.getRsString(mCtx, "copyed_tags"));
        });

        LinearLayout rePostLayout = (LinearLayout) mView.findViewById(R.id.ll_repost);
        rePostLayout.setOnClickListener(new MoreRepostClickListener(this));

        ((LinearLayout) mView.findViewById(R.id.ll_share)).setOnClickListener(new MoreShareClickListener(this));

        LinearLayout viewOnInsLayout = (LinearLayout) mView.findViewById(R.id.ll_view_on_ins);
        viewOnInsLayout.setOnClickListener(new MoreViewOnInsClickListener(this));

        ((LinearLayout) mView.findViewById(R.id.ll_sync_gallery)).setOnClickListener(new MoreSyncGalleryClickListener(this));

        LinearLayout llMovePriLayout = (LinearLayout) mView.findViewById(R.id.ll_move_to_private);
        // These rows are optional in the layout, so a missing view is skipped instead of throwing.
        if (llMovePriLayout != null) {
            llMovePriLayout.setOnClickListener(new MovePrivateClickListener(this));
        }

        TextView tvMovePrivate = (TextView) mView.findViewById(R.id.tv_move_private);
        if (tvMovePrivate != null) {
            // Only the value 1 switches the label to "move out"; any other value keeps the text
            // from the layout.
            if (mVideoHistoryModel.is_private == 1) {
                tvMovePrivate.setText(mCtx.getResources().getString(R.string.move_out_private));
            }
        }

        ((LinearLayout) mView.findViewById(R.id.ll_delete)).setOnClickListener(new MoreDeleteClickListener(this));

        LinearLayout ll_CancelLayout = (LinearLayout) mView.findViewById(R.id.ll_cancel);
        if (ll_CancelLayout != null) {
            ll_CancelLayout.setOnClickListener(new MoreDismissClickListener(this));
        }

        // Repost and view-on-Instagram are kept only for links containing instagram.com; for any
        // other origin_url both rows are hidden before the rows are counted below.
        if (!Utility.getSafeString(mVideoHistoryModel.origin_url).contains("instagram.com")) {
            rePostLayout.setVisibility(View.GONE);
            viewOnInsLayout.setVisibility(View.GONE);
        }

        // Resets the window alpha of the host activity to 1 when the popup closes; the cast
        // requires mCtx to be an Activity.
        getDlg().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha((Activity) mCtx, 1f);
            }
        });

        // Shrink the visible items so the menu fits into 92% of the screen height
        LinearLayout ll_container = (LinearLayout) mView.findViewById(R.id.ll_container);
        if (ll_container != null) {
            // Counts only visible LinearLayout children, so the rows hidden above do not take up a
            // share of the height.
            int childCount = 0;
            for (int i = 0; i < ll_container.getChildCount(); i++) {
                View childView = ll_container.getChildAt(i);
                if (childView instanceof LinearLayout) {
                    if (childView.getVisibility() == View.VISIBLE) {
                        childCount++;
                    }
                }
            }

            // Example: a 1000 px screen gives maxHeight 920; 8 rows at 64 dp with density 2 need 8
            // × 128 = 1024 px, which exceeds 920, so each row becomes 920 / 8 = 115 px.
            int maxHeight = (int) (mCtx.getResources().getDisplayMetrics().heightPixels * 0.92f);
            // With childCount 0 the product is 0 and the test fails, so the division below never
            // divides by zero.
            if (Utility.dip2px(mCtx, 64.0f) * childCount > maxHeight) {
                float itemHeight = maxHeight * 1f / childCount * 1.0f;

                for (int i = 0; i < ll_container.getChildCount(); i++) {
                    View childView = ll_container.getChildAt(i);
                    if (childView instanceof LinearLayout) {
                        if (childView.getVisibility() == View.VISIBLE) {
                            ViewGroup.LayoutParams ll_params = childView.getLayoutParams();
                            // The new height is truncated to whole pixels and written into each
                            // row's existing LayoutParams object.
                            ll_params.height = (int) itemHeight;
                        }
                    }
                }
            }
        }
    }

    public void copyUrl() {
        FirebaseUtils.logEvent(mCtx, "LIST_MORE_COPYURL");
        // Copies the raw origin_url and shows the copy-URL toast.
        copyText(mVideoHistoryModel.origin_url, StringUtils.getRsString(mCtx, "toast_copy_url"));
    }

    public void copyAll() {
        FirebaseUtils.logEvent(mCtx, "LIST_MORE_COPYALL");
        // The popup closes before either branch, so the login dialog or the broadcast runs without
        // the menu on screen.
        dismiss();
        // Login is needed only when there is no caption and the link is not a stories URL; a
        // stories link with empty media_tags still copies the header alone.
        if (Utility.isNullOrEmpty(mVideoHistoryModel.media_tags) && !Utility.isStoriesUrl(mVideoHistoryModel.origin_url)) {
            needLoginToCopyCation();
        } else {
            String s = "";
            // Example: user_name "abc" with media_tags "hi" yields "#repost @abc\r\n__\r\nhi".
            s += String.format("#repost @%s\r\n", mVideoHistoryModel.user_name);
            s += "__\r\n";
            // The null check keeps the literal text "null" out of the copied caption.
            if (mVideoHistoryModel.media_tags != null)
                s += mVideoHistoryModel.media_tags;
            copyText(s, StringUtils.getRsString(mCtx, "caption_copyed"));
        }
    }

    public void viewOnIns() {
        FirebaseUtils.logEvent(mCtx, "LIST_MORE_VIEWINS");
        // If the Instagram app is installed, the link is sent straight to that package; any launch
        // failure is swallowed, so the tap then does nothing.
        if (Utility.isInstallSomeApp(mCtx, "com.instagram.android")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.instagram.android");
            intent.setData(Uri.parse(mVideoHistoryModel.origin_url));
            try {
                mCtx.startActivity(intent);
            } catch (Exception e) {
            }
        } else {
            // Without the app, the link opens in the in-app WebActivity instead.
            WebActivity.navThis(mCtx, mVideoHistoryModel.origin_url, "instagram");
        }
    }

    /**
     * Builds the same caption as copyAll, but without the null check on media_tags.
     */
    public void repost() {
        String s = "";
        s += String.format("#repost @%s\r\n", mVideoHistoryModel.user_name);
        s += "__\r\n";
        s += mVideoHistoryModel.media_tags;
        // An empty toast string makes copyText skip its toast; ViewUtils.showCopiedToClipboard
        // shows the confirmation after the share sheet is opened instead.
        copyText(s, "");

        InstagramRepostShareUtils.showShare(mCtx, mVideoHistoryModel);
        ViewUtils.showCopiedToClipboard(mCtx);
    }

    public DialogRepost getDialogRepost() {
        return mDialogRepost;
    }

    public void share() {
        // Sharing is offered only for finished downloads (flag 1); otherwise an error toast is
        // shown.
        if (mVideoHistoryModel.is_download_finished == 1) {
            try {
                // local_file_path can hold several paths separated by commas; for example,
                // "a.mp4,b.jpg" gives two entries and so two content URIs.
                String[] localPath = mVideoHistoryModel.local_file_path.split("[,]");

                ArrayList<Uri> fileUris = new ArrayList<>();
                for (String path : localPath) {
                    // The authority must match the FileProvider declared for this package;
                    // getUriForFile throws for paths outside its configured roots, and the catch
                    // below absorbs that.
                    Uri fileUri = FileProvider.getUriForFile(
                            mCtx,
                            mCtx.getPackageName() + ".fileprovider",
                            new File(path));

                    fileUris.add(fileUri);
                }

                Share2.Builder builder = new Share2.Builder((Activity) mCtx);
                builder.setTitle(StringUtils.getRsString(mCtx, "app_name_1"));
                builder.setContentType("*/*");

                if (localPath.length == 1) {
                    builder.setShareFileUri(fileUris.get(0));

                    if (VideoHistoryModel.MEDIA_TYPE_MP4.equals(mVideoHistoryModel.media_type)) {
                        builder.setContentType("video/*");
                    } else if (VideoHistoryModel.MEDIA_TYPE_IMAGE.equals(mVideoHistoryModel.media_type)) {
                        builder.setContentType("image/*");
                    } else {
                        builder.setContentType("*/*");
                    }
                } else {
                    builder.setShareFileUris(fileUris);
                }

                Share2 share2 = builder.build();
                share2.shareBySystem();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Utility.toastMakeError(mCtx, StringUtils.getRsString(mCtx, "file_no_download_finished"));
        }
    }

    private Uri getSystemUri(String fileId) {
        Context context = MyApplication.getContext();

        String[] columns = {MediaStore.Files.FileColumns._ID};
        String selection = MediaStore.Files.FileColumns.DISPLAY_NAME + " like '%.jpg'";

        Cursor cursor = context.getContentResolver().query(
                MediaStore.Files.getContentUri("external"),
                columns, selection, null, null);

        Uri uri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex (MediaStore.Files.FileColumns._ID));
                uri = MediaStore.Files.getContentUri("external", id);
            }
            cursor.close();
        }

        return uri;
    }

    public void deleteItem() {
        FirebaseUtils.logEvent(mCtx, "LIST_MORE_DELETE");
        // Only unfinished downloads (flag 0) stop their tasks, remove partial files and cancel
        // their notification; finished entries go straight to the record removal below.
        if (mVideoHistoryModel.is_download_finished == 0) {
            p downloader = p.a_2.a;
            h_2 downloadList = h_2.b_2.a;
            // Pause every running task of this download
            ArrayList<a_2.a_3> runningTasks = new ArrayList<>();
            // Matching tasks are collected while holding the lock on downloadList.a, so the
            // per-task calls below run after that lock is released.
            synchronized (downloadList.a) {
                for (a_2.a_3 task : downloadList.a) {
                    if (task.e(mVideoHistoryModel.download_id) && !task.h()) {
                        runningTasks.add(task);
                    }
                }
            }
            if (runningTasks.isEmpty()) {
                // Called with the downloader, a format string and the download id when no matching
                // task was found.
                g_2.e(downloader, "request pause but not exist %d", mVideoHistoryModel.download_id);
            } else {
                for (a_2.a_3 task : runningTasks) {
                    c_2 origin = (c_2) task.i();
                    // Each task's c() call is made while holding that task's own k lock.
                    synchronized (origin.k) {
                        origin.a.c();
                    }
                }
            }
            // The files are removed only when this check on download_id returns true: first the
            // file at the path that i_2.i derives from local_file_path, then local_file_path
            // itself.
            if (l.b_2.a.c_4.d(mVideoHistoryModel.download_id)) {
                File lock_file = new File(i_2.i(mVideoHistoryModel.local_file_path));
                if (lock_file.exists()) {
                    lock_file.delete();
                }
                File file = new File(mVideoHistoryModel.local_file_path);
                if (file.exists()) {
                    file.delete();
                }
            }

            NotificationManager mNotificationManager =
                    (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
            // Clears the progress notification of this download by its notify_id.
            mNotificationManager.cancel(mVideoHistoryModel.notify_id);
        }
        // The history record and the media store entry are removed for finished and unfinished
        // items alike, and the callback runs last.
        DbViewModel.sharedInstance().delVideoHistory(mVideoHistoryModel.history_id);
        MediaStoreUtils.deleteFromMediaStore(mCtx, mVideoHistoryModel);
        Utility.toastMakeSuccess(mCtx, StringUtils.getRsString(mCtx, "has_delete"));

        if (mMemuOperCallback != null) {
            mMemuOperCallback.onDelete(mVideoHistoryModel);
        }
    }

    private void copyText(String s, String toastStr) {
        ClipboardManager clipboardManager = (ClipboardManager) mCtx.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip gets an empty label; failures from setPrimaryClip are caught, and in that case
        // no toast is shown.
        ClipData clipData = ClipData.newPlainText("", s);
        try {
            clipboardManager.setPrimaryClip(clipData);
            // Callers pass an empty toastStr to suppress the toast.
            if (!TextUtils.isEmpty(toastStr)) {
                Utility.toastMakeSuccess(mCtx, toastStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void needLoginToCopyCation() {
        // With a stored cookie, no dialog is shown: a broadcast restricted to this app's package
        // carries the entry and asks for the caption to be checked again.
        if (!Utility.isNullOrEmpty(GlobalSetting.COOKIE_INS)) {
            Intent intent = new Intent();
            intent.putExtra(ConstValue.EXTRA_VIDEO_HISTORY, mVideoHistoryModel);
            intent.setAction(ConstValue.ACTION_RECHECK_URL_COPY_CAPTION);
            intent.setPackage(mCtx.getPackageName());
            mCtx.sendBroadcast(intent);
        } else {
            FirebaseUtils.logEvent(mCtx, "COPYCAPTION_LOGINDLG_SHOW");
            AlertDialog dlg = new AlertDialog.Builder(mCtx).setMessage(R.string.need_login_to_copy_cation)
                    .setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            FirebaseUtils.logEvent(mCtx, "COPYCAPTION_LOGINDLG_LOGIN");
                            // This flag is cleared before the login screen opens with the model
                            // and the caption login request code.
                            GlobalSetting.isShowDownloadFullScreen = false;
                            InsLoginWebActivity.navThis(mCtx, mVideoHistoryModel, MainActivity.REQUEST_LOGIN_FOR_CAPTION);
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            FirebaseUtils.logEvent(mCtx, "COPYCAPTION_LOGINDLG_CANCEL");
                        }
                    }).show();
            // The button is styled only after show(), because AlertDialog.getButton returns null
            // until the dialog has been shown.
            Button btn1 = dlg.getButton(DialogInterface.BUTTON_POSITIVE);
            btn1.setTextColor(mCtx.getResources().getColor(R.color.main_color_1));
        }
    }

    /**
     * Implemented by the owner of the list; deleteItem calls onDelete after the entry has been
     * removed.
     */
    public interface IMenuOperatorCallback {
        void onDelete(VideoHistoryModel videoHistory);
        void onMovePrivate(VideoHistoryModel videoHistory);
    }
}
