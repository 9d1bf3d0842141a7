// Stand-in for SmartRefreshLayout 1.x DefaultRefreshInitializer: run on every new SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshInitializer {
    void initialize(Context context, RefreshLayout layout);
}
