/*
 * Binds each recorded sport event to a list row and groups rows by the date part of the start
 * time, so only the first row of each date shows the date label and dot. Each row also shows an
 * icon that getImgId picks from the event's model string, a name and amount pair, and the clock
 * part of the start time.
 */
package com.zallanor.sibionicscgm.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;

import java.util.List;

public class BehaviorSportAdapter extends BaseQuickAdapter<RecordEventEntity, BaseViewHolder> {

    public BehaviorSportAdapter(@Nullable List<RecordEventEntity> data) {
        super(R.layout.layout_sport_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordEventEntity item) {
        int position = helper.getLayoutPosition();

        // Characters 0 to 10 of the start time form the date key, and characters 11 to 15 form the
        // shown time. Every start time must therefore be at least 16 characters long, or substring
        // throws.
        String date = item.getStartTime().substring(0, 11);
        // Position 0 always shows its date; other rows compare with the row above them in the data.
        String prevDate = position > 0 ? mData.get(position - 1).getStartTime().substring(0, 11) : null;
        // Passing false to setGone hides the view, so a row whose date matches the row above shows
        // neither the date nor the dot.
        if(date.equals(prevDate)){
            helper.setGone(R.id.tvDate, false);
            helper.setGone(R.id.ivDot, false);
        }else{
            helper.setText(R.id.tvDate, date);
            helper.setGone(R.id.tvDate, true).setGone(R.id.ivDot, true);
        }

        helper.setImageResource(R.id.ivDiet, getImgId(item.getModel()));
        // An empty model, or the one literal model string tested here, falls back to the event
        // name plus a fixed label. Otherwise usage is truncated to an int and the unit is appended
        // with no space, so usage 30.7 with unit "min" shows "30min".
        if(TextUtils.isEmpty(item.getModel()) || item.getModel().equals("快速打卡")){
            helper.setText(R.id.tvName, item.getName());
            helper.setText(R.id.tvNumber,"快速打卡");
        }else {
            helper.setText(R.id.tvName, item.getModel());
            helper.setText(R.id.tvNumber, (int)item.getUsage() + item.getUnit());
        }
        helper.setText(R.id.tvTime, item.getStartTime().substring(11, 16));
    }

    /**
     * Compares the model string exactly, case included, against a fixed set of names. An empty
     * string and any unmatched name both fall back to the running icon, and two different names
     * share the housework icon.
     */
    private int getImgId(String name){
        int id;
        if(TextUtils.isEmpty(name)){
            return R.mipmap.sport_running;
        }else if(name.equals("跑步")){
            id = R.mipmap.sport_running;
        }else if(name.equals("健身操")){
            id = R.mipmap.sport_exercises;
        }else if(name.equals("散步")){
            id = R.mipmap.sport_walk;
        }else if(name.equals("家务")){
            id = R.mipmap.sport_housework;
        }else if(name.equals("自行车")){
            id = R.mipmap.sport_bicycle;
        }else if(name.equals("舞蹈")){
            id = R.mipmap.sport_dance;
        }else if(name.equals("游泳")){
            id = R.mipmap.sport_swimming;
        }else if(name.equals("羽毛球")){
            id = R.mipmap.sport_badminton;
        }else if(name.equals("乒乓球")){
            id = R.mipmap.sport_table;
        }else if(name.equals("篮球")){
            id = R.mipmap.sport_basketball;
        }else if(name.equals("足球")){
            id = R.mipmap.sport_football;
        }else if(name.equals("排球")){
            id = R.mipmap.sport_volley_ball;
        }else if(name.equals("网球")){
            id = R.mipmap.sport_tennis;
        }else if(name.equals("高尔夫")){
            id = R.mipmap.sport_golf;
        }else if(name.equals("跳绳")){
            id = R.mipmap.sport_rope;
        }else if(name.equals("爬楼梯")){
            id = R.mipmap.sport_climb_stairs;
        }else if(name.equals("爬山")){
            id = R.mipmap.sport_climb;
        }else if(name.equals("瑜伽")){
            id = R.mipmap.sport_yoga;
        }else if(name.equals("收拾家")){
            id = R.mipmap.sport_housework;
        }else if(name.equals("看孩子")){
            id = R.mipmap.sport_care_children;
        }else if(name.equals("工作")){
            id = R.mipmap.sport_work;
        }else if(name.equals("其他")){
            id = R.mipmap.sport_ohter;
        }else if(name.equals("健身房")){
            id = R.mipmap.sport_gym;
        }else{
            id = R.mipmap.sport_running;
        }
        return id;
    }
}
