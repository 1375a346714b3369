package com.pelmezo.ktv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Values grouped by key, the groups kept from most to least recently asked for: get moves a group
 * to the front, removeLast takes a value from the group at the back. Keys are given back to their
 * pool once a group holds them.
 */
public class GroupedLinkedMap<K extends Poolable, V> {
    private static final class Group<K, V> {
        final K key;
        final List<V> values = new ArrayList<>();
        Group<K, V> prev = this;
        Group<K, V> next = this;

        Group(K key) {
            this.key = key;
        }
    }

    private final Group<K, V> head = new Group<>(null);
    private final Map<K, Group<K, V>> keyToGroup = new HashMap<>();

    public void put(K key, V value) {
        Group<K, V> group = keyToGroup.get(key);
        if (group == null) {
            group = new Group<>(key);
            linkBefore(group, head);
            keyToGroup.put(key, group);
        } else {
            key.offer();
        }
        group.values.add(value);
    }

    public V get(K key) {
        Group<K, V> group = keyToGroup.get(key);
        if (group == null) {
            group = new Group<>(key);
            keyToGroup.put(key, group);
        } else {
            key.offer();
        }
        unlink(group);
        linkBefore(group, head.next);
        return group.values.isEmpty() ? null : group.values.remove(group.values.size() - 1);
    }

    public V removeLast() {
        Group<K, V> last = head.prev;
        while (last != head) {
            if (!last.values.isEmpty()) {
                return last.values.remove(last.values.size() - 1);
            }
            Group<K, V> prev = last.prev;
            unlink(last);
            keyToGroup.remove(last.key);
            last.key.offer();
            last = prev;
        }
        return null;
    }

    private void linkBefore(Group<K, V> group, Group<K, V> next) {
        group.next = next;
        group.prev = next.prev;
        next.prev.next = group;
        next.prev = group;
    }

    private void unlink(Group<K, V> group) {
        group.prev.next = group.next;
        group.next.prev = group.prev;
        group.prev = group;
        group.next = group;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        for (Group<K, V> g = head.next; g != head; g = g.next) {
            sb.append('{').append(g.key).append(':').append(g.values.size()).append("}, ");
        }
        return sb.append(" )").toString();
    }
}
