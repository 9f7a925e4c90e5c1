// Stand-in for the picker fork's "original size" check listener (see com.zhihu.matisse.Matisse).
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
