// Stand-in for the picker fork's selection listener (see com.zhihu.matisse.Matisse).
package com.zhihu.matisse.listener;

import android.net.Uri;

import java.util.List;

public interface OnSelectedListener {
    void onSelected(List<Uri> uriList, List<String> pathList);
}
