package app.router.momo.check;

/**
 * Router 组件中的模块层， 可用性检查接口
 *
 */
public interface EnabledCheck {
    
    /**
     * The interface sets no rule on caching or on which thread calls this.
     */
    boolean isEnabled();

}
