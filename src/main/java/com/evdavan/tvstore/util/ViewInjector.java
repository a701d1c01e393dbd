/*
 * Fills ViewId-annotated fields through reflection. injectLayout inflates the layout given by the
 * target class's own ViewId, sets it as the activity's content view, and then calls injectViews.
 * injectViews assigns each annotated field the view found by id in that content view.
 */
package com.evdavan.tvstore.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.evdavan.tvstore.annotation.ViewId;

import java.lang.reflect.Field;

public class ViewInjector {

    public static void injectLayout(Object target, Activity activity) {
        // The target class must carry ViewId; otherwise the annotation is null and the next use of
        // it fails.
        ViewId annotation = target.getClass().getAnnotation(
                ViewId.class);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View content = inflater.inflate(annotation.value(), null);
        activity.setContentView(content);
        injectViews(target, content);
    }

    public static void injectViews(Object target, View contentView) {
        Class<?> clazz = target.getClass();
        injectFields(target, contentView, clazz);
    }

    private static void injectFields(Object target, View contentView,
            Class<?> clazz) {
        // getDeclaredFields covers only the target's own class, so annotated fields in
        // superclasses are not filled.
        for (Field field : clazz.getDeclaredFields()) {
            ViewId annotation = field.getAnnotation(ViewId.class);
            if (annotation != null) {
                int viewId = 0; 
                try {
                    // A nonzero value takes precedence, and id is used only when value is 0.
                    viewId = annotation.value() != 0 ? annotation.value() : annotation.id();
                    field.setAccessible(true);
                    // If no view has the id, findViewById yields null and the field is set to null
                    // without an error.
                    field.set(target, contentView.findViewById(viewId));
                } catch (Exception e) {
                    // Any reflection failure, such as a field whose type does not accept the found
                    // view, is rethrown with the id that failed.
                    throw new RuntimeException(viewId + " map error!");
                }
            }
        }
    }
}
