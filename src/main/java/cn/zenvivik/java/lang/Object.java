/*
 * Declares the equality, cleanup, hashing and string methods that BaseObject implements.
 */
package cn.zenvivik.java.lang;

public interface Object {
	abstract boolean equals(Object obj);
    abstract void finalize();
    abstract int hashCode();
    abstract String toEdenString();
    
}
