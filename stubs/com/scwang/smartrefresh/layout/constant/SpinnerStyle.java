// Stand-in for SmartRefreshLayout 1.x SpinnerStyle: how a header moves (the stand-in layout always translates it).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
