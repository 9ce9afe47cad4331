// Stand-in for xUtils (view injection), written for this project; not the library itself.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.lidroid.xutils.view.annotation.event.OnItemLongClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Sets the @ViewInject fields (private and static ones too) from the views found by id and binds
 * the event annotations. Event ids missing from the layout are skipped. A list that is not an
 * AdapterView (PullToRefreshListView) gets the listener through its own setOn...Listener, which
 * hands it to the inner list.
 */
public class ViewUtils {

    public static void inject(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    public static void inject(Object handler, View root) {
        for (Class<?> type = handler.getClass(); type != null && !type.getName().startsWith("android.")
                && !type.getName().startsWith("java."); type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null) continue;
                field.setAccessible(true);
                try {
                    field.set(handler, root.findViewById(inject.value()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            for (final Method method : type.getDeclaredMethods()) {
                OnClick click = method.getAnnotation(OnClick.class);
                if (click != null) {
                    for (int id : click.value()) {
                        View view = root.findViewById(id);
                        if (view != null) view.setOnClickListener(v -> call(method, handler, v));
                    }
                }
                OnItemClick itemClick = method.getAnnotation(OnItemClick.class);
                if (itemClick != null) {
                    AdapterView.OnItemClickListener listener =
                            (parent, v, position, id) -> call(method, handler, parent, v, position, id);
                    for (int id : itemClick.value()) {
                        bind(root.findViewById(id), "setOnItemClickListener", AdapterView.OnItemClickListener.class, listener);
                    }
                }
                OnItemLongClick longClick = method.getAnnotation(OnItemLongClick.class);
                if (longClick != null) {
                    AdapterView.OnItemLongClickListener listener =
                            (parent, v, position, id) -> (Boolean) call(method, handler, parent, v, position, id);
                    for (int id : longClick.value()) {
                        bind(root.findViewById(id), "setOnItemLongClickListener", AdapterView.OnItemLongClickListener.class, listener);
                    }
                }
            }
        }
    }

    private static void bind(View view, String setter, Class<?> listenerType, Object listener) {
        if (view == null) return;
        try {
            view.getClass().getMethod(setter, listenerType).invoke(view, listener);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object call(Method method, Object handler, Object... args) {
        try {
            method.setAccessible(true);
            return method.invoke(handler, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
