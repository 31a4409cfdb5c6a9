// Stand-in for the Tencent SuperPlayer demo module's resource list adapter (com.tencent.liteav.demo.superplayer.ui.player).
package com.tencent.liteav.demo.superplayer.ui.player;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lists the first count resources as rows; each name is a line's label as the app joins it,
 * name_total_tips_type, and a row shows the name, the tips and the number of videos (a points line's
 * name in gold). The selected one is highlighted, a tap reports it.
 */
public class ReSourceAdapter extends RecyclerView.Adapter<ReSourceAdapter.Holder> {

    private final Context context;
    private final List<String> names;
    private final int count;
    private final int selected;
    private final FullScreenPlayer.ResourceClickListener listener;

    public ReSourceAdapter(Context context, List<String> names, int count, int selected, FullScreenPlayer.ResourceClickListener listener) {
        this.context = context;
        this.names = names;
        this.count = count;
        this.selected = selected;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        String[] line = names.get(position).split("_", -1);
        holder.text.setText(line[0] + (line[2].isEmpty() ? "" : "  " + line[2]) + "  " + line[1] + "个视频");
        holder.text.setTextColor(position == selected ? Color.parseColor("#FF6A00") : line[3].equals("1") ? Color.parseColor("#FFD583") : Color.WHITE);
        holder.text.setOnClickListener(v -> listener.onClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return Math.min(count, names.size());
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
