/*
 * Keeps one final TypeFactory reference; TypeFactory's constructor builds one that points back at
 * itself.
 */
package app.type;

import java.io.Serializable;

/**
 * 持有 TypeFactory 引用的可序列化对象。
 */
public class TypeFactoryHolder implements Serializable {

    public final TypeFactory factory;

    public TypeFactoryHolder(TypeFactory factory) {
        this.factory = factory;
    }
}
