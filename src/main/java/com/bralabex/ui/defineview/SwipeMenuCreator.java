/*
 * Callback interface whose create method is handed a SwipeMenu to set up.
 */
package com.bralabex.ui.defineview;

public interface SwipeMenuCreator {

    public void create(SwipeMenu menu);
}
