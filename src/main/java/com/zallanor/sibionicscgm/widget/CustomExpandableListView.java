/*
 * An ExpandableListView that can pin a caller-supplied header view over its top edge. The header
 * is measured and laid out like a child at the top-left, then drawn over the list after the normal
 * children, but only while the group of the first visible row is expanded. Every scroll callback
 * reports that group index, or -1, to the listener, so the caller can refresh the header's
 * contents.
 */
package com.zallanor.sibionicscgm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * 可展开列表，顶部悬浮当前已展开分组的标题(setHeaderView)。滚动时把顶部条目所在的分组位置(无则 -1)
 * 交给 OnGroupDataListener，由调用方改写标题。
 */
public class CustomExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {
    private View headerView;
    private OnGroupDataListener groupDataListener;

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list registers itself as its own scroll listener, so a later setOnScrollListener
        // from outside would replace it and end the group callbacks.
        setOnScrollListener(this);
    }

    public void setHeaderView(View view) {
        headerView = view;
        // The header never joins the view hierarchy, so it needs layout params here before
        // measureChild can use them.
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        requestLayout();
    }

    public void setGroupDataListener(OnGroupDataListener listener) {
        groupDataListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The header is measured with the same specs as the list, so it can match the list's
        // width.
        if (headerView != null) measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The header is pinned at the top-left at its measured size, whatever the scroll position.
        if (headerView != null) headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The flat index of the first visible row becomes a packed position and then a group
        // index; a null packed position gives -1.
        int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
        if (headerView != null && group >= 0 && isGroupExpanded(group)) {
            // Drawing after super.dispatchDraw places the header on top of the rows.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (groupDataListener != null) {
            // The group index can be -1 when no row maps to a group, and this runs on each scroll
            // callback, not only when the group changes.
            groupDataListener.onGroupData(getPackedPositionGroup(getExpandableListPosition(firstVisibleItem)));
        }
    }

    public interface OnGroupDataListener {
        void onGroupData(int groupPosition);
    }
}
