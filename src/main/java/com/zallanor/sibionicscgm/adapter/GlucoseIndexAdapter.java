/*
 * Shows one row per GlucoseIndex, with a name, an optional mbg value and six meal-time glucose
 * cells. Each bind first restores the cells' original text colours. Only when mbg is -1 does it
 * then parse the cell strings as numbers and colour them by range through setBfTextColor and
 * setAfTextColor. A row with an L range shows its two ranges in the breakfast cells, and a night
 * row hides the four lunch and dinner cells.
 */
package com.zallanor.sibionicscgm.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.GlucoseIndex;
import com.zallanor.sibionicscgm.utils.PDFUtil;

import java.util.List;

public class GlucoseIndexAdapter extends RecyclerView.Adapter<GlucoseIndexAdapter.GlucoseIndexViewHolder> {
    private List<GlucoseIndex> lists;
    /**
     * Used to inflate rows and to read colour resources.
     */
    private Activity mContext;

    public GlucoseIndexAdapter(Activity context,List<GlucoseIndex> data){
        this.mContext = context;
        this.lists = data;
    }

    @NonNull
    @Override
    public GlucoseIndexViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new GlucoseIndexViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_glucose_index,viewGroup,false));
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull GlucoseIndexViewHolder glucoseIndexViewHolder, int i) {
        GlucoseIndex index = lists.get(i);
        glucoseIndexViewHolder.tvName.setText(index.getName());
        // Colours are reset before any new colour is set because holders are recycled. Without
        // this, a row would keep a colour from the row it showed before, including where its own
        // value is 0 or less and no new colour is applied.
        resetTextColor(glucoseIndexViewHolder.tvBreakfastBefore);
        resetTextColor(glucoseIndexViewHolder.tvBreakfastAfter);
        resetTextColor(glucoseIndexViewHolder.tvLunchBefore);
        resetTextColor(glucoseIndexViewHolder.tvLunchAfter);
        resetTextColor(glucoseIndexViewHolder.tvDinnerBefore);
        resetTextColor(glucoseIndexViewHolder.tvDinnerAfter);
        // The value is hidden unless it is positive, so the -1 that turns on colouring is never
        // shown, though its text is still set.
        glucoseIndexViewHolder.tvMbg.setVisibility(index.getMbg()> 0 ?View.VISIBLE:View.GONE);
        glucoseIndexViewHolder.tvMbg.setText(String.valueOf(index.getMbg()));
        // When the L range string is present, the breakfast cells show the two ranges without
        // colouring; the lunch and dinner cells below are still handled as usual.
        if(!TextUtils.isEmpty(index.getLRange())){
            glucoseIndexViewHolder.tvBreakfastBefore.setText(index.getLRange());
            glucoseIndexViewHolder.tvBreakfastAfter.setText(index.getRRange());
        }else {
            if(index.getMbg() == -1){
                // Float.parseFloat throws NumberFormatException on text that is not a number, so
                // with mbg at -1 each meal string must parse.
                float bfFloatBf = Float.parseFloat(index.getBreakfastBefore());
                float bfFloatAf = Float.parseFloat(index.getBreakfastAfter());
                setBfTextColor(glucoseIndexViewHolder.tvBreakfastBefore,bfFloatBf);
                setAfTextColor(glucoseIndexViewHolder.tvBreakfastAfter,bfFloatAf);
            }
            glucoseIndexViewHolder.tvBreakfastBefore.setText(PDFUtil.getString(index.getBreakfastBefore()));
            glucoseIndexViewHolder.tvBreakfastAfter.setText(PDFUtil.getString(index.getBreakfastAfter()));
        }
        // Night rows hide the four lunch and dinner cells. Day rows must set them visible again
        // because a recycled holder may come from a night row.
        if(index.isNight()){
            glucoseIndexViewHolder.tvLunchBefore.setVisibility(View.GONE);
            glucoseIndexViewHolder.tvLunchAfter.setVisibility(View.GONE);
            glucoseIndexViewHolder.tvDinnerBefore.setVisibility(View.GONE);
            glucoseIndexViewHolder.tvDinnerAfter.setVisibility(View.GONE);
        }else {
            glucoseIndexViewHolder.tvLunchBefore.setVisibility(View.VISIBLE);
            glucoseIndexViewHolder.tvLunchAfter.setVisibility(View.VISIBLE);
            glucoseIndexViewHolder.tvDinnerBefore.setVisibility(View.VISIBLE);
            glucoseIndexViewHolder.tvDinnerAfter.setVisibility(View.VISIBLE);
            if(index.getMbg() == -1){
                float lbfFloatBf = Float.parseFloat(index.getLunchBefore());
                float lbfFloatAf = Float.parseFloat(index.getLunchAfter());
                float dbfFloatBf = Float.parseFloat(index.getDinnerBefore());
                float dbfFloatAf = Float.parseFloat(index.getDinnerAfter());
                setBfTextColor(glucoseIndexViewHolder.tvLunchBefore,lbfFloatBf);
                setAfTextColor(glucoseIndexViewHolder.tvLunchAfter,lbfFloatAf);
                setBfTextColor(glucoseIndexViewHolder.tvDinnerBefore,dbfFloatBf);
                setAfTextColor(glucoseIndexViewHolder.tvDinnerAfter,dbfFloatAf);
            }
            glucoseIndexViewHolder.tvLunchBefore.setText(PDFUtil.getString(index.getLunchBefore()));
            glucoseIndexViewHolder.tvLunchAfter.setText(PDFUtil.getString(index.getLunchAfter()));
            glucoseIndexViewHolder.tvDinnerBefore.setText(PDFUtil.getString(index.getDinnerBefore()));
            glucoseIndexViewHolder.tvDinnerAfter.setText(PDFUtil.getString(index.getDinnerAfter()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return lists == null?0:lists.size();
    }

    class GlucoseIndexViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvMbg)
        TextView tvMbg;
        @BindView(R.id.tvBreakfastBefore)
        TextView tvBreakfastBefore;
        @BindView(R.id.tvBreakfastAfter)
        TextView tvBreakfastAfter;
        @BindView(R.id.tvLunchBefore)
        TextView tvLunchBefore;
        @BindView(R.id.tvLunchAfter)
        TextView tvLunchAfter;
        @BindView(R.id.tvDinnerBefore)
        TextView tvDinnerBefore;
        @BindView(R.id.tvDinnerAfter)
        TextView tvDinnerAfter;

        public GlucoseIndexViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    // Keeps the view's first text colours and restores them on later binds.
    private void resetTextColor(TextView textView){
        if(textView.getTag() == null){
            // The tag holds the original ColorStateList, so these cells' tags must not be used for
            // anything else.
            textView.setTag(textView.getTextColors());
        }else {
            textView.setTextColor((ColorStateList) textView.getTag());
        }
    }

    //空腹 非空腹
    private void setBfTextColor(TextView textView,float value){
        // Before-meal scale: above 7.0 gives veryHigh, 4.4 to 7.0 inclusive gives inRange, and
        // above 0 but below 4.4 gives dangerouslyHigh. A value of 0 or less keeps the reset
        // colour, so 7.0 shows inRange and 3.9 shows dangerouslyHigh.
        if(value > 7.0f){
            textView.setTextColor(mContext.getResources().getColor(R.color.veryHigh));
        }else if(value >= 4.4){
            textView.setTextColor(mContext.getResources().getColor(R.color.inRange));
        }else if(value > 0.0f){
            textView.setTextColor(mContext.getResources().getColor(R.color.dangerouslyHigh));
        }
    }

    //餐后
    private void setAfTextColor(TextView textView,float value){
        // The after-meal scale has the same lower bounds but an upper limit of 9.0. So 8.0 is
        // inRange here, while the before-meal scale would mark it veryHigh.
        if(value > 9.0f){
            textView.setTextColor(mContext.getResources().getColor(R.color.veryHigh));
        }else if(value >= 4.4){
            textView.setTextColor(mContext.getResources().getColor(R.color.inRange));
        }else if(value > 0.0f){
            textView.setTextColor(mContext.getResources().getColor(R.color.dangerouslyHigh));
        }
    }
}
