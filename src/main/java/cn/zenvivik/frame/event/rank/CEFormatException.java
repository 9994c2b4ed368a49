/*
 * Checked IOException subtype whose constructor only passes its message to the superclass.
 */
package cn.zenvivik.frame.event.rank;

import java.io.IOException;

/**
 * 格式化异常
 */
public class CEFormatException extends IOException {
    public CEFormatException(String msg) {
        super(msg);
    }
}
