/*
 * Supplies the neighbouring views for a ScrollLayout by making a new instance of the current
 * view's runtime class through its public (Context) constructor. The new view gets the current
 * view's layout params, and the subclass then copies the rest of the state in copyChildState. Both
 * create methods follow these same steps and differ only in their exception message.
 */
package ui.scroll.transform;

import android.content.Context;
import android.view.View;

import com.galravan.mdlog.MDLog;
import com.talvetra.momo.android.view.scrolllayout.ScrollLayout;

import java.lang.reflect.Constructor;

import androidx.annotation.NonNull;

/**
 * 通过反射调用 (Context) 构造方法新建同类型的子 View，并复制当前子 View 的状态
 */
public abstract class BaseTwoChildrenAdapter<V extends View> implements TwoChildrenAdapter<V> {
    
    @Override
    @NonNull
    public V createPrevChild(ScrollLayout scrollLayout, V currentView) {
        // Builds a new instance of the runtime class through its public (Context) constructor; any
        // failure here or in copyChildState is logged and then reported as an IllegalStateException.
        Class<?> cls = currentView.getClass();
        try {
            Constructor<?> constructor = cls.getConstructor(Context.class);
            V view = (V) constructor.newInstance(scrollLayout.getContext());
            view.setLayoutParams(currentView.getLayoutParams());
            
            // copyChildState runs last, so it receives a view that already has the layout params
            // set.
            copyChildState(currentView, view);
            
            return view;
        } catch (Throwable e) {
            MDLog.printErrStackTrace("BaseTwoChildrenAdapter", e);
        }
        throw new IllegalStateException("Cannot create previous child of " + cls.getName());
    }
    
    @Override
    @NonNull
    public V createNextChild(ScrollLayout scrollLayout, V currentView) {
        // Any reflective failure, such as a class without a public (Context) constructor, is
        // logged and ends in an IllegalStateException that names the class.
        Class<?> cls = currentView.getClass();
        try {
            Constructor<?> constructor = cls.getConstructor(Context.class);
            V view = (V) constructor.newInstance(scrollLayout.getContext());
            view.setLayoutParams(currentView.getLayoutParams());
            
            copyChildState(currentView, view);
            
            return view;
        } catch (Throwable e) {
            MDLog.printErrStackTrace("BaseTwoChildrenAdapter", e);
        }
        throw new IllegalStateException("Cannot create next child of " + cls.getName());
    }
    
}
