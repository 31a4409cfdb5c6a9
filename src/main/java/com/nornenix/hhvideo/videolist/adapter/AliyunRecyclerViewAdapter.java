/*
 * Binds a list of ShortVideoBean items to list rows. Each row gets a title, a description, a cover
 * image loaded through ImageLoaderImpl, and click handlers for a search link and a share icon. The
 * list must be handed over with setItems before data is shown, and appendItems grows that same
 * list in place. When a cover bitmap arrives, its aspect ratio and the screen's, measured once in
 * the constructor, decide how the cover view is sized. Clicks do nothing unless setItemListener
 * has supplied a listener.
 */
package com.nornenix.hhvideo.videolist.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.nornenix.hhvideo.R;
import com.nornenix.hhvideo.model.ShortVideoBean;
import com.nornenix.hhvideo.ui.home.SearchActivity;
import com.nornenix.hhvideo.utils.ListViewItemListener;
import com.nornenix.hhvideo.videolist.image.ImageLoaderImpl;
import com.nornenix.hhvideo.videolist.image.ImageLoaderOptions;
import com.nornenix.hhvideo.videolist.image.ImageLoaderRequestListener;

import java.util.List;

public class AliyunRecyclerViewAdapter extends RecyclerView.Adapter<AliyunRecyclerViewAdapter.MyViewHolder> {

    private ListViewItemListener itemListener;
    private List<ShortVideoBean> items;
    private final Context context;
    private final Point screenSize = new Point();

    /**
     * Adds to the list given to setItems, so that list must be non-null and mutable. Example: 10
     * items plus 5 new ones gives size 15, so the insertion is reported at start 10 with count 5.
     */
    public void appendItems(List<ShortVideoBean> paths) {
        items.addAll(paths);
        notifyItemRangeInserted(items.size() - paths.size(), paths.size());
    }

    public AliyunRecyclerViewAdapter(Context context) {
        this.context = context;
        // Screen width and height are read only here, so later display changes are not reflected
        // in cover sizing.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        //记录屏幕宽高
        screenSize.x = dm.widthPixels;
        screenSize.y = dm.heightPixels;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ShortVideoBean itemBean = items.get(position);
        String url = itemBean.getCover();
        ImageView coverView = holder.getCoverImage();
        // A cover is only requested when the context is an Activity; with any other context the
        // cover view is left untouched.
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing() || !activity.isDestroyed()) {
                loadCover(holder, url, coverView);
            }
        }

        holder.titleView.setText(itemBean.getTitle());
        holder.descView.setText(itemBean.getDesc());
        // Both lambdas capture this item and the bind-time position; the position is not read
        // again when the click happens.
        holder.seeAllView.setOnClickListener(view -> openSearch(itemBean, view));
        holder.shareView.setOnClickListener(view -> notifyItemAction(position, view));
    }

    private void loadCover(MyViewHolder holder, String url, ImageView coverView) {
        new ImageLoaderImpl().load(context, url, new ImageLoaderOptions.Builder().withDefaults()
                .thumbnailScale(0.1f)
                .build()).withRequestListener(new ImageLoaderRequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable String e, boolean isFirstResource) {
                return false;
            }

            @Override
            // 重新给ImageView设置LayoutParams
            public boolean onResourceReady(Bitmap resource, boolean isFirstResource) {

                // Ratio is width over height. Example: a 720x1280 cover gives 0.5625, inside
                // 0.5525 to 0.5725; on a 1080x2340 screen (about 0.46, below 0.5525) the first
                // branch runs.
                float scale = (float) resource.getWidth() / resource.getHeight();
                float screenScale = (float) screenSize.x / screenSize.y;

                if (scale <= 0.5725 && scale >= 0.5525 && screenScale < 0.5525) {// 0.56
                    // Fits the cover to the row's height and derives the width from the bitmap
                    // ratio: a 720x1280 bitmap in a 2000px-high row gets width 720*2000/1280 =
                    // 1125px.
                    float imageViewHeight = holder.getRootView().getHeight();
                    float imageViewWidth = resource.getWidth() * imageViewHeight / resource.getHeight();
                    ViewGroup.LayoutParams lp = coverView.getLayoutParams();
                    lp.width = (int) imageViewWidth;
                    lp.height = (int) imageViewHeight;
                    coverView.setLayoutParams(lp);
                } else {
                    //指定控件的宽度为全屏宽度
                    float imageViewWidth = screenSize.x;
                    ViewGroup.LayoutParams lp = coverView.getLayoutParams();
                    float imageViewHeight = imageViewWidth * resource.getHeight() / resource.getWidth();
                    lp.width = (int) imageViewWidth;
                    lp.height = (int) imageViewHeight;
                    coverView.setLayoutParams(lp);
                }
                return false;
            }
        }).into(coverView);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches rows itself.
        return new MyViewHolder(LayoutInflater.from(this.context)
                .inflate(R.layout.layout_list_player_recyclerview_item, viewGroup, false));
    }

    private void openSearch(ShortVideoBean itemBean, View view) {
        // Opens the search screen with the item title as the query, but only when an item listener
        // is set; the listener itself is not called.
        if (itemListener != null) {
            SearchActivity.Companion.start(context, itemBean.getTitle());
        }
    }

    private void notifyItemAction(int position, View view) {
        if (itemListener != null) {
            // Reports the tapped position to the listener with action code 1 and null for the
            // other two arguments.
            itemListener.onItemAction(null, position, 1, null);
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        //当前模板实现的功能是显示图片
        ImageView thumbImage;
        TextView titleView, descView, seeAllView;
        ImageView shareView;
        FrameLayout playerRoot;
        ViewGroup rootView;

        /**
         * Child views are looked up once per holder; an id missing from the inflated layout leaves
         * its field null.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbImage = (ImageView) itemView.findViewById(R.id.img_thumb);
            playerRoot = (FrameLayout) itemView.findViewById(R.id.list_player_root);
            rootView = (ViewGroup) itemView.findViewById(R.id.root_view);
            titleView = (TextView) itemView.findViewById(R.id.titleTv);
            descView = (TextView) itemView.findViewById(R.id.desTv);
            seeAllView = (TextView) itemView.findViewById(R.id.seeAllLl);
            shareView = (ImageView) itemView.findViewById(R.id.tiktok_share);
        }

        public ViewGroup getRootView() {
            return rootView;
        }

        /**
         * 获取封面图
         *
         * @return 封面图
         */
        public ImageView getCoverImage() {
            return thumbImage;
        }
    }

    public void setItems(List<ShortVideoBean> items) {
        // Keeps the caller's list itself, so later changes to it are seen by the adapter; no
        // change is notified here.
        this.items = items;
    }

    public void setItemListener(ListViewItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
