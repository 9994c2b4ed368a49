/*
 * Keeps entities both in insertion order and indexed by name, updating the two collections
 * together.
 */
package cn.zenvivik.frame;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class EntityList extends Entity {
    public Vector v = new Vector();
    public Hashtable hm = new Hashtable();

    public Entity get(String id) {
        return (Entity) hm.get(id);
    }

    public Entity get(int id) {
        return (Entity) v.elementAt(id);
    }

    public void add(Entity t) {
        // Null entities and duplicate names are ignored, so the first entity with a given name is
        // kept; a null name fails in Hashtable.
        if (t != null && !hm.containsKey(t.getName())) {
            v.addElement(t);
            hm.put(t.getName(), t);
        }
    }

    public void remove(Entity t) {
        if (t != null && hm.containsKey(t.getName())) {
            // Removal looks the name up in the table but matches the entity by equality in the
            // vector.
            v.removeElement(t);
            hm.remove(t.getName());
        }
    }

    public int indexof(Entity t) {
        return v.indexOf(t);
    }

    public int size() {
        return v.size();
    }

    public void clear() {
        v.removeAllElements();
        hm.clear();
    }

    public Enumeration iterator() {
        return v.elements();
    }
}
