package com.bralabex.util.DragListView;

/**
 * Told when a row of a DragListView was dragged from one position to another.
 */
public interface DragItemChangeListener {
    void onDragItemChange(int dragSrcPosition, int dragPosition);
}
