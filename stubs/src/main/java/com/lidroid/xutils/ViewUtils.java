/*
 * Fields are set before click listeners are added, and only members declared on the handler's own
 * class are read; a view that is not found leaves its field null and its click unbound.
 */
package com.lidroid.xutils;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Stand-in for xUtils 2 ViewUtils: binds @ViewInject fields and @OnClick methods by reflection. */
public class ViewUtils {

	public static void inject(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	public static void inject(Fragment fragment) {
		inject(fragment, fragment.getView());
	}

	public static void inject(final Object handler, View root) {
		try {
			for (Field f : handler.getClass().getDeclaredFields()) {
				ViewInject vi = f.getAnnotation(ViewInject.class);
				if (vi != null) {
					f.setAccessible(true);
					f.set(handler, root.findViewById(vi.value()));
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		for (final Method m : handler.getClass().getDeclaredMethods()) {
			OnClick oc = m.getAnnotation(OnClick.class);
			if (oc == null) {
				continue;
			}
			m.setAccessible(true);
			for (int id : oc.value()) {
				View v = root.findViewById(id);
				if (v != null) {
					v.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							try {
								m.invoke(handler, view);
							} catch (InvocationTargetException e) {
								if (e.getCause() instanceof RuntimeException) {
									throw (RuntimeException) e.getCause();
								}
								throw new RuntimeException(e.getCause());
							} catch (IllegalAccessException e) {
								throw new RuntimeException(e);
							}
						}
					});
				}
			}
		}
	}
}
