/*
 * Shows a series' episodes in a pager of 50-episode pages. Each page is a view the caller
 * supplies, holding a two-column grid of episode cells and a bottom download bar. Download
 * selections are kept per page in selectedPositions as absolute display indices. Grid taps, the
 * select-all box and refreshPage all change this map and then redraw the bar and grid.
 * setDescending reverses the episode list and mirrors the playing index and the selections, so
 * play callbacks map indices back to the caller's order, while setEditMode switches cell taps
 * between playing and selecting.
 */
package com.nornenix.hhvideo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.sylatro.library.util.NetworkUtil;
import com.sylatro.library.util.ToastKt;
import com.sylatro.library.util.image.GlideUtil;
import com.nornenix.hhvideo.R;
import com.nornenix.hhvideo.model.PlayResourceItemBean;
import com.nornenix.hhvideo.ui.exodownload.ExoDownListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class VideoTeleplayViewpagerAdpter extends PagerAdapter {
    /**
     * Holds one pre-inflated view per page, kept as given, and getCount reads its size. The last
     * page's cell count is totalCount minus 50 per earlier page, so 120 episodes in three views
     * give 50, 50 and 20.
     */
    private ArrayList<View> views;
    private Context context;
    /**
     * Holds the grid of each page instantiated so far, in order of first instantiation and without
     * duplicates, so that every grid can be redrawn at once.
     */
    private final ArrayList<RecyclerView> recyclerViews = new ArrayList<>();

    private boolean editMode = false;
    private boolean descending = false;

    /**
     * Own list in display order; setDescending reverses it in place.
     */
    private final List<PlayResourceItemBean> episodes = new ArrayList<>();
    /**
     * Index of the playing episode in display order, not in the caller's order.
     */
    private int currentEpisode;


    /**
     * Maps a page index to the sorted absolute display indices selected on that page; e.g.
     * selecting display indices 50 and 52 stores page 1 → [50, 52].
     */
    private final HashMap<Integer, ArrayList<Integer>> selectedPositions = new HashMap<>();

    private TeleplayClickListener listener;
    private boolean bottomHidden = false;
    private int pageCount = 0;
    /**
     * Fixed at construction; it sizes the last page.
     */
    private int totalCount;

    public VideoTeleplayViewpagerAdpter() {
    }

    public VideoTeleplayViewpagerAdpter(Context context, ArrayList<View> views,
                                        List<PlayResourceItemBean> episodes, int currentEpisode,
                                        TeleplayClickListener listener) {
        this.views = views;
        this.context = context;
        this.totalCount = episodes.size();
        // Copies the elements into this adapter's own list, so adding or removing items in the
        // caller's list later does not reach it.
        this.episodes.clear();
        this.episodes.addAll(episodes);
        this.currentEpisode = currentEpisode;
        this.listener = listener;
        this.bottomHidden = false;
    }


    /**
     * Empties the whole map; refreshPage recreates an empty list for a page the next time it runs
     * for that page.
     */
    public void clearSelections() {
        selectedPositions.clear();
    }

    /**
     * Callbacks to the host; onClick receives an index in the order the episodes were passed in,
     * even while they are shown descending.
     */
    public static interface TeleplayClickListener {
        void onClick(int position);

        void onDownloadAll(ArrayList<Integer> selectedPositions);

        void onDownloadListClick();

        default void onSelectedChanged(ArrayList<Integer> list) {
        }

        default void onCancel() {
        }
    }

    /**
     * Shows the episodes last to first (or back in their order); the playing episode and the saved
     * selections move with their episodes, and the page lists are redrawn.
     */
    public void setDescending(boolean descending) {
        // Acts only on a real change of order, since reversing twice would undo it.
        if (this.descending != descending) {
            this.descending = descending;
            Collections.reverse(episodes);
            currentEpisode = mirror(currentEpisode);
            // Collects every selection mirrored and empties the page lists, then files each index
            // under page index / 50; e.g. with 120 episodes, index 10 on page 0 becomes 109 on
            // page 2. Lists are re-sorted because mirroring reverses their order.
            ArrayList<Integer> selected = new ArrayList<>();
            for (ArrayList<Integer> page : selectedPositions.values()) {
                for (Integer index : page) selected.add(mirror(index));
                page.clear();
            }
            for (Integer index : selected) {
                if (!selectedPositions.containsKey(index / 50)) selectedPositions.put(index / 50, new ArrayList<>());
                selectedPositions.get(index / 50).add(index);
            }
            for (ArrayList<Integer> page : selectedPositions.values()) Collections.sort(page);
            // Cells show episodes by index, so every grid must rebind.
            for (RecyclerView recyclerView : recyclerViews) {
                if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /** The index the same episode has in the other order. */
    private int mirror(int index) {
        // E.g. with 120 episodes, 0 ↔ 119 and 50 ↔ 69.
        return episodes.size() - 1 - index;
    }

    public ArrayList<RecyclerView> getRecyclerViews() {
        return recyclerViews;
    }

    private void openDownloadList(View view) {
        ExoDownListActivity.Companion.start(this.context);
        listener.onDownloadListClick();
    }

    private void onDownloadAllClick(int position, View view) {
        // Without a network only a toast shows and nothing is passed on.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastKt.showToast("当前无网络，请检查网络后再试");
            return;
        }
        if (listener != null) {
            // Only a page with a non-empty selection reaches the listener, which receives the live
            // list from selectedPositions rather than a copy, so changing that list changes the
            // selection.
            if (selectedPositions.get(Integer.valueOf(position)) != null && !selectedPositions.get(Integer.valueOf(position)).isEmpty()) {
                for (Integer key : selectedPositions.keySet()) {
                    Log.d("key", key.toString());
                }
                for (List<Integer> values : selectedPositions.values()) {
                    Log.d("values", values.toString());
                }
                // 批量下载
                listener.onDownloadAll(selectedPositions.get(Integer.valueOf(position)));
            }

        }
    }

    /**
     * Handles the page's select-all box after its click has already flipped the checked state.
     * Unchecking empties the page's list and leaves select mode. Checking first looks for an
     * episode on the page that is neither downloading nor downloaded, and if there is none, the
     * box goes back to unchecked.
     */
    private void onSelectAllClick(CheckBox checkBox, int position, TextView tv_down_all, TeleplayAdapter adapter, int count, View view) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastKt.showToast("当前无网络，请检查网络后再试");
            return;
        }
        boolean checked = checkBox.isChecked();

        if (!checked) {
            if (selectedPositions.get(Integer.valueOf(position)) == null) {
                return;
            }

            checkBox.setButtonDrawable(R.drawable.ic_play_download_normal_new);

            tv_down_all.setText("立即下载");
            tv_down_all.setBackgroundResource(R.drawable.shape_r8_000000);
            tv_down_all.setAlpha(0.5f);
            checkBox.setChecked(false);
            // removeAll on the list itself empties it while keeping the same list object in the
            // map.
            selectedPositions.get(Integer.valueOf(position)).removeAll(selectedPositions.get(Integer.valueOf(position)));
            adapter.setSelectMode(false);
        } else {
            List<PlayResourceItemBean> tempList = new ArrayList<>();
            // Page p covers display indices from p*50 up to, but not including, min((p+1)*50,
            // size); e.g. page 2 of 120 covers 100..119.
            int startIndex = position * 50;
            int endIndex = Math.min((position + 1) * 50, episodes.size());
            for (int i = startIndex; i < endIndex; i++) {
                PlayResourceItemBean episode = episodes.get(i);
                if (episode.isDownloading() || episode.isDownlaoded()) {
                    continue;
                }
                tempList.add(episode);
            }

            if (tempList.isEmpty()) {
                checkBox.setChecked(false);
                checkBox.setButtonDrawable(R.drawable.ic_play_download_normal_new);
                return;
            }

            checkBox.setButtonDrawable(R.drawable.ic_done);
            // The label shows the page's cell count, not the number of episodes that can still be
            // downloaded.
            tv_down_all.setText("立即下载 " + count);
            tv_down_all.setBackgroundResource(R.drawable.shape_r8_3ffe1);
            tv_down_all.setAlpha(1.0f);
            checkBox.setChecked(true);
            adapter.setSelectMode(true);

            // Adds every cell index of the page, downloaded ones included; onBindViewHolder drops
            // those from the list as their cells are bound. Nothing is added unless the page's
            // list already exists, which refreshPage ensures.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                int index = i + startIndex;
                if (selectedPositions.get(Integer.valueOf(position)) != null && !selectedPositions.get(Integer.valueOf(position)).contains(index)) {
                    selectedPositions.get(Integer.valueOf(position)).add(index);
                    Collections.sort(selectedPositions.get(Integer.valueOf(position)));
                }
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Brings one page's bottom bar, select-all box and grid in line with its selection list, and
     * creates the page's empty list if it has none; a position without a view is ignored.
     */
    public void refreshPage(int position) {
        if (views != null && views.size() > position) {
            if (!selectedPositions.containsKey(position)) {
                ArrayList<Integer> arrayList = new ArrayList<>();
                selectedPositions.put(position, arrayList);
            }

            View v = views.get(position);
            View ll_down_bottom = v.findViewById(R.id.ll_down_bottom);
            if (editMode) {
                ll_down_bottom.setVisibility(View.VISIBLE);
            } else {
                ll_down_bottom.setVisibility(View.GONE);
            }
            TextView tv_down_all = (TextView) v.findViewById(R.id.tv_down_all);
            CheckBox checkBox = (CheckBox) v.findViewById(R.id.checkboxSelectAll);
            // When the page's grid has an adapter, this styling is overwritten below.
            if (selectedPositions.get(position).size() > 0) {
                tv_down_all.setText("立即下载 " + selectedPositions.get(position).size());
                tv_down_all.setBackgroundResource(R.drawable.shape_r4_3ae2d8);
                tv_down_all.setAlpha(1.0f);
                tv_down_all.setTextColor(Color.BLACK);
            } else {
                tv_down_all.setText("立即下载");
                tv_down_all.setBackgroundResource(R.drawable.shape_r4_1affffff);
                tv_down_all.setAlpha(0.5f);
                tv_down_all.setTextColor(Color.WHITE);
            }
            RecyclerView listView2 = (RecyclerView) v.findViewById(R.id.recyclerViewTeleplay);
            TeleplayAdapter gv_adapter2 = (TeleplayAdapter) listView2.getAdapter();
            int count = 0;
            // Same page-size rule as in instantiateItem.
            if (position + 1 < views.size()) {
                count = 50;
            } else {
                count = totalCount - (position * 50);
            }
            if (gv_adapter2 != null) {
                if (selectedPositions.get(position).size() == 0) {
                    checkBox.setChecked(false);
                    checkBox.setButtonDrawable(R.drawable.ic_play_download_normal_new);
                    tv_down_all.setText("立即下载");
                    tv_down_all.setTextColor(Color.WHITE);
                    tv_down_all.setBackgroundResource(R.drawable.shape_r4_1affffff);
                    tv_down_all.setAlpha(0.5f);
                    gv_adapter2.setSelectMode(false);
                } else {
                    // The box shows checked only when every cell of the page is selected; e.g. 20
                    // of 20 on the last page of 120.
                    if (selectedPositions.get(position).size() == count) {
                        checkBox.setChecked(true);
                        checkBox.setButtonDrawable(R.drawable.ic_play_downloaded_new);
                        gv_adapter2.setSelectMode(true);
                    } else {
                        checkBox.setChecked(false);
                        checkBox.setButtonDrawable(R.drawable.ic_play_download_normal_new);
                    }

                    tv_down_all.setText("立即下载 " + selectedPositions.get(position).size());
                    tv_down_all.setBackgroundResource(R.drawable.shape_r4_3ae2d8);
                    tv_down_all.setAlpha(1.0f);
                    tv_down_all.setTextColor(Color.WHITE);
                }

                gv_adapter2.notifyDataSetChanged();
            }
        }
    }

    /**
     * Refreshes pages 0 up to the number of grids instantiated so far, minus one.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        for (int i = 0; i < recyclerViews.size(); i++) {
            refreshPage(i);
        }
    }

    public void setCurrentEpisode(int episode) {
        // Takes an index in the caller's order; e.g. descending with 120 episodes, episode 5 is
        // stored as 114.
        this.currentEpisode = descending ? mirror(episode) : episode;
        // The pager's own notify keeps existing pages, because getItemPosition leaves them in
        // place, so each grid is notified as well to move the playing icon.
        notifyDataSetChanged();
        for (RecyclerView recyclerView : recyclerViews) {
            if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in views, and its grid stays in recyclerViews, for
        // reuse.
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {  //这个方法用来返回页卡的数量

        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The default keeps every page where it is, so notifyDataSetChanged does not recreate
        // pages.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
//给ViewPager添加页卡
        container.addView(views.get(position));
        // Each instantiation attaches a fresh grid adapter and new click listeners, replacing
        // those from an earlier pass over the same view; selections survive because they live in
        // selectedPositions.
        View view = views.get(position);
        RecyclerView listView2 = view.findViewById(R.id.recyclerViewTeleplay);
        if (!recyclerViews.contains(listView2)) {
            recyclerViews.add(listView2);
        }
        // 创建 GridLayoutManager 对象，传入列数
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
// 设置布局管理器给 RecyclerView
        listView2.setLayoutManager(layoutManager);

        int count;
        // Full pages hold 50 cells and the last page holds the remainder, e.g. 120 episodes → the
        // last page holds 20.
        if (position + 1 < views.size()) {
            count = 50;
        } else {
            count = totalCount - (position * 50);
        }
        TeleplayAdapter adapter = new TeleplayAdapter(count, position);
        listView2.setAdapter(adapter);
// 初始化控件
        CheckBox checkBoxSelectAll = (CheckBox) view.findViewById(R.id.checkboxSelectAll);
        TextView tv_down_all = (TextView) view.findViewById(R.id.tv_down_all);
        LinearLayout tv_down_list = (LinearLayout) view.findViewById(R.id.tv_down_list);
        View ll_down_bottom = view.findViewById(R.id.ll_down_bottom);
        if (bottomHidden) {
            ll_down_bottom.setVisibility(View.GONE);
        } else {
            ll_down_bottom.setVisibility(View.VISIBLE);
        }
// 设置点击事件
        tv_down_list.setOnClickListener(v -> openDownloadList(v));
        // The lambdas capture this pass's position, grid adapter and cell count.
        tv_down_all.setOnClickListener(v -> onDownloadAllClick(position, v));
        checkBoxSelectAll.setOnClickListener(v -> onSelectAllClick(checkBoxSelectAll, position, tv_down_all, adapter, count, v));
        // The view itself is the page key that isViewFromObject matches.
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        // Records the page count before the pager reads it again.
        pageCount = getCount();

        super.notifyDataSetChanged();
    }


    /**
     * Grid adapter for one page; cell position p shows display index pageIndex*50 + p.
     */
    class TeleplayAdapter extends RecyclerView.Adapter<TeleplayAdapter.ViewHolder> {

        int itemCount = 0;
        int pageIndex = 0;
        /**
         * Set by select-all and by refreshPage when the whole page is selected, and cleared by a
         * deselecting tap.
         */
        boolean selectMode;


        public TeleplayAdapter(int itemCount, int pageIndex) {
            this.itemCount = itemCount;
            this.pageIndex = pageIndex;
        }

        public void setSelectMode(boolean selectMode) {
            this.selectMode = selectMode;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvNum;
            ImageView playingIcon;
            ImageView normalIcon;
            ImageView selectIcon;
            ImageView downloadIcon;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvNum = itemView.findViewById(R.id.tv_num);
                playingIcon = itemView.findViewById(R.id.ivCurrentPlay);
                normalIcon = itemView.findViewById(R.id.ivNormal);
                selectIcon = itemView.findViewById(R.id.ivSelect);
                downloadIcon = itemView.findViewById(R.id.ivDownload);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Shows the episode name when the list has that index; otherwise, or on any other
            // failure, shows the 1-based number.
            try {
                holder.tvNum.setText(episodes.get(pageIndex * 50 + position).getEpisode_name());
            } catch (Exception e) {
                holder.tvNum.setText(String.valueOf(pageIndex * 50 + position + 1));
            }

            // tvNum carries the 1-based number for the playing check, and itemView carries the
            // 0-based display index for taps and selection.
            holder.tvNum.setTag(pageIndex * 50 + position + 1);

            holder.itemView.setTag(pageIndex * 50 + position);

            // Downloading or downloaded cells show only the download icon and are removed from the
            // selection; the (Integer) cast makes remove drop that value rather than the element
            // at that position.
            if (episodes != null && episodes.size() > (pageIndex * 50 + position) && (episodes.get(pageIndex * 50 + position).isDownlaoded() || episodes.get(pageIndex * 50 + position).isDownloading())) {
                holder.normalIcon.setVisibility(View.GONE);
                holder.selectIcon.setVisibility(View.GONE);
                holder.downloadIcon.setVisibility(View.VISIBLE);
                if (selectedPositions.get(pageIndex) != null) {
                    selectedPositions.get(pageIndex).remove((Integer) holder.itemView.getTag());
                }
            } else {
                holder.downloadIcon.setVisibility(View.GONE);
                // Outside edit mode no selection icons show; in edit mode the tag on normalIcon
                // records selected (1) or not (0) for onItemClick to toggle.
                if (!editMode) {
                    holder.normalIcon.setVisibility(View.GONE);
                    holder.selectIcon.setVisibility(View.GONE);
                } else {
                    // The check below overwrites this, so the icon depends on the list alone.
                    if (selectMode) {
                        holder.normalIcon.setTag(1);
                        holder.selectIcon.setVisibility(View.VISIBLE);
                    }
                    if (selectedPositions.get(pageIndex) != null && selectedPositions.get(pageIndex).contains(pageIndex * 50 + position)) {
                        holder.normalIcon.setTag(1);
                        holder.selectIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.normalIcon.setTag(0);
                        holder.selectIcon.setVisibility(View.GONE);
                    }

                    holder.normalIcon.setVisibility(View.VISIBLE);
                }
            }

            // The playing cell is the one whose 1-based tag equals currentEpisode + 1, both in
            // display order.
            if (holder.tvNum.getTag().toString().equals(String.valueOf(currentEpisode + 1))) {
                holder.playingIcon.setVisibility(View.VISIBLE);
                GlideUtil.loadGifResource(VideoTeleplayViewpagerAdpter.this.context, holder.playingIcon, R.drawable.gif_movie_playing_whenwhite_new, 0);
            } else {
                holder.playingIcon.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
        }

        private void onItemClick(ViewHolder holder, View v) {
            // In edit mode a tap toggles the cell's selection using the tag on normalIcon; a cell
            // whose icon carries no tag ignores the tap.
            if (editMode) {
                if (holder.normalIcon.getTag() != null) {
                    if (((Integer) holder.normalIcon.getTag()) == 0) {
                        holder.normalIcon.setTag(1);
                        holder.selectIcon.setVisibility(View.VISIBLE);
                        if (selectedPositions.get(pageIndex) != null && !selectedPositions.get(pageIndex).contains(((Integer) v.getTag()))) {
                            selectedPositions.get(pageIndex).add(((Integer) v.getTag()));
                            Collections.sort(selectedPositions.get(Integer.valueOf(pageIndex)));
                        }
                    } else {
                        holder.normalIcon.setTag(0);
                        holder.selectIcon.setVisibility(View.GONE);

                        if (selectedPositions.get(pageIndex) != null) {
                            selectedPositions.get(pageIndex).remove(((Integer) v.getTag()));
                        }
                        selectMode = false;
                    }


                    // Updates the bar's count and the box; e.g. deselecting one of 50 cells turns
                    // the box back to unchecked.
                    refreshPage(pageIndex);
                }

            } else {
                // Outside edit mode a tap plays the episode; when descending, the display index is
                // mirrored back, e.g. 119 → 0 with 120 episodes.
                if (listener != null) {
                    // 单集播放 (the index in the list the adapter was given)
                    listener.onClick(descending ? mirror((Integer) v.getTag()) : (Integer) v.getTag());
                }
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // 加载视图并返回ViewHolder
            View view = LayoutInflater.from(context).inflate(R.layout.item_videoplay_teleplay, null, false);
            return new ViewHolder(view);
        }


        @Override
        public int getItemCount() {
            // Fixed at construction from the page's slice size, whatever happens to the list
            // later.
            return itemCount;
        }
    }
}
