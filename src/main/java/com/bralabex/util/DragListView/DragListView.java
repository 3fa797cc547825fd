/*
 * A ListView whose rows can be moved by dragging their handle (the child view whose id is given
 * by setDragImageSourceId). While a row is dragged, a picture of it follows the finger; on release
 * over another row the DragItemChangeListener is told the row's old and new positions, and the
 * owner reorders its data.
 */
package com.bralabex.util.DragListView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class DragListView extends ListView {

    private int dragImageSourceId;
    private DragItemChangeListener listener;
    private int dragSrcPosition = INVALID_POSITION;
    private Bitmap dragBitmap;
    private int dragOffsetY;
    private int dragY;
    private final Paint paint = new Paint();

    public DragListView(Context context) {
        super(context);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The id of the row child that starts a drag when touched. */
    public void setDragImageSourceId(int id) {
        dragImageSourceId = id;
    }

    public void setDragItemChangeListener(DragItemChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && startDrag((int) ev.getX(), (int) ev.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragSrcPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                dragY = (int) ev.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (to == INVALID_POSITION) {
                    to = ev.getY() < 0 ? getFirstVisiblePosition() : getLastVisiblePosition();
                }
                int from = dragSrcPosition;
                stopDrag();
                if (to != INVALID_POSITION && to != from && listener != null) {
                    listener.onDragItemChange(from, to);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
        }
        return true;
    }

    /** Starts a drag when the point is on a row's handle; tells whether it did. */
    private boolean startDrag(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION || dragImageSourceId == 0) {
            return false;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        View handle = row.findViewById(dragImageSourceId);
        if (handle == null) {
            return false;
        }
        Rect hit = new Rect();
        handle.getHitRect(hit);
        View parent = (View) handle.getParent();
        while (parent != row && parent != null) {
            hit.offset(parent.getLeft(), parent.getTop());
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        if (!hit.contains(x - row.getLeft(), y - row.getTop())) {
            return false;
        }
        dragSrcPosition = position;
        dragOffsetY = y - row.getTop();
        dragY = y;
        if (row.getWidth() > 0 && row.getHeight() > 0) {
            dragBitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
            row.draw(new Canvas(dragBitmap));
        }
        paint.setAlpha(160);
        invalidate();
        return true;
    }

    private void stopDrag() {
        dragSrcPosition = INVALID_POSITION;
        dragBitmap = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, 0, dragY - dragOffsetY, paint);
        }
    }
}
