/*
 * A popup card shows one recorded event's name, date, time and usage at any chosen screen point.
 * initAttributes supplies the layout and the default animation, and initViews binds the four text
 * views, so setData only works once initViews has run. showEverywhere moves the card left and/or
 * up when it would run past the right or bottom screen edge, and picks an animation that matches
 * that corner.
 */
package com.zallanor.sibionicscgm.widget.popup.easypop;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.zallanor.sibionicscgm.R;
import com.zallanor.sibionicscgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sibionicscgm.widget.popup.BasePopup;

import java.util.Locale;

public class EverywherePopup extends BasePopup<EverywherePopup> {

    private RecordEventEntity eventEntity;

    private TextView tvEventName;
    private TextView tvEventDate;
    private TextView tvEventTime;
    private TextView tvEventUsage;

    public static EverywherePopup create(Context context){
        return new EverywherePopup(context);
    }

    private EverywherePopup(Context context) {
        super();
        setContext(context);
    }

    @Override
    protected void initAttributes() {
        setContentView(R.layout.layout_everywhere_pop)
                .setAnimationStyle(R.style.LeftTopPopAnim);
    }

    @Override
    protected void initViews(View view, EverywherePopup popup) {
        tvEventName = view.findViewById(R.id.tvEventName);
        tvEventDate = view.findViewById(R.id.tvEventDate);
        tvEventTime = view.findViewById(R.id.tvEventTime);
        tvEventUsage = view.findViewById(R.id.tvEventUsage);
    }

    public EverywherePopup showEverywhere(View anchorView, int x, int y) {
        final int screenHeight = ScreenUtils.getScreenHeight();
        final int screenWidth = ScreenUtils.getScreenWidth();
        // Near the left edge and too close to the bottom, only y moves up. For example, with
        // height 400, screen height 2000 and y 1800, 200 is less than 400, so y becomes 1400 and x
        // stays as given.
        if (x < getWidth() && screenHeight - y < getHeight()) {
            getPopupWindow().setAnimationStyle(R.style.LeftBottomPopAnim);
            y = (y - getHeight());
        } else if (x + getWidth() > screenWidth && y + getHeight() > screenHeight) {
            getPopupWindow().setAnimationStyle(R.style.RightBottomPopAnim);
            x = (x - getWidth());
            y = (y - getHeight());
        } else if (x + getWidth() > screenWidth) {
            getPopupWindow().setAnimationStyle(R.style.RightTopPopAnim);
            x = (x - getWidth());
        } else if (y + getHeight() > screenHeight) {
            getPopupWindow().setAnimationStyle(R.style.LeftBottomPopAnim);
            y = (y - getHeight());
        } else {
            getPopupWindow().setAnimationStyle(R.style.LeftTopPopAnim);
        }
        // With NO_GRAVITY, the adjusted x and y are used as plain offsets.
        showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
        return this;
    }

    public EverywherePopup setData(RecordEventEntity recordEventEntity){
        this.eventEntity = recordEventEntity;

        tvEventName.setText(eventEntity.getName());
        // startTime must hold at least 16 characters: indices 0 to 9 fill the date and 10 to 15
        // fill the time. A shorter string throws an index exception.
        tvEventDate.setText(eventEntity.getStartTime().substring(0,10));
        tvEventTime.setText(eventEntity.getStartTime().substring(10,16));

        // Only an exact zero usage hides the row. Otherwise the English locale keeps '.' as the
        // decimal mark, so 12f with unit "U" shows "12.0U".
        if(eventEntity.getUsage() == 0f){
            tvEventUsage.setVisibility(View.GONE);
        }else{
            tvEventUsage.setVisibility(View.VISIBLE);
            tvEventUsage.setText(String.format(Locale.ENGLISH,"%.1f", eventEntity.getUsage())
                    + (TextUtils.isEmpty(eventEntity.getUnit())?"":eventEntity.getUnit()));
        }
        return this;
    }
}
