package cn.zenvivik.java.lang;

import cn.zenvivik.java.util.Random;

/**
 * A hash of -1 marks "not yet generated", so a random -1 is never kept as the hash.
 */
public class BaseObject implements Object {
   public int hash = -1;

/**
  Returns a hash code for this <code>Object</code>.
  <p>
  The hash value is generated lazily from a random number and stored
  in this object, so the same value is returned on every later call:
  <p>
  <pre>
      if hash = -1 then
      |  generate hash value
      |  store hash in self
      | endif
      return self$hash
  </pre>
  */
public int hashCode() {
    // Loops rather than assigns once, so that a random draw of -1 is replaced by a new one.
    while (this.hash == -1)
        this.hash = Random.getRandomInt();
    return this.hash;
}

/**
  Indicates whether some other Object is "equal to" this one.
  <p>
  Defined to be:
  <pre>
  return (this == obj);
  </pre>
  <p>
  @param   obj   the reference object with which to compare.
  @return  <code>true</code> if this object is the same as the obj
  argument; <code>false</code> otherwise.
  */
public boolean equals(Object obj) {
    return (this == obj);
}

/**
  Returns a String representation of this <code>Object</code>;
  the base implementation returns <code>null</code>.
  */
public String toEdenString() {
    return null;
}

/**
  Cleanup hook for subclasses; does nothing by default.
  */
public void finalize() {
    ;
}
}
