/*
 * Pairs type-variable names with an equal-length JavaType array, plus an optional unresolved-name
 * array, and precomputes a hash. The constructor replaces null arrays with the shared empty ones
 * and rejects length mismatches, so names.length equals types.length in every instance. equals and
 * hashCode look only at types, so bindings that differ only in names or unresolvedNames compare
 * equal.
 */
package app.type;

import com.fasterxml.jackson.databind.JavaType;

import com.fasterxml.jackson.databind.util.ClassUtil;

import java.io.Serializable;

/**
 * TypeBindings 描述上下文泛型参数名称与参数类型的映射。
 */
public class TypeBindings implements Serializable {
    public static final String[] EMPTY_NAMES = new String[0];

    public static final JavaType[] EMPTY_TYPES = new JavaType[0];

    /**
     * Built with a null unbound array, so EMPTY.unresolvedNames is null; empty() always returns
     * this one instance.
     */
    public static final TypeBindings EMPTY = new TypeBindings(EMPTY_NAMES, EMPTY_TYPES, null);

    public final String[] names;

    public final JavaType[] types;
    public final String[] unresolvedNames;

    /**
     * 预计算好的 hash 值。
     */
    public final int hash;

    public TypeBindings(String[] names, JavaType[] types, String[] unbound) {
        if (names == null) {
            names = EMPTY_NAMES;
        }
        this.names = names;
        if (types == null) {
            types = EMPTY_TYPES;
        }
        this.types = types;
        if (names.length !=  types.length) {
            throw new IllegalArgumentException("Mismatching names (" + names.length + "), types (" + types.length + ")");
        }
        int len = types.length;
        // The hash is 1 plus the sum of the type hashes, so hashes 10 and 20 give 31. The sum
        // ignores order, so swapped types share a hash while equals still tells them apart.
        int h = 1;
        for (int i = 0; i < len; ++i) {
            h += types[i].hashCode();
        }
        this.unresolvedNames = unbound;
        hash = h;
    }

    public static TypeBindings empty() {
        return EMPTY;
    }

    public JavaType getBoundType(int index) {
        // Any out-of-range index, including every index on an empty binding, yields null rather
        // than an exception.
        if (index < 0 || index >= types.length) {
            return null;
        }
        return types[index];
    }

    public int size() {
        return types.length;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Rejects null and any object whose runtime class is not exactly this one, subclasses
        // included.
        if (!ClassUtil.hasClass(o, getClass())) {
            return false;
        }
        TypeBindings other = (TypeBindings) o;
        int len = types.length;
        if (len != other.size()) {
            return false;
        }

        JavaType[] otherTypes = other.types;
        for (int i = 0; i < len; ++i) {
            if (!otherTypes[i].equals(types[i])) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public String toString() {
        if (types.length == 0) {
            return "<>";
        }
        StringBuilder sb = new StringBuilder();
        sb.append('<');
        for (int i = 0, len = types.length; i < len; ++i) {
            if (i > 0) {
                sb.append(',');
            }
            JavaType t = types[i];
            sb.append(t.getGenericSignature());
        }
        sb.append('>');
        return sb.toString();
    }
}
