package com.lorvinix.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Finds the class a subclass binds to a type parameter of one of its generic superclasses.
 */
public final class TypeArgument {

    private TypeArgument() {
    }

    /**
     * The class bound to base's type parameter at index, seen from cls; a type variable left
     * open gives its first bound. Null when cls does not extend base.
     */
    public static Class<?> of(Class<?> cls, Class<?> base, int index) {
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        Class<?> c = cls;
        // Walks up from cls and records what each superclass's type parameters are bound to, until
        // base or the top of the hierarchy.
        while (c != null && c != base) {
            Type sup = c.getGenericSuperclass();
            Class<?> raw = c.getSuperclass();
            if (sup instanceof ParameterizedType && raw != null) {
                Type[] args = ((ParameterizedType) sup).getActualTypeArguments();
                TypeVariable<?>[] params = raw.getTypeParameters();
                for (int i = 0; i < params.length && i < args.length; i++) {
                    Type arg = args[i];
                    // A parameter bound to a lower class's own type variable takes what that
                    // variable was bound to. For example, A extends B<Repo> and B<R> extends
                    // AbsViewModel<R> give AbsViewModel's T = Repo.
                    if (arg instanceof TypeVariable && bindings.containsKey(arg)) {
                        arg = bindings.get(arg);
                    }
                    bindings.put(params[i], arg);
                }
            }
            c = raw;
        }
        // The top of the hierarchy was reached without meeting base.
        if (c == null) return null;
        TypeVariable<?>[] params = base.getTypeParameters();
        // An index past base's type parameters gives null.
        if (index >= params.length) return null;
        Type bound = bindings.get(params[index]);
        // Nothing bound to the parameter, so its declared first bound is used.
        return toClass(bound != null ? bound : params[index]);
    }

    private static Class<?> toClass(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return toClass(((ParameterizedType) type).getRawType());
        if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable<?>) type).getBounds();
            return bounds.length > 0 ? toClass(bounds[0]) : null;
        }
        return null;
    }
}
