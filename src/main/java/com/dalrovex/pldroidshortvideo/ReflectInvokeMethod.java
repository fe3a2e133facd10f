package com.dalrovex.pldroidshortvideo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A callback bound by name: {@link #bind} finds the named method, with this callback's parameter
 * types, on the target; {@link #invoke} calls it while bound. Lets a screen call back into code it
 * cannot see.
 */
public class ReflectInvokeMethod {

    private final Class<?>[] parameterTypes;
    private Object target;
    private Method method;

    public ReflectInvokeMethod(Class<?>[] parameterTypes) {
        this.parameterTypes = parameterTypes;
    }

    public synchronized void bind(Object target, String methodName) {
        Method found = find(target.getClass(), methodName);
        if (found == null) {
            throw new IllegalArgumentException("no method " + methodName + " on " + target.getClass().getName());
        }
        found.setAccessible(true);
        this.target = target;
        this.method = found;
    }

    private Method find(Class<?> type, String methodName) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(methodName, parameterTypes);
            } catch (NoSuchMethodException ignored) {
                // look further up
            }
        }
        return null;
    }

    /** Unbinds when {@code target} is the bound object. */
    public synchronized void unBind(Object target) {
        if (this.target == target) {
            this.target = null;
            this.method = null;
        }
    }

    public synchronized boolean isBound() {
        return method != null;
    }

    /** Calls the bound method; nothing happens while unbound. */
    public void invoke(Object... args) {
        Object boundTarget;
        Method boundMethod;
        synchronized (this) {
            boundTarget = target;
            boundMethod = method;
        }
        if (boundMethod == null) {
            return;
        }
        try {
            boundMethod.invoke(boundTarget, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
