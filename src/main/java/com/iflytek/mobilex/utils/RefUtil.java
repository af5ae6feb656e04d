/*
 * Reads and writes object fields and looks up fields and methods by name through reflection. It
 * turns off access checks so that private members can be used. setValue and getValue search the
 * runtime class and then only its direct superclass. getAccessField and getAccessMethod search
 * only the runtime class. Failures are swallowed: setters do nothing and getters return null.
 */
package com.iflytek.mobilex.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class RefUtil {
    private static final String TAG = RefUtil.class.getSimpleName();

    /**
     * A null instance does nothing. A field declared two or more levels up is not found, so the
     * call silently does nothing.
     */
    public static void setValue(Object instance, String fieldName, Object value) {
        if (instance != null) {
            Class clazz = instance.getClass();
            Field field = null;
            try {
                // getDeclaredField sees private fields but not inherited ones, which is why the
                // superclass is tried on NoSuchFieldException.
                field = clazz.getDeclaredField(fieldName);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                field.set(instance, value);
            } catch (NoSuchFieldException e) {

                try {
                    Field superField = clazz.getSuperclass().getDeclaredField(fieldName);
                    if (!superField.isAccessible()) {
                        superField.setAccessible(true);
                    }
                    superField.set(instance, value);
                } catch (Exception ex) {

                }

            } catch (IllegalAccessException e) {

            }
        }
    }

    /**
     * Returns null for a null obj, a missing field, or a field whose value is null, so callers
     * cannot tell these apart. Primitive values come back boxed.
     */
    public static Object getValue(Object obj, String fieldName) {
        Object value = null;
        if (null != obj) {
            Class clazz = obj.getClass();
            Field field = null;
            try {
                field = clazz.getDeclaredField(fieldName);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                value = field.get(obj);
            } catch (SecurityException ignored) {
            } catch (NoSuchFieldException e) {
                try {
                    Field f = clazz.getSuperclass().getDeclaredField(fieldName);
                    f.setAccessible(true);
                    value = f.get(obj);
                } catch (Exception ex) {

                }
            } catch (IllegalArgumentException ignored) {
            } catch (IllegalAccessException ignored) {
            }
        }
        return value;

    }

    /**
     * Inherited fields are not searched: a field declared only on a superclass yields null.
     */
    public static Field getAccessField(Object instance, String fieldName) {
        Field field = null;
        if (instance != null) {
            try {
                field = instance.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);
            } catch (NoSuchFieldException e) {
            }
        }
        return field;
    }

    /**
     * The parameter types must match the declared ones exactly. Otherwise the result is null.
     */
    public static Method getAccessMethod(Object instance, String methodName, Class<?>... parameters) {
        Method method = null;
        if (instance != null) {
            try {
                method = instance.getClass().getDeclaredMethod(methodName, parameters);
                method.setAccessible(true);
            } catch (NoSuchMethodException ignore) {
            }
        }
        return method;
    }

}
