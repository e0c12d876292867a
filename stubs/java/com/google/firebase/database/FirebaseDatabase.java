// Stand-in for Firebase Realtime Database: one in-memory tree for the process, with child listeners.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        boolean ia = a.matches("-?\\d{1,9}"), ib = b.matches("-?\\d{1,9}");
        if (ia && ib && Integer.parseInt(a) != Integer.parseInt(b)) return Integer.compare(Integer.parseInt(a), Integer.parseInt(b));
        return ia != ib ? (ia ? -1 : 1) : a.compareTo(b);
    };
    private static long lastPushTime, pushSeq;
    private final TreeMap<String, Object> root = new TreeMap<>(KEY_ORDER);
    private final Map<ChildEventListener, DatabaseReference> listeners = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    synchronized void write(List<String> path, Object value) {
        Map<ChildEventListener, Object> before = new HashMap<>();
        for (Map.Entry<ChildEventListener, DatabaseReference> l : listeners.entrySet()) before.put(l.getKey(), read(l.getValue().path));
        // A value that is not a map, written at the root, is dropped and leaves the root empty,
        // while the SDK would store it there.
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) root.putAll((Map<String, Object>) value);
        } else {
            TreeMap<String, Object> node = root;
            for (String key : path.subList(0, path.size() - 1)) {
                if (!(node.get(key) instanceof TreeMap)) node.put(key, new TreeMap<String, Object>(KEY_ORDER));
                node = (TreeMap<String, Object>) node.get(key);
            }
            if (value == null) node.remove(path.get(path.size() - 1));
            else node.put(path.get(path.size() - 1), value);
            prune(root);
        }
        for (Map.Entry<ChildEventListener, Object> l : before.entrySet()) dispatch(l.getKey(), listeners.get(l.getKey()), l.getValue());
    }

    synchronized void listen(DatabaseReference ref, ChildEventListener listener) {
        listeners.put(listener, ref);
        dispatch(listener, ref, null);
    }

    synchronized void unlisten(ChildEventListener listener) {
        listeners.remove(listener);
    }

    private void dispatch(ChildEventListener l, DatabaseReference ref, Object before) {
        TreeMap<String, Object> old = children(before), now = children(read(ref.path));
        Handler main = new Handler(Looper.getMainLooper());
        for (Map.Entry<String, Object> e : old.entrySet()) {
            DataSnapshot s = new DataSnapshot(ref.child(e.getKey()), e.getValue());
            if (!now.containsKey(e.getKey())) main.post(() -> { if (listeners.get(l) == ref) l.onChildRemoved(s); });
        }
        for (Map.Entry<String, Object> e : now.entrySet()) {
            DataSnapshot s = new DataSnapshot(ref.child(e.getKey()), e.getValue());
            String previous = now.lowerKey(e.getKey());
            if (!old.containsKey(e.getKey())) main.post(() -> { if (listeners.get(l) == ref) l.onChildAdded(s, previous); });
            else if (!old.get(e.getKey()).equals(e.getValue())) main.post(() -> { if (listeners.get(l) == ref) l.onChildChanged(s, previous); });
        }
    }

    @SuppressWarnings("unchecked")
    private static TreeMap<String, Object> children(Object node) {
        return node instanceof TreeMap ? (TreeMap<String, Object>) node : new TreeMap<>(KEY_ORDER);
    }

    private static boolean prune(Map<String, Object> node) {
        for (Iterator<Object> it = node.values().iterator(); it.hasNext(); ) {
            Object child = it.next();
            if (child instanceof TreeMap && prune(children(child))) it.remove();
        }
        return node.isEmpty();
    }

    private static Object copy(Object node) {
        if (!(node instanceof TreeMap)) return node;
        TreeMap<String, Object> c = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> e : children(node).entrySet()) c.put(e.getKey(), copy(e.getValue()));
        return c;
    }

    /** The stored form: String, Boolean, Long, Double or a key-ordered map; lists become maps keyed "0", "1", ... */
    static Object normalize(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean || v instanceof Long || v instanceof Double) return v;
        if (v instanceof Integer || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v instanceof Character) return v.toString();
        if (v instanceof Enum) return ((Enum<?>) v).name();
        Map<String, Object> fields = new HashMap<>();
        if (v instanceof Map) for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) fields.put(String.valueOf(e.getKey()), e.getValue());
        else if (v instanceof Iterable) for (Object item : (Iterable<?>) v) fields.put(String.valueOf(fields.size()), item);
        else fields.putAll(properties(v));
        TreeMap<String, Object> node = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            Object c = normalize(e.getValue());
            if (c != null) node.put(e.getKey(), c);
        }
        return node.isEmpty() ? null : node;
    }

    private static Map<String, Object> properties(Object bean) {
        Map<String, Object> m = new HashMap<>();
        try {
            for (Field f : bean.getClass().getFields()) if (!Modifier.isStatic(f.getModifiers())) m.put(f.getName(), f.get(bean));
            for (Method g : bean.getClass().getMethods()) {
                String n = g.getName();
                int prefix = n.startsWith("get") ? 3 : n.startsWith("is") && g.getReturnType() == boolean.class ? 2 : 0;
                if (prefix == 0 || n.length() == prefix || g.getParameterCount() > 0 || Modifier.isStatic(g.getModifiers()) || n.equals("getClass")) continue;
                m.put(Character.toLowerCase(n.charAt(prefix)) + n.substring(prefix + 1), g.invoke(bean));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not serialize " + bean.getClass().getName(), e);
        }
        return m;
    }

    static synchronized String pushId() {
        long now = System.currentTimeMillis();
        pushSeq = now == lastPushTime ? pushSeq + 1 : new Random().nextInt(1 << 30);
        lastPushTime = now;
        StringBuilder id = new StringBuilder();
        for (int i = 7; i >= 0; i--) id.append(PUSH_CHARS.charAt((int) (now >>> (6 * i)) & 63));
        // The twelve characters after the time come from a 30-bit counter, which starts at random
        // and goes up by one within the same millisecond, so the leading seven are '-', while the
        // SDK draws all twelve at random.
        for (int i = 11; i >= 0; i--) id.append(PUSH_CHARS.charAt((int) (i * 6 < 64 ? pushSeq >>> (6 * i) : 0) & 63));
        return id.toString();
    }
}
