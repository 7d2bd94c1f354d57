/*
 * Bundles a shared default factory, SimpleType constants for String, Object, Comparable, Class,
 * Enum and the primitives boolean, int and long, and per-instance state: a type cache, a holder
 * that points back at the factory, and modifier and class-loader fields. Both constructors end in
 * the cache-taking one. getInstance hands out defaultInstance, which the no-argument constructor
 * creates during class initialization.
 */
package app.type;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.SimpleType;
import com.fasterxml.jackson.databind.type.TypeModifier;
import com.fasterxml.jackson.databind.util.LRUMap;

import java.io.Serializable;

/**
 * TypeFactory 持有类型缓存以及常用类对应的 SimpleType 实例。
 */
public final class TypeFactory implements Serializable {
    /**
     * This is a separate array object from TypeBindings.EMPTY_TYPES, though both are empty.
     */
    public static final JavaType[] emptyTypes = new JavaType[]{};

    /**
     * 默认情况的TypeFactory
     */
    public static final TypeFactory defaultInstance = new TypeFactory();

    /**
     * The same object as TypeBindings.EMPTY, because empty() returns that constant.
     */
    public static final TypeBindings emptyBindings = TypeBindings.empty();

    public final static Class stringClass = String.class;
    public final static Class objectClass = Object.class;
    public final static Class comparableClass = Comparable.class;
    public final static Class classClass = Class.class;
    public final static Class enumClass = Enum.class;
    /**
     * Boolean.TYPE, Integer.TYPE and Long.TYPE are the primitive classes, so booleanType, intType
     * and longType describe boolean, int and long rather than their wrapper classes.
     */
    public final static Class booleanClass = Boolean.TYPE;
    public final static Class intClass = Integer.TYPE;
    public final static Class longClass = Long.TYPE;
    public final static SimpleType booleanType = new SimpleType(booleanClass);
    public final static SimpleType intType = new SimpleType(intClass);
    public final static SimpleType longType = new SimpleType(longClass);
    public final static SimpleType stringType = new SimpleType(stringClass);
    public final static SimpleType objectType = new SimpleType(objectClass);
    public final static SimpleType comparableType = new SimpleType(comparableClass);
    public final static SimpleType enumType = new SimpleType(enumClass);
    public final static SimpleType classType = new SimpleType(classClass);

    // Class, type 定义的类型缓存。
    public final LRUMap typeCache;

    /**
     * 当前类型工厂所在的ClassLoader。
     */
    public final ClassLoader classLoader;

    /**
     * TypeFactory对TypeModifier的注册器。
     */
    public final TypeModifier[] modifiers;

    /**
     * TypeFactory实例对应的Holder
     */
    public final TypeFactoryHolder holder;

    public TypeFactory() {
        this(null);
    }

    public static TypeFactory getInstance() {
        return defaultInstance;
    }

    /**
     * A null cache gets a new LRUMap(16, 200). Modifiers and classLoader are always null here.
     * The holder receives this instance before construction finishes.
     */
    public TypeFactory(LRUMap cache) {
        // A supplied map is kept by reference, so factories built on the same map share cached
        // entries.
        this.typeCache = cache == null ? new LRUMap(16, 200) : cache;
        // The factory and its holder reference each other, and holder.factory is this exact
        // instance.
        this.holder = new TypeFactoryHolder(this);
        this.modifiers = null;
        this.classLoader = null;
    }

}
