/*
 * Shows the download history in a ListView and reloads it from page one whenever a refresh or
 * download-finished broadcast arrives. VideoHistoryAdapter pulls pages from DbViewModel, asks for
 * the next page when the list's end scrolls into view, and binds each row's text and button tags.
 * Taps open a preview and long presses open a popup menu. The fragment is the list's touch
 * listener: it moves the list by an offset when a drag goes past an edge, then springs it back
 * with a ValueAnimator on release.
 */
package com.belraria.videodownloader.fragment;

import android.animation.ValueAnimator;
import android.content.*;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.*;
import android.widget.*;

import app.listener.main.*;
import ui.scroll.nested.OverScrollHelper;

import com.belraria.videodownloader.R;
import com.belraria.videodownloader.activity.MultiplyPreviewActivity;
import com.belraria.videodownloader.base.BaseFragment;
import com.belraria.videodownloader.utils.Utility;
import com.belraria.videodownloader.view.PopupMenuMore;
import com.belraria.videodownloader.viewmodel.*;
import com.belraria.videodownloader.vo.*;

import java.util.*;

/**
 * The downloads tab: the history list, newest first, page by page, with over-scroll.
 */
public class DownloadFragment extends BaseFragment implements View.OnTouchListener, ValueAnimator.AnimatorUpdateListener {
    public UrlFragment mUrlFragment;
    public ListView lv_history;
    public VideoHistoryAdapter mAdapter;
    public OverScrollHelper mOverScroll;
    /**
     * mLastY is the last raw y seen. mOffset is the current pull in pixels, positive when the
     * finger moved down. mDownTime identifies the gesture in progress.
     */
    public float mLastY, mOffset;
    public long mDownTime;
    public HistoryReceiver mReceiver = new HistoryReceiver();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        lv_history = view.findViewById(R.id.lv_history);
        lv_history.setEmptyView(view.findViewById(R.id.tv_empty));
        mAdapter = new VideoHistoryAdapter(mCtx, this, view, 0);
        lv_history.setAdapter(mAdapter);
        lv_history.setOnScrollListener(mAdapter);
        mOverScroll = new OverScrollHelper(lv_history);
        lv_history.setOnTouchListener(this);
        // The first page is loaded and the receiver registered on every view creation;
        // onDestroyView unregisters the receiver.
        mAdapter.loadPage(1);
        IntentFilter filter = new IntentFilter(ConstValue.ACTION_REFRESH_HISTORY_LIST);
        filter.addAction(ConstValue.ACTION_DOWNLOAD_FINISHED);
        mCtx.registerReceiver(mReceiver, filter);
        return view;
    }

    @Override
    public void onDestroyView() {
        mCtx.unregisterReceiver(mReceiver);
        super.onDestroyView();
    }

    // A drag past the top or the bottom moves the list (half the finger's way); released, it springs back.
    @Override
    public boolean onTouch(View v, MotionEvent e) {
        float y = e.getRawY();
        if (e.getDownTime() != mDownTime) mLastY = y; // the row took the down: a new drag starts here
        // dy is half the finger's move since the last event, so 40 px down gives 20. On the first
        // event of a gesture it is 0.
        float dy = (y - mLastY) / 2;
        int action = e.getActionMasked();
        mDownTime = e.getDownTime();
        mLastY = y;
        // Takes over a move while a pull is already in progress, or when the helper reports the
        // list can't scroll further in the drag's direction.
        if (action == MotionEvent.ACTION_MOVE && (mOffset != 0
                || dy > 0 && !mOverScroll.canScrollUp() || dy < 0 && !mOverScroll.canScrollDown())) {
            if (mOffset == 0) { // the list stops its own drag
                // A copy of the event turned into a cancel ends the list's own handling of the
                // drag, and the copy is recycled afterwards.
                MotionEvent cancel = MotionEvent.obtain(e);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                v.onTouchEvent(cancel);
                cancel.recycle();
            }
            // Adds dy but never crosses zero in one step. With mOffset 10 and dy -15, the product
            // (-5) × 10 is negative, so the offset snaps to 0 and the next move is judged afresh.
            mOffset = (mOffset + dy) * mOffset < 0 ? 0 : mOffset + dy;
            mOverScroll.offsetViews((int) mOffset, -1, -1);
            return true;
        }
        if (mOffset != 0 && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // Animates from the current offset back to 0, applying each frame in
            // onAnimationUpdate. mOffset is cleared at once so the next gesture starts from rest.
            ValueAnimator animator = ValueAnimator.ofInt((int) mOffset, 0);
            animator.addUpdateListener(this);
            animator.start();
            mOffset = 0;
            return true;
        }
        return false;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mOverScroll.offsetViews((Integer) animation.getAnimatedValue(), -1, -1);
    }

    public class HistoryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Drops the rows already paged in, reloads from the first page and jumps to the top.
            mAdapter.loadPage(1);
            lv_history.setSelection(0);
        }
    }

    /**
     * Rows of the history (mPrivate: the is_private shown).
     */
    public static class VideoHistoryAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
        public Context mCtx;
        public List<VideoHistoryModel> mArrayDatas = new ArrayList<>();
        public DownloadFragment mDownloadFragment;
        public PopupMenuMore mMenuMore;
        public View mViewParent;
        public PopupWindow mPopupMenu;
        public int mPrivate, mPage;
        public boolean mHasMore;

        public VideoHistoryAdapter(Context ctx, DownloadFragment fragment, View parent, int isPrivate) {
            mCtx = ctx;
            mDownloadFragment = fragment;
            mViewParent = parent;
            mPrivate = isPrivate;
        }

        /**
         * Page 1 replaces the data and later pages append to it. mHasMore stays true only while a
         * page comes back full, so a short or empty page ends paging.
         */
        public void loadPage(int page) {
            List<VideoHistoryModel> rows = DbViewModel.sharedInstance().arrayVideoHistorys(page, 0, mPrivate);
            if (page == 1) mArrayDatas.clear();
            mArrayDatas.addAll(rows);
            mPage = page;
            mHasMore = rows.size() == BaseDbViewModel.PAGE_SIZE;
            notifyDataSetChanged();
        }

        // the list's end is on screen: the next page
        public void onScroll(AbsListView view, int first, int visible, int total) {
            // For example, first 15 and visible 5 with a total of 20 loads the next page. The
            // total > 0 check stops an empty list, where 0 >= 0 holds, from asking for one.
            if (mHasMore && total > 0 && first + visible >= total) loadPage(mPage + 1);
        }

        public void onScrollStateChanged(AbsListView view, int state) {
        }

        public int getCount() {
            return mArrayDatas.size();
        }

        public Object getItem(int i) {
            return mArrayDatas.get(i);
        }

        public long getItemId(int i) {
            return i;
        }

        public View getView(int i, View v, ViewGroup parent) {
            if (v == null) {
                v = LayoutInflater.from(mCtx).inflate(R.layout.item_video_history, parent, false);
                // The holder is stored under the key R.id.img_more so the plain tag stays free for
                // the row's model.
                v.setTag(R.id.img_more, new ViewHolder(this, v));
                v.setOnClickListener(this::openPreview);
                v.setOnLongClickListener(this::showPopupMenu);
            }
            VideoHistoryModel m = mArrayDatas.get(i);
            ViewHolder h = (ViewHolder) v.getTag(R.id.img_more);
            h.tv_info.setText(String.format("@%s\n%s\n%s", Utility.getSafeString(m.user_name), Utility.getSafeString(m.title),
                    m.is_download_finished == 1 ? Formatter.formatShortFileSize(mCtx, m.size) : mCtx.getString(R.string.history_downloading)));
            // The row and its four buttons get the current model on every bind. Their listeners,
            // attached once at inflation, therefore act on the item the row now shows after
            // recycling.
            for (View tagged : new View[]{v, h.img_more, h.btn_share, h.btn_copy_url, h.btn_view_ins}) tagged.setTag(m);
            return v;
        }

        public void openPreview(View row) {
            VideoHistoryModel m = (VideoHistoryModel) row.getTag();
            // Only a finished download (is_download_finished == 1) opens the preview; any other
            // row shows an error toast.
            if (m.is_download_finished == 1) MultiplyPreviewActivity.navThis(mCtx, m);
            else Utility.toastMakeError(mCtx, mCtx.getString(R.string.file_no_download_finished));
        }

        // a long press: copy all and delete
        public boolean showPopupMenu(View row) {
            VideoHistoryModel m = (VideoHistoryModel) row.getTag();
            View view = LayoutInflater.from(mCtx).inflate(R.layout.popup_history_item, null);
            view.findViewById(R.id.tv_copy_all).setOnClickListener(new VideoCopyAllClick(this, m));
            view.findViewById(R.id.tv_delete).setOnClickListener(new VideoDeleteClick(this, m));
            // Builds a new focusable popup on each long press, placed a third of the row's width
            // in and half its height up. Returning true consumes the long press, so no click
            // follows.
            mPopupMenu = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupMenu.showAsDropDown(row, row.getWidth() / 3, -row.getHeight() / 2);
            return true;
        }

        public static class ViewHolder {
            public TextView img_more, tv_info, btn_share, btn_copy_url, btn_view_ins;

            public ViewHolder(VideoHistoryAdapter adapter, View v) {
                img_more = v.findViewById(R.id.img_more);
                tv_info = v.findViewById(R.id.tv_info);
                btn_share = v.findViewById(R.id.btn_share);
                btn_copy_url = v.findViewById(R.id.btn_copy_url);
                btn_view_ins = v.findViewById(R.id.btn_view_ins);
                // These listeners are created once per inflated row and read the model from the
                // clicked view's tag.
                img_more.setOnClickListener(new VideoMoreClick(adapter));
                v.findViewById(R.id.tv_more).setOnClickListener(new MoreButtonProxyClick(this));
                btn_share.setOnClickListener(new VideoShareClick(adapter));
                btn_copy_url.setOnClickListener(new VideoCopyUrlClick(adapter));
                btn_view_ins.setOnClickListener(new VideoViewOnInsClick(adapter));
            }
        }
    }
}
