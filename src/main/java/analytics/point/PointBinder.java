/*
 * Turns a call on a method carrying exactly one of ClickEvent, ExposureTrack or TaskTrack into an
 * event. invokePoint copies the page, action, requireId and logId attributes of that annotation
 * into a PointInfo, or into a TaskPointInfo for tasks. bindParameters then runs one ParamHandler
 * for each recognised parameter annotation against the call's arguments, which are matched to
 * parameters by position. The filled info goes to the EventHandler that matches the annotation.
 * requireInterface is a separate check that rejects a null class or a non-interface class with
 * IllegalArgumentException.
 */
package analytics.point;

import lordazo.annotation.ActionParam;
import lordazo.annotation.ClickEvent;
import lordazo.annotation.ExposureTrack;
import lordazo.annotation.KeyValue;
import lordazo.annotation.LogIdParam;
import lordazo.annotation.MapParam;
import lordazo.annotation.PageParam;
import lordazo.annotation.RequireIdParam;
import lordazo.annotation.TaskTrack;

import lordazo.event.ClickEventHandler;
import lordazo.event.EventHandler;
import lordazo.event.ExposureHandler;
import lordazo.event.TaskHandler;

import lordazo.handler.ActionHandler;
import lordazo.handler.KvHandler;
import lordazo.handler.LogIdHandler;
import lordazo.handler.MapHandler;
import lordazo.handler.PageHandler;
import lordazo.handler.ParamHandler;
import lordazo.handler.RequireIdHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * fileName：PointBinder
 */
public class PointBinder {

    /**
     * 检查传入的class是不是接口
     *
     * @param clz 接口
     */
    public static void requireInterface(@NotNull Class<?> clz) {
        // Checking null first means a null argument raises IllegalArgumentException rather than a
        // NullPointerException from isInterface.
        if (clz == null) {
            throw new IllegalArgumentException("传入接口不可以为空");
        }
        if (!clz.isInterface()) {
            throw new IllegalArgumentException("必须是接口");
        }
    }

    /**
     * 处理打点注解
     *
     * @param method 被调用的方法
     * @param args   方法参数
     * @return 始终为null
     */
    @Nullable
    public static Object invokePoint(@NotNull Method method, List<Object> args) {
        // 排除掉不能同时使用的情况，目前有三种类型，点击事件、曝光、任务
        ClickEvent clickEvent = method.getAnnotation(ClickEvent.class);
        // size counts how many of the three event annotations are present. For example, ClickEvent
        // plus TaskTrack gives 2 and throws, and no annotation gives 0 and throws, so only a
        // method with exactly one of them gets past these checks.
        int size = clickEvent != null ? 1 : 0;
        ExposureTrack exposureTrack = method.getAnnotation(ExposureTrack.class);
        size = exposureTrack != null ? size + 1 : size;
        TaskTrack taskTrack = method.getAnnotation(TaskTrack.class);
        size = taskTrack != null ? size + 1 : size;
        if (size >= 2) {
            throw new IllegalArgumentException("一个方法不能同时注解两个哦");
        }

        // Because of this check, exactly one of the three blocks below runs, so pointInfo and
        // eventHandler are both set by the time the setters run.
        if (size == 0) {
            throw new IllegalArgumentException("没有找到打点注解【ClickPoint or ExposurePoint】");
        }

        // 实例化一些数据，包含封装好注解数据的对象
        PointInfo pointInfo = null;
        String page = null;
        String action = null;
        String requireId = null;
        String logId = null;
        EventHandler eventHandler = null;

        if (clickEvent != null) {
            pointInfo = new PointInfo();
            page = clickEvent.page();
            action = clickEvent.action();
            requireId = clickEvent.requireId();
            logId = clickEvent.logId();
            eventHandler = new ClickEventHandler();
        }

        if (exposureTrack != null) {
            pointInfo = new PointInfo();
            // The exposure type goes to the ExposureHandler constructor, not into the PointInfo.
            int type = exposureTrack.type();
            page = exposureTrack.page();
            action = exposureTrack.action();
            requireId = exposureTrack.requireId();
            logId = exposureTrack.logId();
            eventHandler = new ExposureHandler(type);
        }

        if (taskTrack != null) {
            // A task needs the subclass to carry its type and status, while the shared setters
            // below are called through the base reference.
            TaskPointInfo taskPointInfo = new TaskPointInfo();
            pointInfo = taskPointInfo;
            page = taskTrack.page();
            action = taskTrack.action();
            requireId = taskTrack.requireId();
            logId = taskTrack.logId();
            taskPointInfo.setType(taskTrack.type());
            taskPointInfo.setStatus(taskTrack.status());
            eventHandler = new TaskHandler();
        }

        // These annotation values replace the empty-string defaults from the PointInfo
        // constructor. They are set before bindParameters so that parameter handlers can see them
        // and overwrite them.
        pointInfo.setPage(page);
        pointInfo.setAction(action);
        pointInfo.setRequireId(requireId);
        pointInfo.setLogId(logId);

        // If any parameter handler reports an error, an IllegalArgumentException leaves the method
        // here and the event handler is never called.
        bindParameters(method, args, pointInfo);

        // 执行业务
        if (eventHandler != null) {
            // eventHandler is never null at this point, because the branch that ran assigned it.
            eventHandler.handle(pointInfo);
        }

        // The result is null on every successful path, whatever the handler did.
        return null;
    }

    /**
     * 绑定参数
     *
     * @param method    当前请求方法
     * @param args      请求的参数
     * @param pointInfo 打点信息
     */
    private static void bindParameters(Method method, List<Object> args, PointInfo pointInfo) {

        // getParameterAnnotations returns one array per declared parameter, empty when a parameter
        // has no annotations, in the same order as args. args must therefore hold at least as many
        // elements as the method has parameters, or args.get throws.
        Annotation[][] annotationTables = method.getParameterAnnotations();
        Type[] types = method.getGenericParameterTypes();
        // The list is created once for all parameters, so each end-of-parameter pass runs every
        // handler gathered up to and including that parameter.
        ArrayList<ParamHandler> handlerList = new ArrayList<>();
        for (int p = 0; p < annotationTables.length; p++) {
            Annotation[] annotations = annotationTables[p];
            if (annotations == null) continue;
            // Every handler created for this parameter receives the same argument value.
            Object value = args.get(p);
            for (Annotation annotation : annotations) {
                ParamHandler paramHandler = null;
                // Each annotation is tested against the six parameter annotation types, and only a
                // matching one creates a handler. Annotations of any other type leave paramHandler
                // null and are skipped.
                if (annotation instanceof KeyValue) {
                    paramHandler = new KvHandler();
                }

                if (annotation instanceof MapParam) {
                    paramHandler = new MapHandler();
                }

                if (annotation instanceof LogIdParam) {
                    paramHandler = new LogIdHandler();
                }

                if (annotation instanceof PageParam) {
                    paramHandler = new PageHandler();
                }

                if (annotation instanceof ActionParam) {
                    paramHandler = new ActionHandler();
                }

                if (annotation instanceof RequireIdParam) {
                    paramHandler = new RequireIdHandler();
                }

                if (paramHandler != null) {
                    // The handler receives both the annotation, so it can read its attributes, and
                    // the raw argument before handle is called.
                    paramHandler.setAnnotation(annotation);
                    paramHandler.setValue(value);
                    handlerList.add(paramHandler);
                }

            }
            for (ParamHandler handler : handlerList) {
                // handle returns null on success. Any non-null string is treated as error text:
                // the first one stops binding and becomes part of the exception message after the
                // prefix "处理参数错误：".
                String s = handler.handle(pointInfo);
                if (s != null) {
                    throw new IllegalArgumentException("处理参数错误：" + s);
                }
            }
        }
    }
}
