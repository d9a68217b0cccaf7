/*
 * Lists recorded events across two days, one row per entry of the outer list. Each row shows an
 * icon for the event type and hands its per-day event lists to a two-day progress view.
 * onBindViewHolder picks the icon from the first event's name and always ends by passing the row
 * to the progress view, even when it is empty.
 */
package com.zallanor.sibionicscgm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.widget.EventRecordProgressView;
import com.zallanor.sibionicscgm.widget.TwoDayEventRecordProgressView;

import java.util.List;

public class TwoDayEventAdapter extends RecyclerView.Adapter<TwoDayEventAdapter.TwoDayEventViewHolder> {

    private Context mContext;
    /**
     * Rows, then the days within a row, then the events of one day.
     */
    private List<List<List<RecordEventEntity>>> list;


    public TwoDayEventAdapter(Context context, List<List<List<RecordEventEntity>>> lists) {
        this.mContext = context;
        this.list = lists;
    }

    @Override
    public TwoDayEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TwoDayEventViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_two_day_event, parent, false));
    }

    @Override
    public void onBindViewHolder(TwoDayEventViewHolder holder, int position) {
        List<List<RecordEventEntity>> recordType = list.get(position);
        // A null or empty row, or a row with no events on either day, clears the icon and passes the
        // row to the progress view, so a recycled holder keeps no old marks, and returns.
        if (null == recordType || recordType.isEmpty()) {
            holder.ivRecordEvent.setImageDrawable(null);
            holder.twoDayRP.setValues(recordType);
            return;
        }
        // The event type is read from the first day, or from the last day when the first is null.
        // With a single null day both choices are the same, and the next check ends the bind.
        List<RecordEventEntity> day = null == recordType.get(0) ? recordType.get(recordType.size() - 1) : recordType.get(0);
        if (null == day || day.isEmpty()) {
            holder.ivRecordEvent.setImageDrawable(null);
            holder.twoDayRP.setValues(recordType);
            return;
        }
        // The icon depends only on the first event's name, matched against the event names of
        // EventRecordProgressView. A name that matches none leaves the icon that an earlier bind
        // of this holder set.
        String event = day.get(0).getName();
        if (event.equals(EventRecordProgressView.EventName.MEAL.getName())) {
            holder.ivRecordEvent.setImageResource(R.mipmap.dialog_meal);
        }
        if (event.equals(EventRecordProgressView.EventName.SPORT.getName())) {
            holder.ivRecordEvent.setImageResource(R.mipmap.dialog_sport);
        }
        if (event.equals(EventRecordProgressView.EventName.MEDICINE.getName())) {
            holder.ivRecordEvent.setImageResource(R.mipmap.dialog_medicine);
        }
        if (event.equals(EventRecordProgressView.EventName.INSULIN.getName())) {
            holder.ivRecordEvent.setImageResource(R.mipmap.dialog_insulin);
        }
        if (event.equals(EventRecordProgressView.EventName.SLEEP.getName())) {
            holder.ivRecordEvent.setImageResource(R.mipmap.dialog_sleep);
        }
        if (event.equals(EventRecordProgressView.EventName.HEATH.getName())) {
            holder.ivRecordEvent.setImageResource(R.mipmap.dialog_health);
        }
        if (event.equals(EventRecordProgressView.EventName.FIGURE.getName())) {
            holder.ivRecordEvent.setImageResource(R.mipmap.dialog_sugar);
        }

        // Passed here as on the early-return paths, so the progress view always reflects this
        // row's data.
        holder.twoDayRP.setValues(recordType);
    }

    @Override
    public int getItemCount() {
        // One row per entry of the outer list, empty rows included.
        return list.size();
    }

    class TwoDayEventViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivRecordEvent)
        ImageView ivRecordEvent;
        @BindView(R.id.twoDayRP)
        TwoDayEventRecordProgressView twoDayRP;

        public TwoDayEventViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
