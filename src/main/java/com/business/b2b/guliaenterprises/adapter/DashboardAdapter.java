/*
 * Draws a list of Transction tiles, each inflated from dashboard_tile, with the icon from
 * getImageID and the label from getStatus. A tap hands the bound position to the ItemClickEvent
 * given at construction, and the caller maps that position back to its own list. The list is kept
 * as passed in, not copied, so the caller must notify the adapter before changes to it show.
 */
package com.business.b2b.guliaenterprises.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.business.b2b.guliaenterprises.R;
import com.business.b2b.guliaenterprises.utils.Transction;

import java.util.List;

/**
 * A row of Dashboard tiles, each an icon over its label; a tap reports the tile's position.
 */
public class DashboardAdapter extends RecyclerView.Adapter<DashboardAdapter.ViewHolder> {

    public interface ItemClickEvent {
        void clikc(int position);
    }

    private final Context mContext;
    /**
     * Accepts a list of any Transction subtype, which lets TravelDashboardAdapter pass its
     * TravelModel list.
     */
    private final List<? extends Transction> tiles;
    private final ItemClickEvent itemClickEvent;

    public DashboardAdapter(Context context, List<? extends Transction> tiles, ItemClickEvent itemClickEvent) {
        this.mContext = context;
        this.tiles = tiles;
        this.itemClickEvent = itemClickEvent;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.dashboard_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mImage.setImageResource(tiles.get(position).getImageID());
        holder.mLabel.setText(tiles.get(position).getStatus());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                itemClickEvent.clikc(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tiles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mImage;
        private final TextView mLabel;

        ViewHolder(View itemView) {
            super(itemView);
            mImage = (ImageView) itemView.findViewById(R.id.tileImage);
            mLabel = (TextView) itemView.findViewById(R.id.tileLabel);
        }
    }
}
