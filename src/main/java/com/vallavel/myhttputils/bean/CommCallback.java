/*
 * A generic callback base that adds nothing to ICommCallback, so callers subclass it directly.
 */
package com.vallavel.myhttputils.bean;

public abstract class CommCallback<T> extends ICommCallback<T> {
}
