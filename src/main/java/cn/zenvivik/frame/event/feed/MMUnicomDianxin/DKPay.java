package cn.zenvivik.frame.event.feed.MMUnicomDianxin;

/**
 * Declares a class with no fields, methods or supertype beyond Object.
 */
public class DKPay {
}
