/*
 * Checked IOException subtype with no message, catchable as a plain IOException.
 */
package cn.zenvivik.frame.event.rank;

import java.io.IOException;

public class CEStreamExhausted extends IOException {
    public CEStreamExhausted() {
    }
}
