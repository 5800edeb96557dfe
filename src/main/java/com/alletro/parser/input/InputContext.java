/*
 * Contract that supplies the object factory for type T and a default T value.
 */
package com.alletro.parser.input;

import com.alletro.parser.InputObjectFactory;

public interface InputContext<T> {
    public InputObjectFactory<T> getObjectFactory();
    public T getDefault();
}
