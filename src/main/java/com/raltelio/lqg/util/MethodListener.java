/*
 * Callback contract whose six methods differ only in return type; each receives a name, a boolean
 * named pre and an object.
 */
package com.raltelio.lqg.util;

public  interface MethodListener {
    public abstract void onInvokeV(String name, boolean pre, Object thisObject);
    public abstract int onInvokeI(String name, boolean pre, Object thisObject);
    public abstract float onInvokeF(String name, boolean pre, Object thisObject);
    public abstract double onInvokeD(String name, boolean pre, Object thisObject);
    public abstract Object onInvokeA(String name, boolean pre, Object thisObject);
    public abstract long onInvokeL(String name, boolean pre, Object thisObject);
}
