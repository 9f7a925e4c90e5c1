package app.common.scheme;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

/**
 * App Scheme Activity中的处理的业务，必须覆写。
 */
public abstract class SchemeAction {
    /**
     * 具体的业务实现或者是业务启动代码
     *
     * @param activity 启动处理业务的容器 Activity
     * @param request  App Scheme请求对象
     */
    public abstract void handle(@NonNull FragmentActivity activity, @NonNull SchemeRequest request);
}
