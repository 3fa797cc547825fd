// Stand-in for the MaterialRefreshLayout library's com.cjj.MaterialRefreshListener: told when the
// layout is pulled down to refresh or pulled up at the end to load more.
package com.cjj;

public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
